/*
 * Builds the last sign-up screen, where a new user reviews the selfie, names, contact details,
 * badge and ID gathered by CreateAccountViewModel and then submits them. VerifyAccountScreen lays
 * out the section composables, and its button sets a loading flag. That flag brings a
 * LaunchedEffect into composition, which runs uploadData: it sends three images and the profile,
 * fetches the created user and fills UserViewModel. On success the screen logs a sign-up event,
 * and navigateToMain clears the back stack. Each section keeps its own field state seeded from its
 * arguments, writes edits back to a view model when one is given, and opens a retake-camera route
 * when its image is tapped.
 */
package com.vellebex.installer.views.screens.account

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil.compose.rememberAsyncImagePainter
import com.vellebex.installer.R
import com.vellebex.installer.TAG_VERIFY_ACCOUNT
import com.vellebex.installer.navigation.AppSelection
import com.vellebex.installer.network.NetworkManager
import com.vellebex.installer.ui.theme.BTDInstallerTheme
import com.vellebex.installer.ui.theme.darkBlue
import com.vellebex.installer.ui.theme.white
import com.vellebex.installer.viewModels.CreateAccountViewModel
import com.vellebex.installer.viewModels.UserViewModel
import com.vellebex.installer.viewModels.showAlert
import com.vellebex.installer.views.common.TitleTextField
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics
import britevan.DpsAssets

/**
 * Reads every value from viewModel on each recomposition and hands it down to the sections. Image
 * Uris passed down this way update the pictures, but the text fields only take their values on
 * first composition. The view model must already hold the token, names, phone, email, badge number
 * and the three images before the button is pressed, because uploadData reads all of them from it.
 */
