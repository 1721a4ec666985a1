/*
 * Builds the sign-in screen: a logo and title block, a sign-in button that starts the FirebaseUI
 * flow, and a tech-support call button that asks for the CALL_PHONE permission at run time. When
 * FirebaseUI returns a user, handleAuthorization refreshes the Firebase ID token, trades it
 * through NetworkManager for a bearer token, fetches the user's profile and reports the outcome
 * through a callback on the main thread. LoginScreen then either stores the profile and token in
 * UserViewModel and goes to the main scaffold, or puts the email and token into
 * CreateAccountViewModel and opens the name screen, or shows an alert. The isLoading state lives
 * in LoginScreen; while it is true the sign-in button is disabled and a spinner covers the form.
 * Analytics and Crashlytics receive screen-view, login, support-call and failure events along the
 * way.
 */
package com.vellebex.installer.views.screens

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.vellebex.installer.BuildConfig
import com.vellebex.installer.CALL_TECH_SUPPORT
import com.vellebex.installer.LOCAL_NUMBER
import com.vellebex.installer.LOGIN_SCREEN
import com.vellebex.installer.LOGIN_SCREEN_CLASS
import com.vellebex.installer.R
import com.vellebex.installer.TAG_LOGIN_VIEW
import com.vellebex.installer.navigation.AppSelection
import com.vellebex.installer.network.FirebaseAuthHandler
import com.vellebex.installer.network.NetworkManager
import com.vellebex.installer.ui.theme.BTDInstallerTheme
import com.vellebex.installer.ui.theme.gold
import com.vellebex.installer.ui.theme.lightBlue
import com.vellebex.installer.ui.theme.white
import com.vellebex.installer.viewModels.CreateAccountViewModel
import com.vellebex.installer.viewModels.UserProfile
import com.vellebex.installer.viewModels.UserViewModel
import com.vellebex.installer.viewModels.showAlert
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.firebase.Firebase
import com.google.firebase.Timestamp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

const val APP_UPDATE_URL = "https://app-updates.example"
/**
 * Root login composable that owns the loading flag and routes the authorization outcome. The two
 * view models are written to here so that later screens can read the profile, email and token.
 */
