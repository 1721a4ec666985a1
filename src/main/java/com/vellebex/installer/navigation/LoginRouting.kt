/*
 * Builds the navigation graph for sign-in and account creation, mapping each route to a screen or
 * a camera view. Both view models are created once in LoginRouting and passed to every
 * destination, so data from one screen, such as name, contact or captured image URIs, is still
 * there on later screens. Each camera destination hands the captured URI and orientation to a
 * callback that stores it in CreateAccountViewModel and then navigates. Badge capture leads to
 * badge confirmation, ID capture to selfie instructions, selfie capture to verification, and any
 * retake pops back. Camera failures are logged, recorded in Crashlytics and shown in an alert.
 */
package com.vellebex.installer.navigation

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.vellebex.installer.R
import com.vellebex.installer.viewModels.CreateAccountViewModel
import com.vellebex.installer.viewModels.CreateAccountViewModelFactory
import com.vellebex.installer.viewModels.UserViewModel
import com.vellebex.installer.viewModels.showAlert
import com.vellebex.installer.views.AppScaffold
import com.vellebex.installer.views.common.CameraView
import com.vellebex.installer.views.screens.LoginScreen
import com.vellebex.installer.views.screens.account.BadgeAccountInstructionScreen
import com.vellebex.installer.views.screens.account.BadgeConfirmationScreen
import com.vellebex.installer.views.screens.account.CongratsScreen
import com.vellebex.installer.views.screens.account.ContactScreen
import com.vellebex.installer.views.screens.account.IdAccountInstructionScreen
import com.vellebex.installer.views.screens.account.NameScreen
import com.vellebex.installer.views.screens.account.SelfieInstructionScreen
import com.vellebex.installer.views.screens.account.SetPasswordScreen
import com.vellebex.installer.views.screens.account.SupervisorScreen
import com.vellebex.installer.views.screens.account.VerifyAccountScreen
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun LoginRouting() {
    val navController = rememberNavController()
    val context = LocalContext.current

    // Throws IllegalArgumentException when this is composed outside a ComponentActivity. The same
    // context is captured by every camera error lambda below and later used to show alerts.
    require(context is ComponentActivity) {
        "NavHostController requires a valid Activity context"
    }

    // Both viewModel() calls run outside NavHost, so the instances come from the enclosing
    // ViewModelStoreOwner rather than from each destination's back stack entry. That is what lets
    // every destination share the same two objects.
    val userViewModel: UserViewModel = viewModel()

    // CreateAccountViewModel is built through its factory, while UserViewModel uses the default
    // creation path.
    val createAccountViewModel: CreateAccountViewModel = viewModel(
        factory = CreateAccountViewModelFactory()
    )

    // LoginScreen is the first destination, and every other route is reached from it through
    // navController.
    NavHost(navController = navController, startDestination = AppSelection.LoginScreen.route) {

        composable(AppSelection.LoginScreen.route) {
            LoginScreen(navController, userViewModel, createAccountViewModel)
        }
        // AppScaffold gets only the user view model, so account-creation state is not passed into
        // it.
        composable(AppSelection.AppScaffold.route) {
            AppScaffold(userViewModel, navController)
        }
        composable(AppSelection.NameScreen.route) {
            NameScreen(navController, createAccountViewModel)
        }
        composable(AppSelection.ContactScreen.route) {
            ContactScreen(navController, createAccountViewModel)
        }
        composable(AppSelection.BadgeConfirmationScreen.route) {
            // badgeImage(context) is evaluated whenever this destination composes. It therefore
            // reflects the URI that onBadgeImageCaptured stored just before navigating here.
            BadgeConfirmationScreen(navController, createAccountViewModel.badgeImage(context), createAccountViewModel)
        }
        composable(AppSelection.BadgeAccountInstructionScreen.route) {
            BadgeAccountInstructionScreen(navController)
        }
        composable(AppSelection.IdAccountInstructionScreen.route) {
            IdAccountInstructionScreen(navController)
        }
        composable(AppSelection.SelfieInstructionScreen.route) {
            SelfieInstructionScreen(navController)
        }
        composable(AppSelection.SupervisorScreen.route) {
            SupervisorScreen(navController, createAccountViewModel)
        }
        composable(AppSelection.SetPasswordScreen.route) {
            SetPasswordScreen(navController, createAccountViewModel)
        }
        composable(AppSelection.CongratsScreen.route) {
            CongratsScreen(navController)
        }

        composable(AppSelection.ShowSelfieCamera.route) {
            // Selfie routes pass true as the first argument and ID and badge routes pass false.
            // Each route supplies a success callback taking URI and orientation and an error
            // callback taking ImageCaptureException.
            CameraView(
                true,
                { uri, orientation ->
                    onSelfieImageCaptured(uri, orientation, navController, createAccountViewModel)
                },
                { exception -> onLoginCameraError(exception, context) }
            )
        }

        composable(AppSelection.ShowIdCamera.route) {
            CameraView(
                false,
                { uri, orientation ->
                    onIdImageCaptured(uri, orientation, navController, createAccountViewModel)
                },
                { exception -> onLoginCameraError(exception, context) }
            )
        }

        composable(AppSelection.ShowBadgeCamera.route) {
            CameraView(
                false,
                { uri, orientation ->
                    onBadgeImageCaptured(uri, orientation, navController, createAccountViewModel)
                },
                { exception -> onLoginCameraError(exception, context) }
            )
        }
        composable(AppSelection.VerifyAccountScreen.route) {
            VerifyAccountScreen(navController, createAccountViewModel, userViewModel)
        }

        // All three retake routes share one callback. They differ only in the CameraType, which
        // picks the image slot to overwrite.
        composable(AppSelection.ShowRetakeBadgeCamera.route) {
            CameraView(
                false,
                { uri, orientation ->
                    onRetakeImageCaptured(uri, orientation, navController, createAccountViewModel, CameraType.BADGE)
                },
                { exception -> onLoginCameraError(exception, context) }
            )
        }
        composable(AppSelection.ShowRetakeIdCamera.route) {
            CameraView(
                false,
                { uri, orientation ->
                    onRetakeImageCaptured(uri, orientation, navController, createAccountViewModel, CameraType.ID)
                },
                { exception -> onLoginCameraError(exception, context) }
            )
        }
        composable(AppSelection.ShowRetakeSelfieCamera.route) {
            CameraView(
                true,
                { uri, orientation ->
                    onRetakeImageCaptured(uri, orientation, navController, createAccountViewModel, CameraType.SELFIE)
                },
                { exception -> onLoginCameraError(exception, context) }
            )
        }
    }
}

