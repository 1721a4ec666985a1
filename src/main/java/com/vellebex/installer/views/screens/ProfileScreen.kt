package com.vellebex.installer.views.screens

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Mail
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavHostController

import com.vellebex.installer.BuildConfig
import com.vellebex.installer.LOGOUT
import com.vellebex.installer.PROFILE_SCREEN
import com.vellebex.installer.PROFILE_SCREEN_CLASS
import com.vellebex.installer.R
import com.vellebex.installer.network.FirebaseAuthHandler
import com.vellebex.installer.network.NetworkManager
import com.vellebex.installer.ui.theme.BTDInstallerTheme
import com.vellebex.installer.ui.theme.darkBlue
import com.vellebex.installer.ui.theme.gold
import com.vellebex.installer.ui.theme.grayBackground
import com.vellebex.installer.ui.theme.lightBlue
import com.vellebex.installer.viewModels.Supervisor
import com.vellebex.installer.viewModels.UserProfile
import com.vellebex.installer.viewModels.UserViewModel
import com.vellebex.installer.viewModels.drawableToBitmap
import com.vellebex.installer.viewModels.formatPhoneNumber
import com.vellebex.installer.viewModels.navigateToLogin
import com.vellebex.installer.viewModels.showAlert
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics

private val iconColor = gold

/**
 * Profile Screen main entry point.
 * The ProfileScreen is where the user can view their information and the information
 * of their supervisor. They are also able to logout from this screen as well.
 *
 * @param userViewModel the UserViewModel that contains all the information about the user.
 * @param loginNavController the NavHostController for navigation purposes.
 */
@Composable
fun ProfileScreen(userViewModel: UserViewModel, loginNavController: NavHostController) {
    val context = LocalContext.current
    val analytics = FirebaseAnalytics.getInstance(context)
    // Keyed on Unit, so the screen-view event is logged once per entry into composition rather
    // than on every recomposition.
    LaunchedEffect(Unit) {
        val analyticsParams = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, PROFILE_SCREEN)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, PROFILE_SCREEN_CLASS)
        }
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, analyticsParams)
    }
    val userProfile = userViewModel.userProfile.value
    // With no profile set, only the message is rendered and the condition is reported to
    // Crashlytics; nothing below uses userProfile in this branch.
    if (userProfile == null) {
        Column {
            Text(stringResource(R.string.there_is_an_issue_and_the_app_is_unable_to_load_the_profile_please_contact_technical_support))
        }
        Firebase.crashlytics.log("There is an issue and the app is unable to load the profile.")
        Firebase.crashlytics.log("The userViewModel.userProfile.value is null. So it was never set.")
        val e = Exception("ProfileScreen - No User Profile Value")
        Firebase.crashlytics.recordException(e)
    } else {
        // Padding comes before background, so the outer 20dp margin is not painted with the
        // background color, and the scroll applies to the padded, colored area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp)
                .background(MaterialTheme.colorScheme.background)
                .verticalScroll(rememberScrollState()),
        ) {
            Column {
                ProfileHead(userProfile, userViewModel.token.value)

                ProfileContactInfo(userProfile)

                // Inset 50dp on each side so the divider is shorter than the sections it
                // separates; its color follows the same dark-theme rule as the section titles.
                HorizontalDivider(
                    modifier = Modifier.padding(start = 50.dp, top = 0.dp, end = 50.dp, bottom = 0.dp),
                    thickness = 1.dp,
                    color = if (isSystemInDarkTheme()) gold else darkBlue
                )

                ProfileContactSupervisor(userProfile)

                HorizontalDivider(
                    modifier = Modifier.padding(start = 50.dp, top = 0.dp, end = 50.dp, bottom = 0.dp),
                    thickness = 1.dp,
                    color = if (isSystemInDarkTheme()) gold else darkBlue
                )

                Logout(loginNavController, userViewModel)
            }
        }
        // Shown only while isLoading is true. It is emitted after the scrolling Column as a
        // sibling, so its placement depends on the layout that calls ProfileScreen.
        if (userViewModel.isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(100.dp)
                    .clip(MaterialTheme.shapes.large)
                    .padding(16.dp),
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}

/**
 * The head of the ProfileScreen that has the profile's photo and user job information.
 * This contains the users name and job type as well. This all have a rounded border within the
 * heading.
 *
 * @param userProfile the users profile with all of their information.
 * @param token the user's session token, used to reset the profile in the develop flavor.
 */