@Composable
fun LoginScreen(
        navController: NavHostController,
        userViewModel: UserViewModel,
        createAccountViewModel: CreateAccountViewModel
)
{
    val context = LocalContext.current
    // The analytics instance is captured once per composition and shared by the screen-view
    // effect, the login event and the support-button event.
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    // An alert if the permission is not given
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // The permission-granted path dials the same number as the tech support button.
                makePhoneCall(context, phoneNumber = LOCAL_NUMBER)
            } else {
                // When permission is refused, nothing is dialed; the user is only told to enable
                // phone calls, and the refusal is recorded in Crashlytics.
                showAlert(context, context.getString(R.string.phone_call_denied), context.getString(R.string.make_sure_you_set_permissions_to_allow_phone_calls_from_the_app))

                Firebase.crashlytics.log("Permission to make phone calls was denied")
                Firebase.crashlytics.recordException(Exception("LoginScreen - No Permissions for Phone Calls"))
            }
        }

    // Track screen view
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs once when the screen enters composition, so
        // recomposing (for example after isLoading changes) does not log the view again.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, LOGIN_SCREEN)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, LOGIN_SCREEN_CLASS)
        })
        // The user id stays at this placeholder label until a Firebase user arrives, and that
        // user's uid then replaces it.
        firebaseAnalytics.setUserId("Not Login")
    }

    // State to control the loading indicator visibility
    var isLoading by remember { mutableStateOf(false) }

    // The Box overlays the spinner, centred, on top of the scrolling column instead of pushing the
    // form down.
    Box(modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = 30.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.weight(0.3f))

            // Nice Logo and Title for the app
            LoginTitle()
            Spacer(modifier = Modifier.weight(0.1f))

            // We need to have the Log in View here with the forms and buttons for the login.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This callback receives whatever FirebaseAuthHandler reports for the FirebaseUI
                // result. A non-null user starts authorization, and null ends the attempt.
                FirebaseAuthScreen(isLoading) { firebaseUser ->
                    if (firebaseUser != null) {
                        Firebase.crashlytics.setUserId(firebaseUser.uid)
                        firebaseAnalytics.setUserId(firebaseUser.uid)
                        // Setting isLoading disables the sign-in button, so a second FirebaseUI
                        // flow cannot start while this one is in flight.
                        isLoading = true // Show loading indicator

                        // The String argument is overloaded. It holds the bearer token on success
                        // and an alert title on failure, which is why it is stored as a token on
                        // the success paths below.
                        handleAuthorization(firebaseUser, context) { userProfile, errorMessage, errorReturned ->
                            isLoading = false // Hide loading indicator
                            // The error is checked first, so a failed profile fetch is treated as
                            // a failure even if a profile object came back with it.
                            if (errorReturned != null) {
                                showAlert(
                                    context,
                                    errorMessage,
                                    errorReturned.message.toString(),
                                )
                                Firebase.crashlytics.log("${errorReturned.message}: $errorMessage")
                                Firebase.crashlytics.recordException(Exception("LoginScreen: Error from handleAuthorization"))
                                // The label return exits only the lambda, leaving the rest of the
                                // callback unrun.
                                return@handleAuthorization
                            }

                            // If we have a Valid user, we send them to the main screen
                            else if (userProfile != null) {
                                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, Bundle().apply {
                                    putString(FirebaseAnalytics.Param.METHOD, "Login for user " + firebaseUser.uid)
                                })
                                // The profile and token must be stored before navigating, because
                                // the main scaffold is reached only through these view models.
                                userViewModel.setUser(userProfile)
                                userViewModel.setToken(errorMessage)
                                navigateToMain(navController)
                            }
                            // Otherwise, we should configure the details on the new view if needed
                            else {
                                // A null profile with no error is the new-account case. It needs
                                // the email to prefill account creation, and without the email the
                                // flow cannot continue.
                                if (firebaseUser.email != null) {
                                    createAccountViewModel.setEmail(firebaseUser.email!!)
                                    createAccountViewModel.setToken(errorMessage)
                                    navController.navigate(route= AppSelection.NameScreen.route)
                                }

                                // Firebase should have the email saved here (the user has logged in with Firebase already),
                                // so report it and give the user instructions on how to proceed.
                                else {
                                    showAlert(context, context.getString(R.string.email_error), context.getString(R.string.unable_to_get_email_try_logging_in_again_if_this_continues_contact_technical_support))

                                    // The line number taken from the current stack trace is only
                                    // attached to the Crashlytics log, to help find this branch.
                                    val lineNumber = Thread.currentThread().stackTrace[2].lineNumber
                                    Firebase.crashlytics.log("Email Error: Unable to get email. Line Number: $lineNumber")
                                    Firebase.crashlytics.recordException(Exception("LoginScreen - Unable to get Email"))
                                }
                            }
                        }
                    } else {
                        // The spinner is cleared here as well, so a failed or cancelled sign-in
                        // leaves the button usable.
                        isLoading = false // Hide loading indicator
                        Log.e(TAG_LOGIN_VIEW, "No user is logged in.")

                        val lineNumber = Thread.currentThread().stackTrace[2].lineNumber
                        Firebase.crashlytics.log("Firebase User is null")
                        Firebase.crashlytics.log("Was not able to Authenticate this email address. Line Number: $lineNumber")
                        Firebase.crashlytics.log("Was not able to Authenticate this email address.")
                        Firebase.crashlytics.recordException(Exception("LoginScreen - Unable to Authenticate."))

                        // The alert is launched on the main dispatcher in a new scope rather than
                        // shown inline in this callback.
                        CoroutineScope(Dispatchers.Main).launch { showAlert(
                            context,
                            context.getString(R.string.unable_to_authenticate),
                            context.getString(R.string.was_not_able_to_authenticate_this_email_address)
                        )
                        }
                   }
                }
            }
            Spacer(modifier = Modifier.weight(0.5f))

            // Add the text and the button to call tech support.
            Text(
                text = stringResource(R.string.unable_to_log_in),
                modifier = Modifier
                    .fillMaxWidth(),
                fontSize = 16.sp,
                fontWeight = FontWeight.Light,
                textAlign = TextAlign.Center
            )
            // Each tap logs a support-call event with the current timestamp before any permission
            // check, so denied attempts are counted too.
            Button(
                onClick = {
                    firebaseAnalytics.logEvent(CALL_TECH_SUPPORT, Bundle().apply {
                        putString(FirebaseAnalytics.Param.METHOD, "Technical support called at " + Timestamp.now())
                        putString(FirebaseAnalytics.Param.SCREEN_NAME, LOGIN_SCREEN)
                        putString(FirebaseAnalytics.Param.SCREEN_CLASS, LOGIN_SCREEN_CLASS)
                    })

                    if (hasCallPhonePermission(context)) {
                        makePhoneCall(context, phoneNumber = LOCAL_NUMBER)
                    } else {
                        // Request permission
                        requestPermissionLauncher.launch(android.Manifest.permission.CALL_PHONE)
                    }

                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 50.dp, top = 0.dp, end = 50.dp, bottom = 50.dp)
                    .background(Color.Transparent),
                colors = ButtonColors(containerColor = Color.Transparent, contentColor = if (isSystemInDarkTheme()) gold else lightBlue, disabledContainerColor = Color.Unspecified, disabledContentColor = Color.Unspecified)
            ) {
                Icon(
                    painter = painterResource(id = android.R.drawable.ic_menu_call),
                    contentDescription = stringResource(R.string.phone_icon),
                    modifier = Modifier.size(40.dp)
                )
                Text(stringResource(R.string.call_tech_support))
            }
        }
        // Show loading indicator if loading is true
        if (isLoading) {

            // The spinner is drawn only while isLoading is true, centred by the enclosing Box.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(100.dp)
                    .clip(shape = MaterialTheme.shapes.large)
                    .padding(16.dp),
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}


