/*
 * Shows a summary of one installation for review and runs the upload when the user submits. The
 * page stacks the container or truck image and number, the device numbers with a checklist chosen
 * by install type and process, and the selfie. Tapping Submit sets a loading flag, and that flag
 * composes an effect that calls uploadData. uploadData branches on install type and then on
 * install process to reach a handler that returns whether to go on. On success the screen logs an
 * analytics event with the selections and navigates to the finish route. The sub-views bind to
 * state objects held by ContainerViewModel, so edits made here are the values the upload handlers
 * read.
 */
package com.vellebex.installer.views.screens.home

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.MutableState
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
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil.compose.rememberAsyncImagePainter
import com.vellebex.installer.CHASSIS_PLATFORM
import com.vellebex.installer.COMMUNICATION_UUID
import com.vellebex.installer.CONTAINER_PLATFORM
import com.vellebex.installer.INSTALL_PROCESS
import com.vellebex.installer.INSTRUMENT_UUID
import com.vellebex.installer.NONE_PROCESS
import com.vellebex.installer.NULL_PLATFORM
import com.vellebex.installer.PLATFORM_SELECTED
import com.vellebex.installer.PROCESS_SELECTED
import com.vellebex.installer.R
import com.vellebex.installer.SUMMARY_SCREEN
import com.vellebex.installer.SUMMARY_SCREEN_CLASS
import com.vellebex.installer.SUMMARY_SUBMIT
import com.vellebex.installer.TRUCK_PLATFORM
import com.vellebex.installer.UNINSTALL_PROCESS
import com.vellebex.installer.navigation.HomeScreen
import com.vellebex.installer.network.NetworkManager
import com.vellebex.installer.ui.theme.BTDInstallerTheme
import com.vellebex.installer.ui.theme.darkBlue
import com.vellebex.installer.ui.theme.white
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.InstallProcess
import com.vellebex.installer.viewModels.InstallType
import com.vellebex.installer.viewModels.UserViewModel
import com.vellebex.installer.viewModels.showAlert
import com.vellebex.installer.views.common.CheckboxWithText
import com.vellebex.installer.views.common.TitleTextField
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Summary page: the container, device and selfie sections, the submit button,
// and the progress indicator shown while the upload runs.
@Composable
fun SummaryScreen(
    navController: NavHostController,
    containerViewModel : ContainerViewModel,
    userViewModel: UserViewModel
) {
    val context = LocalContext.current
    // This flag controls three things: whether the button is enabled, whether the upload effect
    // runs and whether the spinner is shown, so setting it to true is what starts an upload.
    var loading by remember { mutableStateOf(false) }
    // rememberUpdatedState hands back the same remembered State object on every recomposition, so
    // this key does not change while loading stays true and the effect is not restarted.
    val loadingState = rememberUpdatedState(loading)
    // This analytics instance is used only for the submit event logged after a successful upload.
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    Box (
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The container image URI comes from the view model using the context, and the
            // matching ContainerInformationView opens the retake camera when tapped.
            ContainerInformationView(containerViewModel.containerImage(context), containerViewModel, navController)
            HorizontalDivider(
                modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
                thickness = 3.dp,
                color = darkBlue
            )
            DeviceInformationView(containerViewModel)
            HorizontalDivider(
                modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
                thickness = 3.dp,
                color = darkBlue
            )
            // The selfie URI is resolved the same way as the container image, and SelfieView
            // routes taps to the selfie retake camera.
            SelfieView(containerViewModel.selfieImage(context), navController)
            Column(
                modifier = Modifier
                    .padding(top = 30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Submit is disabled while an upload runs and while the container number is empty.
                // With a blank number the button stays greyed out, so uploadData is never reached.
                Button(
                    onClick = { loading=true },
                    enabled = !loading && containerViewModel.number.value.isNotEmpty(),
                    modifier = Modifier.padding(bottom = 30.dp)
                ) { Text(text = "Submit") }
            }
        }
        // The effect lives only while this block is composed. Clearing loading removes the block,
        // and with it the spinner and the effect.
        if (loading) {
            LaunchedEffect(loadingState) {
                // Among the shown handlers, only a successful container or truck install upload
                // returns true. Every other path returns false and leaves the user on this screen.
                val showNextScreen = uploadData(context, containerViewModel, userViewModel)
                if (showNextScreen) {

                    // Turns the install process enum into the string constants sent with the
                    // analytics event. The when covers all three values without an else.
                    val processSelected = when (containerViewModel.installProcess.value) {
                        InstallProcess.INSTALL -> INSTALL_PROCESS
                        InstallProcess.UNINSTALL -> UNINSTALL_PROCESS
                        InstallProcess.NONE -> NONE_PROCESS
                    }

                    // installType is nullable, so this mapping needs an explicit null branch to
                    // stay exhaustive.
                    val platformSelected = when (containerViewModel.installType.value) {
                        InstallType.CONTAINER -> CONTAINER_PLATFORM
                        InstallType.TRUCK -> TRUCK_PLATFORM
                        InstallType.CHASSIS -> CHASSIS_PLATFORM
                        null -> NULL_PLATFORM
                    }

                    // The event carries both device numbers, the container number as ITEM_NAME and
                    // the signed-in user's uid as CHARACTER. The uid is null when no Firebase user
                    // is signed in.
                    val bundle =  Bundle().apply {
                        putString(PROCESS_SELECTED, processSelected)
                        putString(PLATFORM_SELECTED, platformSelected)
                        putString(INSTRUMENT_UUID, containerViewModel.instrumentUnit.value.number.value)
                        putString(COMMUNICATION_UUID, containerViewModel.communicationUnit.value.number.value)
                        putString(FirebaseAnalytics.Param.SCREEN_CLASS, SUMMARY_SCREEN_CLASS)
                        putString(FirebaseAnalytics.Param.SCREEN_NAME, SUMMARY_SCREEN)
                        putString(FirebaseAnalytics.Param.ITEM_NAME, containerViewModel.number.value)
                        putString(FirebaseAnalytics.Param.CHARACTER, FirebaseAuth.getInstance().currentUser?.uid)
                    }

                    // The event is logged before navigating, so it is recorded even though the
                    // screen is leaving.
                    firebaseAnalytics.logEvent(SUMMARY_SUBMIT,bundle)
                    navController.navigate(HomeScreen.Finish.route)
                }
                // This runs whether the upload succeeded or failed. After a failure the spinner
                // goes away and Submit is enabled again, provided the number is still non-empty,
                // so the user can retry.
                loading=false
            }
            // The spinner is a sibling of the Column inside a Box with centred content alignment,
            // so it is drawn over the middle of the page.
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

private fun readSummaryFlag(state: MutableState<Boolean>): Boolean = state.value

private fun writeSummaryFlag(
    state: MutableState<Boolean>,
    newValue: Boolean,
) {
    state.value = newValue
}

/**
 * Every branch returns from inside the when, so the function has no fall-through result. Its value
 * is what the calling effect uses to decide whether to log and navigate.
 */
private suspend fun uploadData(
    context: Context,
    containerViewModel: ContainerViewModel,
    userViewModel: UserViewModel,
): Boolean {
    // A null install type fails before the install process is read. CONTAINER and TRUCK share the
    // truck/container handlers, while CHASSIS uses the chassis handlers.
    when (containerViewModel.installType.value) {
        null -> {
            return noInstallType(context)
        }
        InstallType.CONTAINER, InstallType.TRUCK -> {
            // The inner when lists all three InstallProcess values. A new process value would have
            // to be handled here and in the CHASSIS branch.
            when (containerViewModel.installProcess.value) {
                InstallProcess.INSTALL -> {
                    // Upload the data for the truck or container
                    return uploadContainerTruck(context, containerViewModel, userViewModel)
                }
                InstallProcess.UNINSTALL -> {
                    return uploadUninstallTruckContainer(context, containerViewModel, userViewModel)
                }
                InstallProcess.NONE -> {
                    return noInstallProcess(context)
                }
            }
        }
        InstallType.CHASSIS -> {
            when (containerViewModel.installProcess.value) {
                InstallProcess.INSTALL -> {
                    // Upload the data for the chassis
                    return uploadChassis(context, containerViewModel, userViewModel)
                }
                InstallProcess.UNINSTALL -> {
                    return uploadUninstallChassis(context, containerViewModel, userViewModel)
                }
                InstallProcess.NONE -> {
                    return noInstallProcess(context)
                }
            }
        }
    }
}

/**
 * It first logs a breadcrumb, then records a non-fatal exception, and then shows an alert. The
 * string lookups and the alert run on Dispatchers.Main. Returning false keeps the summary screen
 * open.
 */
private suspend fun noInstallProcess(context: Context): Boolean {
    Firebase.crashlytics.log("Pair Device Result Issue: No Install Process")
    Firebase.crashlytics.recordException(
        Exception("SummaryView - Issue With the Upload Container, No Install Process"),
    )
    withContext(Dispatchers.Main) {
        val title = context.getString(R.string.error_no_install_process)
        val body = context.getString(R.string.something_went_wrong_please_reach_out_to_customer_support)
        showAlert(context, title, body)
    }
    return false
}

/**
 * This follows the same report-then-alert pattern as noInstallProcess, but with the install-type
 * strings. uploadData calls it before the install process is ever read.
 */
private suspend fun noInstallType(context: Context): Boolean {
    Firebase.crashlytics.log("Pair Device Result Issue: No Install Type")
    Firebase.crashlytics.recordException(
        Exception("SummaryView - Issue With the Upload Container, No Install Type"),
    )
    withContext(Dispatchers.Main) {
        val title = context.getString(R.string.error_no_install_type)
        val body = context.getString(R.string.something_went_wrong_please_reach_out_to_customer_support)
        showAlert(context, title, body)
    }
    return false
}

private suspend fun uploadChassis(
    context: Context,
    containerViewModel: ContainerViewModel,
    userViewModel: UserViewModel,
): Boolean {
    withContext(Dispatchers.Main) {
        showAlert(context, "Need to Implement Chassis Upload", "Chassis upload has not been implemented yet")
    }
    return false
}

// Upload helpers for the summary screen; failed uploads are reported to the user and to crash logging.
private suspend fun uploadContainerTruck(context: Context, containerViewModel: ContainerViewModel, userViewModel: UserViewModel): Boolean {
    // A new NetworkManager is created for each upload, and it is shut down on both the success and
    // the failure path before returning.
    val networkManager = NetworkManager()
    // The three calls run one after another: pairing, container image, then selfie. A failed
    // pairing does not stop the two image uploads. Each result is a pair whose second value is the
    // success flag.
    val pairDeviceResult = networkManager.pairDevicesToContainerAsync(
        context,
        containerViewModel.communicationUnit.value,
        containerViewModel.instrumentUnit.value,
        containerViewModel,
        userViewModel.token.value
    )
    val uploadContainerImageResult = networkManager.uploadContainerImageAsync(
        context,
        containerViewModel,
        userViewModel.token.value
    )
    val uploadSelfieResult = networkManager.uploadSelfieImageToContainerAsync(
        context,
        containerViewModel,
        userViewModel.token.value
    )

    // All three flags must be true. For example, if pairing fails but both images upload, this
    // still takes the failure path and returns false.
    if (pairDeviceResult.second && uploadContainerImageResult.second && uploadSelfieResult.second) {
        networkManager.shutdown()
        return true
    } else {
        // Each result pair is logged whole, including the ones that succeeded, so the log shows
        // the state of all three steps side by side.
        Log.e("SummaryView", "Pair Device Result Issue: $pairDeviceResult")
        Log.e("SummaryView", "Upload Container Image Issue: $uploadContainerImageResult")
        Log.e("SummaryView", "Upload Selfie Image Issue: $uploadSelfieResult")
        Firebase.crashlytics.log("Pair Device Result Issue: $pairDeviceResult")
        Firebase.crashlytics.log("Upload Container Image Issue: $uploadContainerImageResult")
        Firebase.crashlytics.log("Upload Selfie Image Issue: $uploadSelfieResult")
        // This records one non-fatal exception for the whole failed submit, after three
        // breadcrumbs that carry the individual results.
        Firebase.crashlytics.recordException(Exception("SummaryView - Issue With the Upload Container"))
        // The alert body is the pairing-issue text followed directly by the first part of each
        // result, in the order pairing, container image, selfie, with no separator added between
        // them.
        withContext(Dispatchers.Main) {
            showAlert(
                context,
                ContextCompat.getString(
                    context,
                    R.string.unable_to_pair
                ),  // Convert resource to String using the context
                ContextCompat.getString(
                    context,
                    R.string.there_was_an_issue_pairing
                ) + pairDeviceResult.first + uploadContainerImageResult.first + uploadSelfieResult.first
            )
        }
        networkManager.shutdown()
        return false
    }
}

private suspend fun uploadUninstallTruckContainer(context: Context, containerViewModel: ContainerViewModel, userViewModel: UserViewModel): Boolean {
    withContext(Dispatchers.Main) {
        showAlert(context, "Need to Implement Uninstall Truck or Container", "Truck or Container uninstall has not been implemented yet")
    }
    return false
}

private suspend fun uploadUninstallChassis(context: Context, containerViewModel: ContainerViewModel, userViewModel: UserViewModel): Boolean {
    withContext(Dispatchers.Main) {
        showAlert(context, "Need to Implement Uninstall Chassis", "Chassis uninstall has not been implemented yet")
    }
    return false
}

/**
 * Shows the container or truck heading, the tappable image and the number field. Every label
 * depends on installType. The number typed here is the same value the Submit button checks before
 * it allows an upload.
 */
@Composable
fun ContainerInformationView(
    containerImageUri : Uri,
    containerViewModel: ContainerViewModel,
    navController: NavHostController
) {

    // Set by the number field's callback and passed back to the field
    val numberError = remember { mutableStateOf(false) }
    // Empty for any install type other than CONTAINER or TRUCK.
    val title =
        when(containerViewModel.installType.value){
            InstallType.CONTAINER -> stringResource(R.string.container_information)
            InstallType.TRUCK -> stringResource(R.string.truck_information)
            else -> ""
        }

    // For CHASSIS or a null type this is also empty, which leaves the image with an empty content
    // description.
    val imageDescription =
        when(containerViewModel.installType.value){
            InstallType.CONTAINER -> stringResource(R.string.container_image)
            InstallType.TRUCK -> stringResource(R.string.truck_image)
            else -> ""
        }

    // Empty for any other install type.
    val fieldTitle =
        when(containerViewModel.installType.value){
            InstallType.CONTAINER -> stringResource(R.string.container_number)
            InstallType.TRUCK -> stringResource(R.string.truck_number)
            else -> ""
        }


    Column(
        modifier = Modifier
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The heading is held to one line at 25sp. An empty title for other install types still
        // takes up the row's padding.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            fontSize = 25.sp,
            textAlign = TextAlign.Center,
            lineHeight = 36.sp,
            maxLines = 1
        )
        // Tapping anywhere on the image opens the container retake camera. The Box starts at
        // TopStart, while the icon below aligns itself to TopEnd so that it sits over the image's
        // corner.
        Box(
            modifier = Modifier
                .clickable {
                    navController.navigate(HomeScreen.ShowRetakeCameraForContainer.route)
                },
            contentAlignment = Alignment.TopStart
        ) {
            // The modifiers are applied in order. sizeIn caps the width at 750dp, padding takes
            // 8dp off, and then fillMaxWidth keeps 80%. On a 400dp-wide parent that gives
            // (400-8)*0.8, about 314dp. ContentScale.Inside only ever shrinks the picture to fit.
            Image(
                painter = rememberAsyncImagePainter(containerImageUri),
                contentDescription = imageDescription,
                modifier = Modifier
                    .sizeIn(
                        minWidth = 200.dp,
                        minHeight = 200.dp,
                        maxWidth = 750.dp,
                        maxHeight = 750.dp
                    )
                    .padding(4.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxWidth(.8f),
                contentScale = ContentScale.Inside

            )
            // The icon is decorative, so it has a null description. A 50dp box with 16dp padding
            // on each side leaves an 18dp camera glyph.
            Icon(
                imageVector = Icons.Default.PhotoCamera,
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .padding(16.dp)
                    .align(Alignment.TopEnd),
                tint = white

            )
        }

        Column(
            modifier = Modifier
                .padding(top = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The field shows containerViewModel.number and sends edits through
            // setContainerNumber. The callback's second value is stored as the error flag that is
            // passed back in as the third argument.
            TitleTextField(
                title = fieldTitle,
                fieldInfo = containerViewModel.number.value,
                numberError.value,
                onValueChange = { text, comesFromKeyboard ->
                    containerViewModel.setContainerNumber(number = text)
                    numberError.value = comesFromKeyboard
                }
            )
        }


    }

}

@Preview
@Composable
fun ContainerInformationViewPreview() {
    // The preview uses an empty Uri, a new view model and a throwaway nav controller, so the
    // labels reflect whatever install type a new ContainerViewModel starts with.
    ContainerInformationView(Uri.EMPTY, ContainerViewModel(), rememberNavController())
}

// Lays out the instrument and communication device number fields and the checkbox or error
// content chosen by install type and process.
@Composable
fun DeviceInformationView(containerViewModel: ContainerViewModel) {
    // The device numbers are themselves states; the remembered state holds that inner state.
    val instrumentDeviceNumber = remember { mutableStateOf(containerViewModel.instrumentUnit.value.number) }
    // This holds the communication unit's number state in the same way, captured once when the
    // view is first composed.
    val communicationDeviceNumber = remember { mutableStateOf(containerViewModel.communicationUnit.value.number) }
    // Each field has its own edit flag. The flag is passed to TitleTextField and replaced by the
    // second value of that field's callback.
    val editInstrumentDeviceNumber = remember { mutableStateOf(false) }
    val editCommunicationDeviceNumber = remember { mutableStateOf(false) }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.padding(top = 20.dp)) {
        Text(stringResource(R.string.device_information), textAlign = TextAlign.Center, lineHeight = 36.sp, fontSize = 25.sp, maxLines = 1, modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
        )
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.padding(top = 10.dp)) {
            // The instrument field is hidden only for CHASSIS. It is still shown for CONTAINER,
            // TRUCK and a null install type.
            if (containerViewModel.installType.value != InstallType.CHASSIS) {
                // Typing writes straight into the captured inner state. Because remember keeps
                // that object, the field keeps editing it for as long as this view stays composed.
                TitleTextField(stringResource(R.string.instrument_device_number), instrumentDeviceNumber.value.value, editInstrumentDeviceNumber.value) { text, edit ->
                    instrumentDeviceNumber.value.value = text
                    editInstrumentDeviceNumber.value = edit
                }
            }
            // The communication field is shown for every install type, because each shown flow
            // pairs or checks a communication unit.
            TitleTextField(stringResource(R.string.communication_device_number), communicationDeviceNumber.value.value, editCommunicationDeviceNumber.value) { text, edit ->
                communicationDeviceNumber.value.value = text
                editCommunicationDeviceNumber.value = edit
            }
        }

        // This follows the same type-then-process branching as uploadData, but picks a checklist
        // instead of an upload handler. Both uninstall container and uninstall truck share one
        // list.
        when (containerViewModel.installType.value) {
            InstallType.CONTAINER -> {
                when (containerViewModel.installProcess.value) {
                    InstallProcess.INSTALL -> ContainerCheckboxes(containerViewModel)
                    InstallProcess.UNINSTALL -> UninstallContainerTruckCheckboxes(containerViewModel)
                    InstallProcess.NONE -> {
                        // These calls run during composition, so the breadcrumbs and the exception
                        // are recorded again each time this branch recomposes, not just once.
                        Firebase.crashlytics.log("The install process is none.")
                        // The breadcrumb includes the view model's string form to give context for
                        // the missing process.
                        Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
                        Firebase.crashlytics.recordException(Exception("SummaryView - No Install Process."))
                        Text(stringResource(R.string.something_went_wrong_there_is_no_install_process_contact_customer_support))
                    }
                }
            }
            InstallType.TRUCK -> {
                when (containerViewModel.installProcess.value) {
                    InstallProcess.INSTALL -> TruckCheckboxes(containerViewModel)
                    InstallProcess.UNINSTALL -> UninstallContainerTruckCheckboxes(containerViewModel)
                    InstallProcess.NONE -> {
                        Firebase.crashlytics.log("The install process is none.")
                        Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
                        Firebase.crashlytics.recordException(Exception("SummaryView - No Install Process."))
                        Text(stringResource(R.string.something_went_wrong_there_is_no_install_process_contact_customer_support))
                    }
                }
            }
            InstallType.CHASSIS -> {
                when (containerViewModel.installProcess.value) {
                    InstallProcess.INSTALL -> ChassisCheckboxes(containerViewModel)
                    InstallProcess.UNINSTALL -> UninstallChassisCheckboxes(containerViewModel)
                    InstallProcess.NONE -> {
                        Firebase.crashlytics.log("The install process is none.")
                        Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
                        Firebase.crashlytics.recordException(Exception("SummaryView - No Install Process."))
                        Text(stringResource(R.string.something_went_wrong_there_is_no_install_process_contact_customer_support))
                    }
                }
            }
            // This differs from the NONE branches in its breadcrumb, which reports a null install
            // type, and in showing the technical-support message instead of the customer-support
            // one.
            null -> {
                Firebase.crashlytics.log("The install type is null.")
                Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
                Firebase.crashlytics.recordException(Exception("SummaryView - No Install Process."))
                Text(stringResource(R.string.something_went_wrong_there_is_no_install_process_contact_technical_support))
            }
        }
    }
}

@Composable
fun ContainerCheckboxes(containerViewModel: ContainerViewModel) {
    // Each entry holds the view model's own state object, so the checkboxes write straight into it
    val isCommunicationPowerOn by remember {
        mutableStateOf(containerViewModel.isCommunicationPowerOn)
    }
    val isInstrumentPowerOn by remember {
        mutableStateOf(containerViewModel.isInstrumentPowerOn)
    }
    val isInstrumentInContainer by remember {
        mutableStateOf(containerViewModel.isInstrumentInContainer)
    }
    val isCommunicationInContainer by remember {
        mutableStateOf(containerViewModel.isCommunicationInContainer)
    }
    Column(
        modifier = Modifier.padding(horizontal = 30.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each toggle writes into the view model's own state. TruckCheckboxes and the uninstall
        // lists bind to those same objects, so a box ticked in one list shows as ticked in
        // another.
        CheckboxWithText(
            checked = isInstrumentPowerOn.value,
            onCheckedChange = { isInstrumentPowerOn.value = it },
            text = stringResource(R.string.instrument_power_on)
        )
        // This box is bound to isCommunicationPowerOn, the same flag the chassis list and both
        // uninstall lists bind to.
        CheckboxWithText(
            checked = isCommunicationPowerOn.value,
            onCheckedChange = { isCommunicationPowerOn.value = it },
            text = stringResource(R.string.communication_power_on)
        )
        // This box shares isInstrumentInContainer with TruckCheckboxes and the container and truck
        // uninstall list.
        CheckboxWithText(
            checked = isInstrumentInContainer.value,
            onCheckedChange = { isInstrumentInContainer.value = it },
            text = stringResource(R.string.instrument_device_installed_on_container)
        )
        CheckboxWithText(
            checked = isCommunicationInContainer.value,
            onCheckedChange = { isCommunicationInContainer.value = it },
            text = stringResource(R.string.communication_device_installed_on_container)
        )
    }
}

/**
 * This binds the same four view model flags, with the same labels and order, as
 * ContainerCheckboxes, including the "installed on container" wording.
 */
@Composable
fun TruckCheckboxes(containerViewModel: ContainerViewModel) {
    // Each entry holds the view model's own state object, so the checkboxes write straight into it
    val isCommunicationPowerOn by remember {
        mutableStateOf(containerViewModel.isCommunicationPowerOn)
    }
    val isInstrumentPowerOn by remember {
        mutableStateOf(containerViewModel.isInstrumentPowerOn)
    }
    val isInstrumentInContainer by remember {
        mutableStateOf(containerViewModel.isInstrumentInContainer)
    }
    val isCommunicationInContainer by remember {
        mutableStateOf(containerViewModel.isCommunicationInContainer)
    }
    Column(
        modifier = Modifier.padding(horizontal = 30.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The boxes are listed as instrument power, communication power, instrument installed,
        // then communication installed.
        CheckboxWithText(
            checked = isInstrumentPowerOn.value,
            onCheckedChange = { isInstrumentPowerOn.value = it },
            text = stringResource(R.string.instrument_power_on)
        )
        CheckboxWithText(
            checked = isCommunicationPowerOn.value,
            onCheckedChange = { isCommunicationPowerOn.value = it },
            text = stringResource(R.string.communication_power_on)
        )
        CheckboxWithText(
            checked = isInstrumentInContainer.value,
            onCheckedChange = { isInstrumentInContainer.value = it },
            text = stringResource(R.string.instrument_device_installed_on_container)
        )
        CheckboxWithText(
            checked = isCommunicationInContainer.value,
            onCheckedChange = { isCommunicationInContainer.value = it },
            text = stringResource(R.string.communication_device_installed_on_container)
        )
    }
}

@Composable
fun UninstallChassisCheckboxes(containerViewModel: ContainerViewModel) {
    // The remembered values are the view model's own states; the checkboxes write into them.
    val communicationUnitPowerOff by remember { mutableStateOf(containerViewModel.isCommunicationPowerOn) }
    val communicationUnitRemovedFromContainer by
        remember { mutableStateOf(containerViewModel.isCommunicationInContainer) }
    Column(
        modifier = Modifier.padding(horizontal = 30.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The removed box is shown above the power-off box, the opposite of the order the states
        // are declared in.
        CheckboxWithText(
            checked = communicationUnitRemovedFromContainer.value,
            onCheckedChange = { communicationUnitRemovedFromContainer.value = it },
            text = stringResource(R.string.communication_unit_removed)
        )
        CheckboxWithText(
            checked = communicationUnitPowerOff.value,
            onCheckedChange = { communicationUnitPowerOff.value = it },
            text = stringResource(R.string.communication_power_off)
        )
    }
}

/**
 * This uses the same image-with-camera-icon layout as the container section, with a fixed selfie
 * heading that does not depend on install type.
 */
@Composable
fun SelfieView(imageUri: Uri, navController: NavHostController) {
    Column(
        modifier =
            Modifier
                .padding(top = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.self_picture),
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            textAlign = TextAlign.Center,
            fontSize = 25.sp,
            lineHeight = 36.sp,
            maxLines = 1,
        )
        // Tapping the selfie opens the selfie retake camera instead of the container one.
        Box(modifier = Modifier.clickable { navController.navigate(HomeScreen.ShowRetakeCameraForSelfie.route) },
            contentAlignment = Alignment.TopStart) {
            // The sizing is the same as the container image: at most 750dp, minus 8dp of padding,
            // then 80% of what is left, scaled only downward to fit.
            Image(
                painter = rememberAsyncImagePainter(imageUri),
                contentDescription = stringResource(R.string.selfie_image),
                modifier =
                    Modifier
                        .sizeIn(
                            minWidth = 200.dp,
                            minHeight = 200.dp,
                            maxWidth = 750.dp,
                            maxHeight = 750.dp,
                        ).padding(4.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .fillMaxWidth(0.8f),
                contentScale = ContentScale.Inside,
            )
            // A decorative 18dp camera glyph, once the 16dp padding is taken from its 50dp box, is
            // pinned to the image's top-right corner.
            Icon(
                imageVector = Icons.Default.PhotoCamera,
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .padding(16.dp)
                    .align(Alignment.TopEnd),
                tint = white
            )
        }
    }
}

// Each checkbox is bound to a state object held by the container view model.
@Composable
fun ChassisCheckboxes(
    containerViewModel: ContainerViewModel
) {
    // The chassis list binds only communication-side flags, matching the absence of an instrument
    // field for CHASSIS.
    val powerOnState by remember { mutableStateOf(containerViewModel.isCommunicationPowerOn) }
    // didCommunicationFlash and deviceLightGreen are bound only in this list among the views shown
    // here.
    val ledFlashedState by remember { mutableStateOf(containerViewModel.didCommunicationFlash) }
    val greenLedsState by remember { mutableStateOf(containerViewModel.deviceLightGreen) }
    val inContainerState by remember { mutableStateOf(containerViewModel.isCommunicationInContainer) }

    Column(
        modifier = Modifier.padding(horizontal = 30.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The boxes are listed as power on, LED flashed, solid green LEDs, then installed. Each
        // toggle writes its result straight into the view model.
        CheckboxWithText(
            checked = powerOnState.value,
            onCheckedChange = { powerOnState.value = it },
            text = stringResource(R.string.communication_power_on)
        )
        CheckboxWithText(
            checked = ledFlashedState.value,
            onCheckedChange = { ledFlashedState.value = it },
            text = stringResource(R.string.did_communication_led_flashed)
        )
        CheckboxWithText(
            checked = greenLedsState.value,
            onCheckedChange = { greenLedsState.value = it },
            text = stringResource(R.string.did_both_units_have_solid_green_leds)
        )
        CheckboxWithText(
            checked = inContainerState.value,
            onCheckedChange = { inContainerState.value = it },
            text = stringResource(R.string.communication_device_installed_on_container)
        )
    }
}

/**
 * This binds the same four flags as the container and truck install lists, so ticking an uninstall
 * step sets the matching install-side flag to true.
 */
@Composable
fun UninstallContainerTruckCheckboxes(
    containerViewModel: ContainerViewModel
) {
    val commPowerOffState by remember { mutableStateOf(containerViewModel.isCommunicationPowerOn) }
    val instPowerOffState by remember { mutableStateOf(containerViewModel.isInstrumentPowerOn) }
    val instRemovedState by remember { mutableStateOf(containerViewModel.isInstrumentInContainer) }
    val commRemovedState by remember { mutableStateOf(containerViewModel.isCommunicationInContainer) }

    Column(
        modifier = Modifier.padding(horizontal = 30.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each unit's removed box is shown before its power-off box, with the instrument unit
        // before the communication unit.
        CheckboxWithText(
            checked = instRemovedState.value,
            onCheckedChange = { instRemovedState.value = it },
            text = stringResource(R.string.instrument_unit_removed)
        )
        CheckboxWithText(
            checked = instPowerOffState.value,
            onCheckedChange = { instPowerOffState.value = it },
            text = stringResource(R.string.instrument_power_off)
        )
        CheckboxWithText(
            checked = commRemovedState.value,
            onCheckedChange = { commRemovedState.value = it },
            text = stringResource(R.string.communication_unit_removed)
        )
        CheckboxWithText(
            checked = commPowerOffState.value,
            onCheckedChange = { commPowerOffState.value = it },
            text = stringResource(R.string.communication_power_off)
        )
    }
}

/**
 * Renders ComposableSingletonsSummaryView.summaryPreview inside BTDInstallerTheme so that the
 * theme's colours and shapes apply in the preview.
 */
@Preview
@Composable
internal fun SummaryViewPreview() {
    BTDInstallerTheme(){
        ComposableSingletonsSummaryView.summaryPreview()
    }
}

@Preview
@Composable
fun ContainerInformationPreview() {
    // The container section preview content is wrapped in the app theme in the same way as the
    // summary preview.
    BTDInstallerTheme {
        ComposableSingletonsSummaryView.containerInformationPreview()
    }
}

@Preview
@Composable
fun DeviceInformationPreview() {
    // Previews the device section content inside BTDInstallerTheme.
    BTDInstallerTheme {
        ComposableSingletonsSummaryView.deviceInformationPreview()
    }
}


@Preview
@Composable
fun SelfiePreview() {
    // Previews the selfie section content inside BTDInstallerTheme.
    BTDInstallerTheme {
        ComposableSingletonsSummaryView.selfiePreview()
    }
}