// MARK: SPECIFIC CALLBACKS

private fun onBadgeImageCaptured(uri: Uri, orientation: Int?, navController: NavHostController, viewModel: CreateAccountViewModel) {
    // The URI is stored before navigation is launched, so BadgeConfirmationScreen reads the new
    // image when it composes.
    viewModel.setBadgeImageUri(uri, orientation)
    // Navigation is launched on Dispatchers.Main in a new CoroutineScope. This runs it on the main
    // thread whatever thread calls the callback, but the coroutine is not tied to any lifecycle.
    CoroutineScope(Dispatchers.Main).launch {
        navController.navigate(AppSelection.BadgeConfirmationScreen.route)
    }
}

private fun onIdImageCaptured(uri: Uri, orientation: Int?, navController: NavHostController, viewModel: CreateAccountViewModel) {
    Log.d("GOING TO THE CAMERA", "Image URI Captured from Camera View: $uri")
    // Saving the ID image moves the flow on to selfie instructions rather than to a confirmation
    // screen.
    viewModel.setIdImageUri(uri, orientation)
    CoroutineScope(Dispatchers.Main).launch {
        navController.navigate(AppSelection.SelfieInstructionScreen.route)
    }
}

private fun onSelfieImageCaptured(uri: Uri, orientation: Int?, navController: NavHostController, viewModel: CreateAccountViewModel) {
    // The selfie is the last of the three captures, so the flow continues to VerifyAccountScreen.
    viewModel.setSelfieImageUri(uri, orientation)
    CoroutineScope(Dispatchers.Main).launch {
        navController.navigate(AppSelection.VerifyAccountScreen.route)
    }
}

/**
 * Used by the retake routes. Instead of moving forward in the flow, it returns to whichever screen
 * opened the camera.
 */
private fun onRetakeImageCaptured(uri: Uri, orientation: Int?, navController: NavHostController, viewModel: CreateAccountViewModel, cameraType: CameraType) {
    // Only the image that was retaken is replaced
    when (cameraType) {
        CameraType.BADGE -> viewModel.setBadgeImageUri(uri, orientation)
        CameraType.ID -> viewModel.setIdImageUri(uri, orientation)
        CameraType.SELFIE -> viewModel.setSelfieImageUri(uri, orientation)
    }
    CoroutineScope(Dispatchers.Main).launch {
        // Popping removes the camera entry, so the previous screen, typically verification, shows
        // the replaced image from the shared view model.
        navController.popBackStack()
    }
}

/**
 * Shared by every camera route. It reports the failure, then tells the user without navigating, so
 * the camera destination stays on the back stack.
 */
private fun onLoginCameraError(imageCaptureException: ImageCaptureException, context: Context) {
    Log.e("Error on Camera in Login Routing", "${imageCaptureException.message}")
    // Message and cause are logged as separate Crashlytics breadcrumbs before recordException
    // sends the exception itself as a non-fatal report.
    Firebase.crashlytics.log("Error on Camera in Login Routing message: ${imageCaptureException.message}")
    Firebase.crashlytics.log("Error on Camera in Login Routing cause: ${imageCaptureException.cause}")
    Firebase.crashlytics.recordException(imageCaptureException)

    // The alert is launched on the main thread because the error callback may arrive from
    // elsewhere.
    CoroutineScope(Dispatchers.Main).launch {
        // The body is the localized error text, a space, then the exception message, so users see
        // the camera's own reason after the generic wording.
        showAlert(context, context.getString(R.string.camera_error),
            context.getString(R.string.there_was_an_issue_with_getting_an_image_from_the_camera_error_message) + " " + "${imageCaptureException.message}")
    }
}