/**
 * Starts the FirebaseUI sign-in flow and hands its result to onUserSignedIn. The Activity cast
 * requires the screen to be hosted directly in an Activity context.
 */
@Composable
fun FirebaseAuthScreen(isLoading: Boolean, onUserSignedIn: (FirebaseUser?) -> Unit) {
    // Get the activity
    val activity = LocalContext.current as Activity

    // The Firebase Auth code for Microsoft sign in.
    val firebaseAuthUIActivityResultContract = FirebaseAuthUIActivityResultContract()
    // The launcher is remembered across recompositions. A new FirebaseAuthHandler is built for
    // each result and turns it into a FirebaseUser or null for the callback.
    val firebaseAuthLauncher = rememberLauncherForActivityResult(contract = firebaseAuthUIActivityResultContract) { res: FirebaseAuthUIAuthenticationResult ->
        val authHandler = FirebaseAuthHandler(activity)
        authHandler.handleSignInResult(res, onUserSignedIn)
    }

    // Primary Code block
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        // Disabled while isLoading is true; the handler builds the sign-in intent and fires it
        // through the launcher registered above.
        Button(onClick = {
            val authHandler = FirebaseAuthHandler(activity)
            authHandler.createSignInIntent(firebaseAuthLauncher)
        }, modifier = Modifier.fillMaxWidth(), enabled = !(isLoading)) {
            Row(
                modifier = Modifier.padding(15.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(android.R.drawable.ic_lock_idle_lock),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
                Text(text = stringResource(R.string.sign_in))
            }
        }
    }
}

