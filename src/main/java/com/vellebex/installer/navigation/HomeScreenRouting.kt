/*
 * Builds the navigation graph for the installer's home flow and routes the camera's capture
 * results back into it. HomeScreenRouting creates one NavHostController, BarcodeViewModel and
 * ContainerViewModel and passes the same instances to every screen builder, so a value set on one
 * screen is what later screens read. The camera destination is registered twice, once with a
 * Boolean selfie argument and once without. After a capture, onImageCaptured stores the image in
 * ContainerViewModel and picks the next route from its installProcess and installType.
 * onRetakeImageCaptured stores the image and pops back, and onError reports the failure to
 * Crashlytics and shows an alert.
 */
package com.vellebex.installer.navigation

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.vellebex.installer.R
import com.vellebex.installer.viewModels.BarcodeViewModel
import com.vellebex.installer.viewModels.BarcodeViewModelFactory
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.ContainerViewModelFactory
import com.vellebex.installer.viewModels.InstallProcess
import com.vellebex.installer.viewModels.InstallType
import com.vellebex.installer.viewModels.UserViewModel
import com.vellebex.installer.viewModels.showAlert
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Name of the camera route's argument that tells a selfie from a container photo.
 */
const val KEY_SELFIE = "is_selfie"

/**
 * Hosts every home destination, starting at Welcome. onRouteChange reaches each instruction,
 * gather, verify, LED, summary and finish screen but none of the camera or QR scanner
 * destinations.
 */