@Composable
fun ProfileHead(userProfile: UserProfile, token: String) {
    val context = LocalContext.current
    // Declared as var so the develop-only clickable can be appended. With size 100dp and padding
    // 5dp the visible photo is a 90dp circle. Because clickable is appended after clip, its touch
    // indication is drawn inside the circle.
    var imageModifier = Modifier
        .size(100.dp)
        .padding(5.dp)
        .clip(CircleShape)

    // Only the "develop" flavor gets a tap handler that calls resetProfile; every other flavor
    // shows the photo with no click action.
    if(BuildConfig.FLAVOR == "develop") {
        imageModifier = imageModifier.clickable { resetProfile(context, token) }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .clip(RoundedCornerShape(16.dp, 16.dp, 16.dp, 16.dp))
            .background(lightBlue),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        val bitmap = userProfile.profilePhoto
        // ContentScale.Crop fills the circular frame, so a non-square photo loses its edges
        // instead of leaving empty bands.
        Image(
            painter = BitmapPainter(bitmap.asImageBitmap()),
            contentDescription = stringResource(R.string.profile_image),
            modifier = imageModifier,
            contentScale = ContentScale.Crop
        )
        Column {
            Text(
                text = userProfile.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
                color = iconColor,
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )
            Text(
                text = userProfile.jobType.replace("_", " "),
                modifier = Modifier.fillMaxWidth(),
                color = grayBackground,
                fontSize = 10.sp,
                fontWeight = FontWeight.Light,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Shows the contact information for the current user. This contains the contact information for the
 * user. This is track in regards for their email, phone, and badge number.
 *
 * @param userProfile the users profile that contains their contact information.
 */
@Composable
fun ProfileContactInfo(userProfile: UserProfile) {
    Column(
        modifier = Modifier.padding(top = 20.dp, bottom = 20.dp)
    ) {
        Text(
            text = stringResource(R.string.contact_information),
            modifier = Modifier.padding(start = 5.dp, top = 5.dp),
            color = if (isSystemInDarkTheme()) gold else darkBlue,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        val phoneNumber = userProfile.phoneNumber
        // Only a number of exactly 10 characters goes through formatPhoneNumber; any other length,
        // including an empty string or one already formatted such as "(555)444-3322", is shown
        // exactly as stored.
        val formattedNumber = if (phoneNumber.length == 10) formatPhoneNumber(phoneNumber) else phoneNumber
        ProfileContactEntry(
            Icons.Filled.Phone, formattedNumber, stringResource(R.string.phone_icon)
        )

        ProfileContactEntry(
            Icons.Filled.Mail, userProfile.email, stringResource(R.string.email_icon)
        )

        ProfileContactEntry(
            Icons.Filled.Badge, userProfile.badgeNumber, stringResource(R.string.badge_icon)
        )
    }
}

/**
 * Shows the contact information for the current user's supervisor. This contains the contact information for the
 * supervisor. This is track in regards for their email and phone.
 *
 * @param userProfile the users profile that contains their contact information.
 */
@Composable
fun ProfileContactSupervisor(userProfile: UserProfile) {
    Column(
        modifier = Modifier.padding(top = 20.dp, bottom = 20.dp)
    ) {
        Text(
            text = stringResource(R.string.supervisor_information),
            modifier = Modifier.padding(start = 5.dp, top = 5.dp),
            color = if (isSystemInDarkTheme()) gold else darkBlue,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        val phoneNumber = userProfile.supervisor.phone
        // Same 10-character rule as the user's own number, applied to the supervisor's phone
        // before it is passed to the entry below.
        val formattedNumber = if (phoneNumber.length == 10) formatPhoneNumber(phoneNumber) else phoneNumber
        ProfileContactEntry(
            Icons.Filled.Person,
            userProfile.supervisor.fullName(),
            stringResource(R.string.person_icon)
        )
        ProfileContactEntry(
            Icons.Filled.Phone, formattedNumber, stringResource(R.string.phone_icon)
        )
        ProfileContactEntry(
            Icons.Filled.Mail, userProfile.supervisor.email, stringResource(R.string.email_icon)
        )
    }
}

/**
 * This is the reusable profile contact entry for the Profile Head. This is used for the users contact
 * entry and the supervisors information as well. The content description is for accessibility use when
 * the content is displayed to the user.
 *
 * @param icon the icon shown before the entry.
 * @param text the value of the contact information entry.
 * @param contentString the content description of the icon.
 */
@Composable
fun ProfileContactEntry(icon: ImageVector, text: String, contentString: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            imageVector = icon,
            contentDescription = contentString,
            modifier = Modifier
                .sizeIn(minWidth = 25.dp, minHeight = 25.dp, maxWidth = 28.dp, maxHeight = 28.dp)
                .padding(5.dp),
            colorFilter = ColorFilter.tint(gold)
        )
        Text(text = text, modifier = Modifier.padding(2.dp), fontSize = 12.sp)
    }
}

/**
 * The logout button for the user. When tapped, this logs the user out and
 * navigates back to the login screen.
 *
 * @param loginNavController the NavHostController for navigation purposes.
 * @param userViewModel the UserViewModel that contains all the information about the user.
 *
 */
@Composable
fun Logout(loginNavController: NavHostController, userViewModel: UserViewModel) {
    val context = LocalContext.current
    // LocalContext must be an Activity here; any other Context makes this cast throw a
    // ClassCastException.
    val contextActivity = LocalContext.current as Activity
    val analytics = FirebaseAnalytics.getInstance(context)

    Column(
        modifier = Modifier.padding(top = 15.dp, bottom = 15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Button(
            onClick = {
                // Logged when the user taps logout, not when the button is shown.
                val analyticsParams = Bundle().apply {
                    putString(FirebaseAnalytics.Param.SCREEN_NAME, PROFILE_SCREEN)
                    putString(FirebaseAnalytics.Param.SCREEN_CLASS, PROFILE_SCREEN_CLASS)
                    putString(FirebaseAnalytics.Param.METHOD, "User ${userViewModel.userProfile.value} has tapped logout")
                }
                analytics.logEvent(LOGOUT, analyticsParams)
                logout(loginNavController, contextActivity, userViewModel)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 0.dp),
            colors = ButtonDefaults.buttonColors(containerColor = iconColor)
        ) {
            Text(
                text = stringResource(R.string.logout),
                color = Color.Black
            )
        }
    }
}

/**
 * This is the logic behind the user being able to logout of the app. This logs the user out on the
 * backend through the NetworkManager, signs out of Firebase and clears the user data in the app.
 * If the backend logout fails, the failure is reported and shown to the user, and the local
 * sign out still happens.
 *
 * @param loginNavController the NavHostController for navigation purposes.
 * @param contextActivity The context of this specified activity.
 * @param userViewModel the UserViewModel that contains all the information about the user.
 */
private fun logout(loginNavController: NavHostController, contextActivity: Activity, userViewModel: UserViewModel) {
    // Loading is switched back off only inside the signOut completion callbacks, so the spinner
    // stays up until Firebase sign-out reports completion.
    userViewModel.setLoading(true)
    val authHandler = FirebaseAuthHandler(contextActivity)
    val results = NetworkManager().logout(userViewModel.token.value)
    // The first value is treated as the success flag and the second as the message. Both branches
    // sign out locally and clear the user and token; only the failure branch also records to
    // Crashlytics and shows an alert.
    if(results.first) {
        authHandler.signOut(completionHandler = {
            userViewModel.clearUser()
            userViewModel.clearToken()
            userViewModel.setLoading(false)
            navigateToLogin(loginNavController)
        })
    }
    else {
        Firebase.crashlytics.log("Failed to Logout: ${results.second}")
        val e = Exception("ProfileScreen - Failed to Logout")
        Firebase.crashlytics.recordException(e)
        authHandler.signOut({
            userViewModel.clearUser()
            userViewModel.clearToken()
            userViewModel.setLoading(false)
            navigateToLogin(loginNavController)
        })
        // The alert is requested right after signOut is started, without waiting for its
        // onComplete callback.
        showAlert(contextActivity, contextActivity.getString(R.string.failure_to_logout), results.second)
    }
}

/**
 * Clears the profile pairing on the backend. Only reachable in the develop flavor.
 */
private fun resetProfile(context: Context, token: String) {
    val networkManager = NetworkManager()

    // resetProfile returns a Boolean here, and the result is reported with a short toast on
    // success and a long toast on failure.
    val result = networkManager.resetProfile(token)
    if(result){
        Toast.makeText(context, "Profile Reset pairing cleared. Now reset.", Toast.LENGTH_SHORT).show();
    }
    else{
        Toast.makeText(context, "Profile Reset pairing clearing failed.", Toast.LENGTH_LONG).show();
    }
    // Shutdown runs after either result, so this NetworkManager instance is never reused after the
    // reset.
    networkManager.shutdown()
}

/**
 * Preview of the ProfileScreen with sample data.
 */
@Preview(
    showSystemUi = true,
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
fun ProfileViewPreview() {
    val context = LocalContext.current
    val controller = rememberNavController()
    BTDInstallerTheme {
        val supervisor = Supervisor("George", "Middle", "McFly", "(555)234-9876", "georgemcfly@notanemail.com")
        // A missing drawable throws, so the preview fails visibly instead of rendering without a
        // photo.
        val bitmap = context.getDrawable(R.drawable.jefferson)?.drawableToBitmap() ?: throw IllegalArgumentException("Drawable not found")
        val userProfile = UserProfile(
            "Thomas Jefferson",
            "t.jefferson@uspresident.gov",
            "(555)444-3322",
            "XZY12345ABC",
            "President",
            bitmap,
            supervisor
        )
        val userViewModel = UserViewModel()
        // The user is set before ProfileScreen is composed, so the preview renders the profile
        // branch rather than the error message.
        userViewModel.setUser(userProfile)
        ProfileScreen(userViewModel, controller)
    }
}