/**
 * Shows the logo, the logo text, the app title and the build version, choosing dark or light
 * artwork from the system theme.
 */
@Composable
fun LoginTitle() {
    Column(modifier = Modifier
        .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // The height is kept between 100 and 200 dp so the logo scales with the screen without
        // overpowering the form.
        Image(
            painter = painterResource(if (isSystemInDarkTheme()) R.drawable.logo_dark else R.drawable.logo),
            contentDescription = stringResource(R.string.a_logo_of_a_dog_made_from_star_consternation),
            modifier = Modifier
                .sizeIn(minHeight = 100.dp, maxHeight = 200.dp)
                .fillMaxWidth(),
        )

        Image(
            painter = painterResource(if (isSystemInDarkTheme()) R.drawable.logo_text_dark else R.drawable.logo_text),
            contentDescription = stringResource(R.string.bloodhound_tracking_device_inc),
            modifier = Modifier
                .sizeIn(minWidth = 100.dp, maxWidth = 300.dp)
        )

        Text(
            text = stringResource(R.string.bloodhound_device_installer),
            modifier = Modifier.padding(top = 8.dp),
            color = if (isSystemInDarkTheme()) white else lightBlue,
            fontSize = 24.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center
        )

        // The version line tells production builds apart from other flavors, following the rule in
        // versionName.
        Text(
            text = versionName(),
            modifier = Modifier.padding(top = 8.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Thin,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Refreshes the Firebase ID token, exchanges it for a bearer token, then fetches the profile.
 * Every outcome ends in exactly one completionHandler call, with the profile or null, a token or
 * alert title, and an error or null.
 */
private fun handleAuthorization(firebaseUser: FirebaseUser, context: Context, completionHandler: (UserProfile?, String, Error?) -> Unit) {
    // Passing true forces a token refresh instead of reusing a cached one, so the backend receives
    // a fresh token.
    firebaseUser.getIdToken(true).addOnCompleteListener { task ->
        // A failed refresh (e.g. offline) has no result to read.
        if (task.isSuccessful && firebaseUser.email != null && task.result.token != null) {

            // Get an instance of the network manager
            val networkManager = NetworkManager()

            // GlobalScope is not tied to the composable, so the request keeps running even if the
            // login screen leaves composition.
            GlobalScope.launch {
                try {
                    // 1. GET THE BEARER TOKEN
                    val tokenAndResponseError = networkManager.getBearerToken(context, firebaseUser.email!!, task.result.token!!, BuildConfig.VERSION_NAME)

                    // Handle the error
                    if (tokenAndResponseError.error != null) {

                        // Switch to Main Thread for showing alert
                        withContext(Dispatchers.Main) {
                            Firebase.crashlytics.log("There was an error in logging in: ${tokenAndResponseError.error?.message}")
                            // A failure here returns no profile, the generic authorization title
                            // and the network error, so LoginScreen takes its alert branch.
                            completionHandler(null, context.getString(R.string.authorization_error),  tokenAndResponseError.error)
                        }
                    }

                    // We are validated
                    else {
                        // Get the user Profile
                        // Switch to Main Thread for updating UI
                        val userResponse = networkManager.fetchProfileUser(context, tokenAndResponseError.token, firebaseUser.email!!)

                        // The callback changes Compose state and shows alerts, so the fetch result
                        // is delivered on the main dispatcher.
                        withContext(Dispatchers.Main) {
                            if (userResponse.second != null) {
                                // The third element of the response is used as the alert title,
                                // with unknown_error as the fallback when it is null; a separate
                                // fetch-failure alert is shown after the callback.
                                completionHandler(userResponse.first, userResponse.third ?: context.getString(R.string.unknown_error),  userResponse.second)
                                showAlert(
                                    context,
                                    context.getString(R.string.error_in_fetching_user),
                                    context.getString(R.string.unable_to_fetch_user_try_restarting_the_app_and_logging_in_again_if_this_continues_reach_out_to_technical_support)
                                )
                            }
                            else {
                                // On success the bearer token travels in the String slot, which
                                // LoginScreen then stores through setToken.
                                completionHandler(userResponse.first, tokenAndResponseError.token,  null)
                            }
                        }
                    }
                }
                catch (error: Exception) {
                    Log.e(TAG_LOGIN_VIEW, "There is a serious issue try to get the bearer token and trying to handle it")

                    val lineNumber = Thread.currentThread().stackTrace[2].lineNumber
                    Firebase.crashlytics.log("The error is occurring in LoginScreen. Line number: $lineNumber")
                    Firebase.crashlytics.log("There is a serious issue try to get the bearer token and trying to handle it")
                    Firebase.crashlytics.recordException(error)

                    // The handler updates Compose state and shows an alert, so it runs on the main
                    // thread. The cause's message is used when there is one.
                    withContext(Dispatchers.Main) {
                        // The error text prefers the cause's message. An exception wrapping a
                        // cause whose message is "timeout" yields Error("timeout"); without a
                        // cause, the exception's own message is used.
                        completionHandler(null, error.message.toString(), Error(error.cause?.message ?: error.message))
                    }
                }
                finally {
                    // shutdown the network
                    networkManager.shutdown()
                    // This runs after success or failure: the network manager is shut down, then
                    // cancel() ends the launched coroutine's own job.
                    cancel()
                }
            }

        }
        else {
            // Only report whether a token exists, never the token itself
            val tokenState = if (task.isSuccessful && task.result.token != null) "present" else "null"
            // The log records only whether a token exists, along with the email.
            Log.e(TAG_LOGIN_VIEW, "Either no email or token \n Token: $tokenState Email: ${firebaseUser.email}")

            val lineNumber = Thread.currentThread().stackTrace[2].lineNumber
            Firebase.crashlytics.log("Either no email or token \n Token: $tokenState Email: ${firebaseUser.email}, Line Number: $lineNumber")
            Firebase.crashlytics.recordException(Exception("LoginScreen - Firebase has no email or token"))
            // Ends the sign-in attempt, so the spinner stops and the user can try again.
            completionHandler(null, context.getString(R.string.authorization_error), Error(task.exception?.message ?: context.getString(R.string.unable_to_get_email_try_logging_in_again_if_this_continues_contact_technical_support)))
        }
    }
}

/**
 * Production builds show "v. 2.1" for version name 2.1, while a "staging" flavor shows "v. 2.1
 * staging".
 */
private fun versionName() : String
{
    return if (BuildConfig.FLAVOR == "production") "v. ${BuildConfig.VERSION_NAME}" else "v. ${BuildConfig.VERSION_NAME} ${BuildConfig.FLAVOR}"
}

/**
 * Pops the login screen, then opens the scaffold with everything above the graph's start
 * destination cleared. That start destination is kept, and launchSingleTop prevents a second
 * scaffold copy being stacked.
 */
private fun navigateToMain(navController: NavHostController) {
    navController.popBackStack()
    navController.navigate(AppSelection.AppScaffold.route) {
        popUpTo(navController.graph.startDestinationId)
        launchSingleTop = true
    }
}

/**
 * This preview builds fresh view models directly, so the screen renders without any signed-in
 * state.
 */
@Preview(showBackground = true)
@Composable
fun LoginPreview() {
    val navController: NavHostController = rememberNavController()
    val userViewModel: UserViewModel = UserViewModel()
    val createAccountViewModel: CreateAccountViewModel = CreateAccountViewModel()

    BTDInstallerTheme {
        LoginScreen(navController, userViewModel, createAccountViewModel)
    }
}

/**
 * This preview shows only the title block, within the full system UI frame.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun LoginTitlePreview() {

    BTDInstallerTheme {
        LoginTitle()
    }
}