@Composable
fun HomeScreenRouting(
    userViewModel: UserViewModel,
    onRouteChange: (String) -> Unit
) {
    // rememberNavController keeps one controller across recompositions, and it is the controller
    // the capture callbacks below navigate with.
    val navController = rememberNavController()
    val context = LocalContext.current
    // Both view models are requested here, outside NavHost, so they belong to the owner of this
    // composable rather than to one destination. They therefore outlive navigation between the
    // routes below.
    val barcodeViewModel: BarcodeViewModel = viewModel(factory = BarcodeViewModelFactory())
    val containerViewModel: ContainerViewModel = viewModel(factory = ContainerViewModelFactory())

    NavHost(
        navController = navController,
        startDestination = HomeScreen.Welcome.route
    ) {
        // Welcome is one of only six destinations that also receive userViewModel, along with the
        // two gather screens, Summary and the two verify screens.
        composable(HomeScreen.Welcome.route) {
            welcomeScreen(navController, userViewModel, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.Platform.route) {
            platformScreen(navController, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.InstructionTools.route) {
            instructionToolsScreen(navController, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.InstructionContainer.route) {
            instructionContainerScreen(navController, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.InstructionGatherInstrument.route) {
            instructionGatherInstrumentScreen(navController, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.InstructionGatherCommunication.route) {
            instructionGatherCommunicationScreen(navController, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.InstructionPowerCommunication.route) {
            instructionPowerCommunicationScreen(navController, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.InstructionPowerInstrument.route) {
            instructionPowerInstrumentScreen(navController, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.InstructionInstallInstrument.route) {
            instructionInstallInstrumentScreen(navController, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.InstructionInstallCommunication.route) {
            instructionInstallCommunicationScreen(navController, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.ContainerNumber.route) {
            containerNumberScreen(navController, containerViewModel, context, onRouteChange)
        }
        // The gather screens get the same barcodeViewModel that the ShowQRScanner destination
        // receives, which is how a scan result can reach them.
        composable(HomeScreen.GatherInstrumentDevice.route) {
            gatherInstrumentDeviceScreen(navController, barcodeViewModel, containerViewModel, userViewModel, context, onRouteChange)
        }
        composable(HomeScreen.GatherCommunicationDevice.route) {
            gatherCommunicationDeviceScreen(navController, barcodeViewModel, containerViewModel, userViewModel, context, onRouteChange)
        }
        composable(HomeScreen.Summary.route) {
            summaryScreen(navController, containerViewModel, userViewModel, context, onRouteChange)
        }
        composable(HomeScreen.VerifyInstrumentDevice.route) {
            verifyInstrumentDeviceScreen(navController, containerViewModel, userViewModel, context, onRouteChange)
        }
        composable(HomeScreen.VerifyCommunicationDevice.route) {
            verifyCommunicationDeviceScreen(navController, containerViewModel, userViewModel, context, onRouteChange)
        }
        composable(HomeScreen.CommunicationFlashingLED.route) {
            communicationFlashingLEDScreen(navController, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.InstrumentFlashingLED.route) {
            instrumentFlashingLEDScreen(navController, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.DevicesSolidLED.route) {
            devicesSolidLEDScreen(navController, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.InstructionSelfie.route) {
            instructionSelfieScreen(navController, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.InstructionPowerOffCommunication.route) {
            instructionPowerOffCommunicationScreen(navController, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.InstructionPowerOffInstrument.route) {
            instructionPowerOffInstrumentScreen(navController, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.InstructionUninstallInstrument.route) {
            instructionUninstallInstrumentScreen(navController, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.InstructionUninstallCommunication.route) {
            instructionUninstallCommunicationScreen(navController, containerViewModel, context, onRouteChange)
        }
        composable(HomeScreen.Finish.route) {
            finishScreen(navController, containerViewModel, context, onRouteChange)
        }
        // Matches routes of the form ShowCamera route plus "/{is_selfie}", read as
        // NavType.BoolType. For example, navigating to the route followed by "/true" gives the
        // screen true. The back stack entry `it` is passed on so the screen can read the argument.
        composable(
            HomeScreen.ShowCamera.route + "/{$KEY_SELFIE}",
            arguments = listOf(navArgument(KEY_SELFIE) { type = NavType.BoolType })
        ) {
            showCameraWithSelfieScreen(navController, containerViewModel, context, it)
        }
        // The bare ShowCamera route has no argument and is a separate destination, so the route
        // string alone decides which camera screen opens.
        composable(HomeScreen.ShowCamera.route) {
            showCameraScreen(navController, containerViewModel, context)
        }
        composable(HomeScreen.ShowRetakeCameraForContainer.route) {
            showRetakeCameraForContainerScreen(navController, containerViewModel, context)
        }
        composable(HomeScreen.ShowRetakeCameraForSelfie.route) {
            showRetakeCameraForSelfieScreen(navController, containerViewModel, context)
        }
        // The QR scanner gets neither context nor onRouteChange and shares only barcodeViewModel
        // and the controller with the rest of the graph.
        composable(HomeScreen.ShowQRScanner.route) {
            showQRScannerScreen(barcodeViewModel, navController)
        }
    }
}

/**
 * Handles a successful capture from the first camera pass. Work is launched on Dispatchers.Main
 * because NavController navigation must run on the main thread. Each call builds a fresh
 * CoroutineScope that is not tied to any lifecycle.
 */
fun onImageCaptured(
    uri: Uri,
    orientation: Int?,
    navController: NavHostController,
    containerViewModel: ContainerViewModel,
    isSelfie: Boolean,
    context: Context
) {
    // Use a coroutine to perform asynchronous operations
    CoroutineScope(Dispatchers.Main).launch {
        // A container photo always leads to ContainerNumber. A selfie leads to a route chosen by
        // installProcess and then installType.
        if (!isSelfie) {
            containerViewModel.setContainerImageUri(uri, orientation)
            // navigate to the container number screen
            navController.navigate(HomeScreen.ContainerNumber.route)
        } else {
            containerViewModel.setSelfieImageUri(uri, orientation)
            // INSTALL goes to onInstallProcess and UNINSTALL goes to onUninstallProcess. NONE
            // stores the selfie but does not navigate.
            when (containerViewModel.installProcess.value) {
                InstallProcess.INSTALL -> {
                    onInstallProcess(navController, containerViewModel, context)
                }

                InstallProcess.UNINSTALL -> {
                    onUninstallProcess(navController, containerViewModel, context)
                }

                // With NONE, two breadcrumb logs and a non-fatal exception go to Crashlytics
                // before the alert, so the report carries the view model's string form.
                InstallProcess.NONE -> {
                    Firebase.crashlytics.log("The install process is none.")
                    Firebase.crashlytics.log("ContainerViewModel: ${containerViewModel}")
                    Firebase.crashlytics.recordException(Exception("HomeScreenRouting - No Install Process."))
                    showAlert(
                        context, context.getString(R.string.error_no_install_type),
                        context.getString(R.string.this_is_a_major_error_there_is_no_install_type_please_contact_technical_support)
                    )
                }
            }
        }
    }
}

/**
 * Maps installType to the first install instruction. CHASSIS leads to the gather communication
 * step. CONTAINER and TRUCK both lead to the gather instrument step.
 */
private fun onInstallProcess(
    navController: NavHostController,
    containerViewModel: ContainerViewModel,
    context: Context
) {
    when (containerViewModel.installType.value) {
        InstallType.CHASSIS -> {
            navController.navigate(HomeScreen.InstructionGatherCommunication.route)
        }
        InstallType.CONTAINER -> {
            navController.navigate(HomeScreen.InstructionGatherInstrument.route)
        }
        InstallType.TRUCK -> {
            navController.navigate(HomeScreen.InstructionGatherInstrument.route)
        }
        // installType can be null here. In that case the function logs, records a non-fatal and
        // shows the same alert as the NONE case, with no navigation.
        null -> {
            Log.e("HomeScreenRouting", "No Install Type in On Image Capture")
            Firebase.crashlytics.log("The install type is null.")
            Firebase.crashlytics.log("ContainerViewModel: ${containerViewModel}")
            Firebase.crashlytics.recordException(Exception("HomeScreenRouting - No Install Type."))
            showAlert(context, context.getString(R.string.error_no_install_type),
                context.getString(R.string.this_is_a_major_error_there_is_no_install_type_please_contact_technical_support)
            )
        }
    }
}

/**
 * Mirrors onInstallProcess for removal. CHASSIS leads to uninstalling communication. CONTAINER and
 * TRUCK both lead to uninstalling the instrument.
 */
private fun onUninstallProcess(
    navController: NavHostController,
    containerViewModel: ContainerViewModel,
    context: Context
) {
    when (containerViewModel.installType.value) {
        InstallType.CHASSIS -> {
            navController.navigate(HomeScreen.InstructionUninstallCommunication.route)
        }
        InstallType.CONTAINER -> {
            navController.navigate(HomeScreen.InstructionUninstallInstrument.route)
        }
        InstallType.TRUCK -> {
            navController.navigate(HomeScreen.InstructionUninstallInstrument.route)
        }
        // A null install type gets the same logging and alert as in onInstallProcess, including
        // the log text that names image capture.
        null -> {
            Log.e("HomeScreenRouting", "No Install Type in On Image Capture")
            Firebase.crashlytics.log("The install type is null.")
            Firebase.crashlytics.log("ContainerViewModel: ${containerViewModel}")
            Firebase.crashlytics.recordException(Exception("HomeScreenRouting - No Install Type."))
            showAlert(context, context.getString(R.string.error_no_install_type),
                context.getString(R.string.this_is_a_major_error_there_is_no_install_type_please_contact_technical_support)
            )
        }
    }
}

/**
 * Handles a capture from a retake camera. Unlike onImageCaptured, no route is chosen and
 * installProcess is never read. The stored image is replaced, and popBackStack returns to
 * whichever screen opened the retake.
 */
fun onRetakeImageCaptured(
    uri: Uri,
    orientation: Int?,
    navController: NavHostController,
    containerViewModel: ContainerViewModel,
    isSelfie: Boolean
) {
    // Use a coroutine to perform asynchronous operations
    CoroutineScope(Dispatchers.Main).launch {
        // isSelfie picks which of the two ContainerViewModel image slots the new uri and
        // orientation overwrite.
        if (isSelfie) {
            containerViewModel.setSelfieImageUri(uri, orientation)
        } else {
            containerViewModel.setContainerImageUri(uri, orientation)
        }
        // Navigate back to the previous screen
        navController.popBackStack()
    }
}

/**
 * Reports a failed capture. Logging happens on the caller's thread, and only the alert is posted
 * to the main dispatcher.
 */
fun onError(imageCaptureException: ImageCaptureException, context: Context) {
    // Handle errors, such as showing a message to the user
    Log.e("Error on Camera in Home Routing", imageCaptureException.message.toString())
    Firebase.crashlytics.log("Error on Camera in Home Routing message: ${imageCaptureException.message}")
    Firebase.crashlytics.log("Error on Camera in Home Routing cause: ${imageCaptureException.cause}")
    // recordException sends the exception itself, so its stack trace and cause come with the two
    // breadcrumb logs above.
    Firebase.crashlytics.recordException(imageCaptureException)
    CoroutineScope(Dispatchers.Main).launch {
        // The camera error text is followed by a space and the exception message. If the message
        // is null, String.plus appends the literal "null".
        showAlert(
            context, context.getString(R.string.camera_error),
            context.getString(R.string.there_was_an_issue_with_getting_an_image_from_the_camera_error_message) + " " +
                    imageCaptureException.message
        )
    }
}