@Composable
fun VerifyAccountScreen(navController: NavHostController, viewModel: CreateAccountViewModel, userViewModel: UserViewModel)
{
    //Get the context and analytics
    val context = LocalContext.current
    // True from the button tap until uploadData finishes. While true it disables the button, shows
    // the spinner and keeps the upload effect in composition.
    var loading by remember { mutableStateOf(false) }
    // rememberUpdatedState returns the same State object on every recomposition, so as a
    // LaunchedEffect key it never restarts the effect. The effect starts only because the if
    // (loading) block enters composition, so each change of loading from false to true starts a
    // fresh upload.
    val loadingState = rememberUpdatedState(loading)
    val analytics = FirebaseAnalytics.getInstance(context)

    // Box centres its children, so the progress indicator drawn after the Column sits over the
    // middle of the form.
    Box(contentAlignment = Alignment.Center)
    {
        // The Column scrolls because four sections, three of them with large images, can be taller
        // than the screen.
        Column(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally)
        {
            //Account information section
            AccountInformationView(viewModel.selfieImage(context),viewModel.firstName.value,viewModel.middleName.value,viewModel.lastName.value, navController, viewModel)
            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp), thickness = 3.dp, color = darkBlue)
            //Contact information section
            ContactInformationView(viewModel.phone.value, viewModel.email.value, viewModel)
            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp), thickness = 3.dp, color = darkBlue)
            //Badge information section
            BadgeView(viewModel.badgeImage(context), viewModel.badgeNumber.value, navController, viewModel)
            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp), thickness = 3.dp, color = darkBlue)
            //ID image section
            IdView(viewModel.idImage(context), navController)

            // The button is disabled while loading is true, so a second tap cannot start a second
            // upload during the first.
            Column (Modifier.padding(top = 30.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                //Confirm button
                Button(enabled = !loading, onClick = {
                    loading = true
                },
                    modifier = Modifier.padding(bottom = 30.dp)
                ) {
                    Text("Create Account")
                }
            }
        }

        // The effect and the spinner exist only while loading is true; setting loading back to
        // false removes both from composition.
        if (loading) {
            //Here launched effect is needed so we can wait for the async call to happen
            LaunchedEffect(loadingState) {
                // uploadData shows its own alert before it returns false. On failure this block
                // only clears loading, which leaves the user on this screen with the button
                // enabled again so they can retry.
                val successful = uploadData(context, viewModel, userViewModel)
                if(successful) {
                    //Log the sign up and go to the next page
                    val bundle = Bundle().apply {
                        // This runs only after uploadData has returned true, so userViewModel
                        // already holds the fetched user and token when its profile is turned into
                        // text here.
                        putString(FirebaseAnalytics.Param.METHOD, "User has finished signing up with user name "+userViewModel.userProfile.value.toString())
                    }
                    analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
                    // Navigation happens before loading is reset. The reset then takes this block,
                    // and the finished effect with it, out of composition.
                    navigateToMain(navController)
                }
                // Reached on both the success and failure paths. It is the effect's last
                // statement, so no pending work is left when the effect leaves composition.
                loading = false
            }
            // The 100dp box minus 16dp padding on each side leaves a 68dp ring.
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
 * Awaits four uploads one after another, then a single fetch, all through one NetworkManager.
 * Every upload runs even when an earlier one failed, so the error log below can report all four
 * outcomes. Every return path shuts the manager down first and shows an alert before returning
 * false, so the caller needs only the Boolean.
 */
private suspend fun uploadData(context: Context, viewModel: CreateAccountViewModel, userViewModel: UserViewModel) : Boolean
{
    //This function should upload the data and return true if success, false if error
    val networkManager = NetworkManager()
    //Images
    val selfieUploadResult = networkManager.uploadRegisterImageToProfileAsync(
        context,
        viewModel.token.value,
        viewModel.selfieImage(context),
        viewModel.selfieRotation(),
        DpsAssets.InstallImageType.SELF_IMAGE_INSTALL
    )
    // The badge photo is sent as PRIMARY_BADGE, with its own rotation value from the view model.
    val badgeUploadResult = networkManager.uploadRegisterImageToProfileAsync(
        context,
        viewModel.token.value,
        viewModel.badgeImage(context),
        viewModel.badgeRotation(),
        DpsAssets.InstallImageType.PRIMARY_BADGE
    )
    // The ID photo is sent as SECONDARY_BADGE, so the server receives the badge and ID images
    // under two badge types.
    val idUploadResult = networkManager.uploadRegisterImageToProfileAsync(
        context,
        viewModel.token.value,
        viewModel.idImage(context),
        viewModel.idRotation(),
        DpsAssets.InstallImageType.SECONDARY_BADGE
    )
    //Profile
    val uploadProfileResult = networkManager.uploadProfileAsync(
        context,
        viewModel.token.value,
        viewModel.firstName.value,
        viewModel.middleName.value,
        viewModel.lastName.value,
        viewModel.phone.value,
        viewModel.badgeNumber.value
    )
    //Check for errors
    if (!selfieUploadResult.first || !badgeUploadResult.first || !idUploadResult.first || !uploadProfileResult.first)
    {
        // Each result's first is its success flag and its second is a detail. All four details are
        // logged before one exception is recorded, so a single Crashlytics report shows which of
        // the four steps failed.
        Firebase.crashlytics.log("Error in Upload Profile")
        Firebase.crashlytics.log("selfieUploadResult is : "+selfieUploadResult.second)
        Firebase.crashlytics.log("badgeUploadResult is : "+badgeUploadResult.second)
        Firebase.crashlytics.log("idUploadResult is : "+idUploadResult.second)
        Firebase.crashlytics.log("uploadProfileResult is : "+uploadProfileResult.second)
        Firebase.crashlytics.recordException(Exception("VerifyAccountScreen - Error in Upload Profile"))
        // The alert asks the user to try again. The screen stays in place, so pressing the button
        // reruns all four uploads, including those that had already succeeded.
        showAlert(
            context,
            context.getString(R.string.error_in_upload_profile),
            context.getString(R.string.unable_to_upload_profile_try_again_if_this_continues_reach_out_to_technical_support)
        )
        // Shuts the manager down before the early return, just as both later return paths do.
        networkManager.shutdown()
        return false
    }

    //Fetch the created user
    val profileUserResult = networkManager.fetchProfileUser(context, viewModel.token.value, viewModel.email.value)
    // The profile upload above does not send the email, but the email is the key used here to look
    // up the created user. first is the user or null, and second and third carry the error details
    // logged below.
    val profileUser = profileUserResult.first

    //Null check here
    if (profileUser != null )
    {
        //Set the users viewModel
        userViewModel.setToken(viewModel.token.value)
        // The token and the user are set only when a user came back, so a failed fetch leaves
        // UserViewModel as it was.
        userViewModel.setUser(profileUser)
        networkManager.shutdown()
        return true
    }
    else {
        // Reaching this branch means all uploads reported success but the new user could not be
        // read back, so the alert suggests restarting and logging in rather than submitting again.
        Log.e(TAG_VERIFY_ACCOUNT, "Profile user is null")
        Log.e(TAG_VERIFY_ACCOUNT, "Means return a No_Account")
        Firebase.crashlytics.log("Profile user is null")
        Firebase.crashlytics.log("Did not receive profile user. User was null from fetchProfile user")
        // second is nullable, so ?.message logs the text null when no error object came back.
        Firebase.crashlytics.log("Profile user error message: ${profileUserResult.second?.message}")
        Firebase.crashlytics.log("Profile user error string: ${profileUserResult.third}")
        Firebase.crashlytics.recordException(Exception("VerifyAccountScreen - Error in Fetching User"))
        showAlert(
            context,
            context.getString(R.string.error_in_fetching_user),
            context.getString(R.string.unable_to_fetch_user_try_restarting_the_app_and_logging_in_again_if_this_continues_reach_out_to_technical_support)
        )
        // Shuts the manager down on this failure path before returning false.
        networkManager.shutdown()
        return false
    }

}

/**
 * Holds all four fields in local state only, so edits never reach a view model or the caller.
 * Within this file, only the previews call it.
 */
@Composable
fun SupervisorInformationView(firstName: String,lastName: String,phoneNumber: String,emailAddress: String)
{
    //Local state
    var firstName by remember { mutableStateOf(firstName) }
    // Each focus flag stores the isFocused value that TitleTextField reports and passes it back to
    // that field on the next recomposition.
    var firstNameFocusState by remember { mutableStateOf(false) }
    var lastName by remember { mutableStateOf(lastName) }
    var lastNameFocusState by remember { mutableStateOf(false) }
    var phone by remember { mutableStateOf(phoneNumber) }
    var phoneFocusState by remember { mutableStateOf(false) }
    var email by remember { mutableStateOf(emailAddress) }
    var emailFocusState by remember { mutableStateOf(false) }
    //Build the supervisor information
    Column (Modifier.padding(top = 20.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // At 25sp with maxLines = 1, a long localized title is cut to one line instead of
        // wrapping.
        Text(
            text = stringResource(R.string.supervisor_information),
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            fontSize = 25.sp,
            textAlign = TextAlign.Center,
            lineHeight = 36.sp,
            maxLines = 1
        )

        Column (Modifier.padding(top = 30.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            //Build the content view for the text
            TitleTextField(stringResource(R.string.first_name), firstName,firstNameFocusState, onValueChange = { value: String, isFocused: Boolean ->
                firstName = value; firstNameFocusState = isFocused})
            TitleTextField(stringResource(R.string.last_name), lastName,lastNameFocusState, onValueChange = { value: String, isFocused: Boolean ->
                lastName = value; lastNameFocusState = isFocused})
            TitleTextField(stringResource(R.string.phone_number), phone,phoneFocusState, onValueChange = { value: String, isFocused: Boolean ->
                phone = value; phoneFocusState = isFocused})
            TitleTextField(stringResource(R.string.email), email,emailFocusState, onValueChange = { value: String, isFocused: Boolean ->
                email = value; emailFocusState = isFocused})
        }
    }
}

/**
 * Shows the selfie and name fields. Tapping the image opens the retake-selfie camera. Name edits
 * are stored on the view model, when one is given.
 */
@Composable
fun AccountInformationView(selfieImage: Uri, firstName: String, middleName: String, lastName: String, navController: NavHostController, viewModel: CreateAccountViewModel? = null)
{

    //Local state
    var firstName by remember { mutableStateOf(firstName) }
    // The local vars above and below shadow the parameters of the same name, so the names here
    // refer to the editable copies. remember keeps the values from first composition even if the
    // caller later passes different ones.
    var firstNameFocusState by remember { mutableStateOf(false) }
    var middleName by remember { mutableStateOf(middleName) }
    var middleNameFocusState by remember { mutableStateOf(false) }
    var lastName by remember { mutableStateOf(lastName) }
    var lastNameFocusState by remember { mutableStateOf(false) }

    //Build the account information
    Column (Modifier.padding(top = 20.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the same title style as the other sections: centred, 25sp, one line.
        Text(
            text = stringResource(R.string.account_information),
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            fontSize = 25.sp,
            textAlign = TextAlign.Center,
            lineHeight = 36.sp,
            maxLines = 1
        )

        //Image
        Box (modifier = Modifier
            .clickable { navController.navigate(AppSelection.ShowRetakeSelfieCamera.route) }, contentAlignment = Alignment.TopStart
        )
        {
            // The painter loads the Uri asynchronously and reloads when a different Uri is passed,
            // so a retaken selfie appears once the parent recomposes with it.
            val selfieImagePicture = rememberAsyncImagePainter(selfieImage)
            // sizeIn clamps the width to 200 to 750dp, padding then removes 8dp, and
            // fillMaxWidth(0.80f) takes 80% of what is left. In a 400dp-wide parent that gives 0.8
            // × 392 ≈ 314dp. ContentScale.Inside only shrinks the picture to fit and never
            // enlarges it.
            Image(painter = selfieImagePicture,
                contentDescription = stringResource(R.string.self_picture),
                modifier = Modifier
                    .sizeIn(minWidth = 200.dp, minHeight = 200.dp, maxWidth = 750.dp, maxHeight = 750.dp)
                    .padding(4.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxWidth(0.80f),
                contentScale = ContentScale.Inside)
            //Add the camera icon
            Icon(
                imageVector = Icons.Default.PhotoCamera,
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .padding(16.dp)
                    .align(Alignment.TopEnd),
                tint = white)
        }


        Column (Modifier.padding(top = 10.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            //Build the content view for the text
            TitleTextField(stringResource(R.string.first_name), firstName,firstNameFocusState, onValueChange = { value: String, isFocused: Boolean ->
                firstName = value; firstNameFocusState = isFocused; viewModel?.setFirstName(value)})
            // Each edit updates the local copy and the focus flag, and updates viewModel only when
            // it is not null. The previews pass no view model, so their edits stay local.
            TitleTextField(stringResource(R.string.middle_name), middleName,middleNameFocusState, onValueChange = { value: String, isFocused: Boolean ->
                middleName = value; middleNameFocusState = isFocused; viewModel?.setMiddleName(value)})
            TitleTextField(stringResource(R.string.last_name), lastName,lastNameFocusState, onValueChange = { value: String, isFocused: Boolean ->
                lastName = value; lastNameFocusState = isFocused; viewModel?.setLastName(value)})
        }
    }

}

/**
 * Shows the phone and email fields. Both are seeded once from the arguments and kept in local
 * state; phone edits are also stored on the view model, when one is given.
 */
@Composable
fun ContactInformationView(phoneNumber: String, emailAddress: String, viewModel: CreateAccountViewModel? = null)
{
    //Local state
    var phone by remember { mutableStateOf(phoneNumber) }
    // The phone and email fields each keep a separate focus flag, as the other sections do.
    var phoneFocusState by remember { mutableStateOf(false) }
    var email by remember { mutableStateOf(emailAddress) }
    var emailFocusState by remember { mutableStateOf(false) }

    //Build out the contact information section
    Column (Modifier.padding(top = 20.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.contact_information),
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            fontSize = 25.sp,
            textAlign = TextAlign.Center,
            lineHeight = 36.sp,
            maxLines = 1
        )

        //Text editors
        Column (Modifier.padding(top = 10.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            //Build the content views for the text
            TitleTextField(stringResource(R.string.phone_number), phone,phoneFocusState,false, true, onValueChange = { value: String, isFocused: Boolean ->
                phone = value;
                phoneFocusState = isFocused
                viewModel?.setPhone(value)})
            // Email edits change only the local copy. uploadData still fetches the user with
            // viewModel.email, so a changed email here is not what it uses.
            TitleTextField(stringResource(R.string.email), email,emailFocusState, onValueChange = { value: String, isFocused: Boolean ->
                email = value;
                emailFocusState = isFocused})
        }
    }
}

/**
 * Has no text fields and no view model. It only shows the ID image and opens the retake-ID camera
 * when tapped.
 */
@Composable
fun IdView(imageUri: Uri, navController: NavHostController)
{
    //Build out the ID image section
    Column (Modifier.padding(top = 20.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //Title
        Text(
            text = stringResource(R.string.id_image),
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            fontSize = 25.sp,
            textAlign = TextAlign.Center,
            lineHeight = 36.sp,
            maxLines = 1
        )

        // clickable is set on the whole Box, so a tap anywhere on the image or on the camera icon
        // navigates.
        Box (modifier = Modifier.clickable { navController.navigate(AppSelection.ShowRetakeIdCamera.route) }, contentAlignment = Alignment.TopStart
        )
        {
            // As in the selfie section, a new Uri from the parent reloads the picture after a
            // retake.
            val idImagePainter = rememberAsyncImagePainter(imageUri)
            //Image
            Image(painter = idImagePainter,
                contentDescription = stringResource(R.string.id_image),
                modifier = Modifier
                    .sizeIn(minWidth = 200.dp, minHeight = 200.dp, maxWidth = 750.dp, maxHeight = 750.dp)
                    .padding(4.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxWidth(0.80f),
                contentScale = ContentScale.Inside)
            //Add camera icon
            Icon(
                imageVector = Icons.Default.PhotoCamera,
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .padding(16.dp)
                    .align(Alignment.TopEnd),
                tint = white)
        }

    }
}

/**
 * Shows the badge image and badge number. Tapping the image opens the retake-badge camera. Badge
 * number edits are stored on the view model, when one is given.
 */
@Composable
fun BadgeView(imageUri: Uri, badgeNumber: String, navController: NavHostController, viewModel: CreateAccountViewModel? = null)
{

    //Local state
    var badgeNumber by remember { mutableStateOf(badgeNumber) }
    // The local badgeNumber shadows the parameter and keeps its first value even if the parameter
    // later changes.
    var badgeNumberFocusState by remember { mutableStateOf(false) }

    //Build out the badge section
    Column (Modifier.padding(top = 20.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //Title
        Text(
            text = stringResource(R.string.badge_information),
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            fontSize = 25.sp,
            textAlign = TextAlign.Center,
            lineHeight = 36.sp,
            maxLines = 1
        )


        // Tapping the badge picture or its icon opens the retake-badge camera route.
        Box (modifier = Modifier.clickable { navController.navigate(AppSelection.ShowRetakeBadgeCamera.route) }, contentAlignment = Alignment.TopStart
        )
        {
            // Loads the badge Uri asynchronously, using the same sizing and scaling as the selfie
            // and ID images.
            val badgeImagePainter = rememberAsyncImagePainter(imageUri)
            //Badge image
            Image(painter = badgeImagePainter,
                contentDescription = stringResource(R.string.badge_image),
                modifier = Modifier
                    .sizeIn(minWidth = 200.dp, minHeight = 200.dp, maxWidth = 750.dp, maxHeight = 750.dp)
                    .padding(4.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxWidth(0.80f),
                contentScale = ContentScale.Inside)
            //Add the camera icon
            Icon(
                imageVector = Icons.Default.PhotoCamera,
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .padding(16.dp)
                    .align(Alignment.TopEnd),
                tint = white)
        }

        //Badge number
        Column (Modifier.padding(top = 10.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            //Build the content view for the text
            TitleTextField(stringResource(R.string.badge_number), badgeNumber,badgeNumberFocusState, onValueChange = { value, isFocused -> badgeNumber = value ; badgeNumberFocusState = isFocused ; viewModel?.setBadge(value) })
        }

    }


}


//Navigate to the main page
private fun navigateToMain(navController: NavHostController)
{
    // Pops up to and including the graph's start destination, so none of the sign-up screens stay
    // on the back stack and Back cannot return to them.
    navController.popBackStack(navController.graph.startDestinationId, true)
    // After the pop, AppScaffold becomes the new root. popUpTo keeps the start destination if it
    // is still present, and launchSingleTop prevents a second AppScaffold when one is already on
    // top.
    navController.navigate(AppSelection.AppScaffold.route) {
        popUpTo(navController.graph.startDestinationId) {
            inclusive = false
        }
        launchSingleTop = true
    }
}

//Previews
@Preview(showBackground = true)
@Composable
fun VerifyAccountViewPreview()
{
    BTDInstallerTheme {
        // Each getAccountImages call comes from a new Preview_Code instance, and its Uri fills one
        // image slot.
        val selfieImage = Preview_Code().getAccountImages()
        val idImage = Preview_Code().getAccountImages()
        val badgeImage = Preview_Code().getAccountImages()
        Column {
            // No view model or real routes are involved, so field edits in the preview stay in
            // local state.
            AccountInformationView(selfieImage = selfieImage,"Jane", "Q", "Doe",rememberNavController())
            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp), thickness = 3.dp, color = darkBlue)
            ContactInformationView(phoneNumber = "(555)555-0100", emailAddress = "jane.doe@example.com")
            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp), thickness = 3.dp, color = darkBlue)
            // The supervisor section appears only in the previews; VerifyAccountScreen does not
            // include it.
            SupervisorInformationView("first","last","phone","email")
            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp), thickness = 3.dp, color = darkBlue)
            BadgeView(imageUri = badgeImage, "123456",rememberNavController())
            HorizontalDivider(modifier = Modifier.padding(vertical = 10.dp), thickness = 3.dp, color = darkBlue)
            IdView(imageUri = idImage,rememberNavController())
        }

    }}

/**
 * Renders the supervisor section by itself with placeholder text in each field.
 */
@Preview(showBackground = true)
@Composable
fun SupervisorInformationPreview()
{
    BTDInstallerTheme {
        Column {
            SupervisorInformationView("first","last","phone","email")
        }

    }}


/**
 * Renders the account section alone, passing the sample image straight in.
 */
@Preview(showBackground = true)
@Composable
fun AccountInformationPreview()
{
    BTDInstallerTheme {
        Column {
            AccountInformationView(selfieImage = Preview_Code().getAccountImages(),"Jane", "Q", "Doe", rememberNavController())
        }
    }}

/**
 * Renders the contact section alone without a view model, so phone edits update only local state.
 */
@Preview(showBackground = true)
@Composable
fun ContactInformationPreview()
{
    BTDInstallerTheme {
        Column {
            ContactInformationView(phoneNumber = "(555)555-0100", emailAddress = "jane.doe@example.com")
        }
    }}

/**
 * Shows the same view as AccountInformationPreview but reads the image into a local first.
 */
@Preview(showBackground = true)
@Composable
fun SelfiePreview()
{
    BTDInstallerTheme {
        Column {
            val image = Preview_Code().getAccountImages()
            AccountInformationView(selfieImage = image,"Jane", "Q", "Doe", rememberNavController())
        }
    }}

/**
 * Renders the badge section alone with a sample number and no view model.
 */
@Preview(showBackground = true)
@Composable
fun BadgePreview()
{
    BTDInstallerTheme {
        Column {
            val image = Preview_Code().getAccountImages()
            BadgeView(imageUri = image, "123456", rememberNavController())
        }
    }}
