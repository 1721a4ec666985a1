/*
 * Shows a screen that checks, over a timed window, whether an instrument or communication unit
 * answers a network test, and then lets the user move on or go back. On entry a coroutine drives
 * loadProgress, whose callback fills the progress bar and, on every fifth step, asks
 * NetworkManager to test the chosen device type with the unit number and the user token. A
 * positive result fills the bar, clears loading so the loop stops, and turns the button into Next.
 * If the window ends without one, the button becomes Retry and an alert is shown. The button
 * routes through navigateBaseOnInstallProcess on success and pops the back stack otherwise.
 */
package com.vellebex.installer.views.screens.home

import android.content.Context
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat.getString
import androidx.navigation.NavHostController
import com.vellebex.installer.R
import com.vellebex.installer.TAG_VERIFY_DEVICE_CONN_VIEW
import com.vellebex.installer.navigation.HomeScreen
import com.vellebex.installer.network.NetworkManager
import com.vellebex.installer.ui.theme.BTDInstallerTheme
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.DeviceType
import com.vellebex.installer.viewModels.InstallProcess
import com.vellebex.installer.viewModels.UserViewModel
import com.vellebex.installer.viewModels.showAlert
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Composes the check for one device type; the remembered state below is the only channel between
 * the polling coroutine and the UI.
 */
@Composable
fun VerifyDeviceConnectionScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel,
    userViewModel: UserViewModel,
    deviceType: DeviceType
) {
    BackHandler(enabled = false) { /* Do Nothing */ }

    /** Display Variables */
    val context = LocalContext.current
    // Fraction from 0 to 1 shown by the bar; the progress callback writes it, and success sets it
    // to 1.
    val progress = remember { mutableFloatStateOf(0f) }
    // True while polling runs; it disables the button and also serves as the stop signal that
    // loadProgress reads.
    val loading = remember { mutableStateOf(false) }
    val displayText = remember { mutableStateOf("") }
    // Starts as the waiting label and later becomes Next or Retry, depending on the outcome.
    val displayButtonText = remember { mutableStateOf(getString(context, R.string.waiting)) }
    // Set only after a positive connectivity result; it decides both the failure handling after
    // the loop and what the button does.
    val isSuccessful = remember { mutableStateOf(false) }

    /** Progress Bar Variables */
    val coroutineScope = rememberCoroutineScope()
    // Remembered, so recompositions reuse the one channel that the check uses and that is shut down.
    val networkManager = remember { NetworkManager() }
    // With 1000 ms steps over 45000 ms, the loop calls the callback 46 times, for times 0 through
    // 45000 inclusive, before the final call with 1.
    val interval = 1000L
    val totalTime = 45000L

    // Leaving the screen while the check runs cancels it; the channel is released with it.
    DisposableEffect(Unit) {
        onDispose { networkManager.shutdownNow() }
    }

    // Keyed on a constant, so it starts once when the screen enters composition; the work runs in
    // the remembered scope, which is cancelled when the screen leaves.
    LaunchedEffect(true) {
        loading.value = true
        coroutineScope.launch {
            loadProgress(
                interval = interval,
                totalTime = totalTime,
                stopLoading = { !loading.value },
                updateProgress = { fraction ->
                    if (loading.value) {
                        progress.floatValue = fraction
                        // Recovers the step count from the fraction: at 10000 ms the fraction is
                        // 10000/45000, and multiplying by 45000 and dividing by 1000 gives about
                        // 10. toInt truncates that value, and only counts divisible by 5 trigger a
                        // check, so the network is not hit every second. The final call with 1
                        // gives 45, so a last check also runs when the window runs out.
                        if ((fraction * totalTime / interval).toInt() % 5 == 0) {
                            displayText.value = when (deviceType) {
                                DeviceType.INSTRUMENT -> getString(
                                    context,
                                    R.string.validating_of_instrument
                                )

                                DeviceType.COMMUNICATION -> getString(
                                    context,
                                    R.string.validating_of_communication
                                )
                            }
                            // The blocking call runs on the IO dispatcher, off the main thread. The
                            // progress callback waits for it, so the next delay starts only after
                            // it returns. A slow response lengthens the whole window.
                            val connectivityResult = withContext(Dispatchers.IO) { when (deviceType) {
                                DeviceType.INSTRUMENT -> networkManager.testInstrumentConnectivity(
                                    instrumentUUID = containerViewModel.instrumentUnit.value.number.value,
                                    token = userViewModel.token.value
                                )

                                DeviceType.COMMUNICATION -> networkManager.testCommunicationConnectivity(
                                    communicationUUID = containerViewModel.communicationUnit.value.number.value,
                                    token = userViewModel.token.value
                                )
                            } }

                            // A non-null second value carries an error; it is only logged and
                            // reported, and the boolean first value alone decides success.
                            if (connectivityResult.second != null) {
                                Log.e(
                                    TAG_VERIFY_DEVICE_CONN_VIEW,
                                    "An error occurred in network call: ${connectivityResult.second}"
                                )
                                Firebase.crashlytics.log(
                                    "An error occurred in network to test device connectivity call: ${connectivityResult.second}"
                                )
                                Firebase.crashlytics.recordException(Exception("VerifyDeviceConnectionScreen - Network Call Error"))
                            }

                            // Clearing loading makes stopLoading true, so the loop exits after its
                            // current delay; the channel is then shut down because no further
                            // checks are needed.
                            if (connectivityResult.first) {
                                displayText.value = when (deviceType) {
                                    DeviceType.INSTRUMENT -> getString(
                                        context,
                                        R.string.instrument_communicated
                                    )

                                    DeviceType.COMMUNICATION -> getString(
                                        context,
                                        R.string.communication_communicated
                                    )
                                }
                                progress.floatValue = 1.0f
                                loading.value = false
                                networkManager.shutdown()
                                isSuccessful.value = true
                                displayButtonText.value = getString(context, R.string.next)
                            }
                        }
                    }
                }
            )

            // Reached when the loop ends, either by success or by the window running out; in the
            // failure case, clearing loading here re-enables the button.
            loading.value = false
            // Without a positive result, the channel is shut down, the button switches to Retry
            // and the user is warned. A later tap pops back rather than re-running the check on
            // this screen.
            if (!isSuccessful.value) {
                networkManager.shutdown()
                displayButtonText.value = getString(context, R.string.retry)
                showAlert(
                    context,
                    getString(context, R.string.something_went_wrong),
                    getString(
                        context,
                        R.string.the_devices_are_not_communicating_make_sure_the_information_is_correct_and_try_again
                    )
                )
                Firebase.crashlytics.log("Reach a not isSuccessful")
                Firebase.crashlytics.log("The instrument unit and communication unit are not talking.")
                Firebase.crashlytics.recordException(Exception("VerifyDeviceConnectionScreen - Units not talking"))
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(top = 20.dp, start = 20.dp, end = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.weight(0.5f))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            text = displayText.value,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            lineHeight = 36.sp,
            maxLines = 4
        )
        // Reads the state through a lambda, so the bar follows each progress update.
        LinearProgressIndicator(progress = { progress.floatValue }, modifier = Modifier.fillMaxWidth())
        Spacer(modifier = Modifier.weight(0.5f))
        Column(
            modifier = Modifier.padding(top = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Disabled while polling, so the user cannot leave through it in the middle of a
            // check.
            Button(
                modifier = Modifier.padding(bottom = 30.dp),
                enabled = !loading.value,
                onClick = {
                    if (isSuccessful.value) {
                        navigateBaseOnInstallProcess(
                            deviceType = deviceType,
                            containerViewModel = containerViewModel,
                            navController = navController,
                            context = context
                        )
                    } else {
                        // Retry path: the first pop leaves this screen, and a second pop runs only
                        // if an entry still lies below, so the user goes back two screens when
                        // possible. Failures are logged and reported instead of being thrown.
                        try {
                            navController.popBackStack()
                            if (navController.previousBackStackEntry != null) {
                                navController.popBackStack()
                            }
                        } catch (e: Exception) {
                            Log.e(
                                TAG_VERIFY_DEVICE_CONN_VIEW,
                                "Unable to pop the back stack to the GatherDevice Screen"
                            )
                            Firebase.crashlytics.log("Error popping back stack: ${e.message}, ${e.cause}")
                            Firebase.crashlytics.log("Unable to pop the back stack to the GatherDevice Screen")
                            Firebase.crashlytics.recordException(e)
                        }
                    }
                },
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = displayButtonText.value,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Picks the next route from the install process and device type. For INSTALL, the instrument leads
 * to InstructionGatherCommunication and the communication unit to InstructionInstallCommunication.
 * For UNINSTALL, each device type leads to its matching power-off instruction. NONE reports the
 * state and shows an alert without navigating, so the user stays on this screen.
 */
private fun navigateBaseOnInstallProcess(
    deviceType: DeviceType,
    containerViewModel: ContainerViewModel,
    navController: NavHostController,
    context: Context
) {
    when (containerViewModel.installProcess.value) {
        InstallProcess.INSTALL -> {
            when (deviceType) {
                DeviceType.INSTRUMENT ->
                    navController.navigate(HomeScreen.InstructionGatherCommunication.route)

                DeviceType.COMMUNICATION ->
                    navController.navigate(HomeScreen.InstructionInstallCommunication.route)
            }
        }

        InstallProcess.UNINSTALL -> {
            when (deviceType) {
                DeviceType.INSTRUMENT ->
                    navController.navigate(HomeScreen.InstructionPowerOffInstrument.route)

                DeviceType.COMMUNICATION ->
                    navController.navigate(HomeScreen.InstructionPowerOffCommunication.route)
            }
        }

        InstallProcess.NONE -> {
            Firebase.crashlytics.log("No Install Process")
            Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
            Firebase.crashlytics.log("DeviceType: $deviceType")
            Firebase.crashlytics.recordException(IOException("Verify Device Connection Screen - Install Process is None"))
            showAlert(
                context = context,
                title = context.getString(R.string.error_no_install_process),
                message = context.getString(R.string.something_went_wrong_please_reach_out_to_customer_support)
            )
        }
    }
}

// Advances the progress in steps of interval until totalTime has passed or loading stops
suspend fun loadProgress(
    interval: Long,
    totalTime: Long,
    stopLoading: () -> Boolean,
    updateProgress: suspend (Float) -> Unit
) {
    // Time in ms since the start; the stop check comes before each step, so a stop set during a
    // step takes effect only after that step's delay.
    var currentTime = 0L
    while (currentTime <= totalTime && !stopLoading()) {
        // updateProgress suspends, so currentTime counts finished steps rather than measuring
        // elapsed wall time.
        updateProgress(currentTime.toFloat() / totalTime)
        delay(interval)
        currentTime += interval
    }
    // Runs however the loop ended, so callers must ignore it once they have stopped, as the
    // screen's callback does by checking loading.
    updateProgress(1f) // Ensure the progress reaches 100% at the end
}

@Preview(showBackground = true)
@Composable
fun VerifyDeviceConnectionViewPreview() {
    // Renders the preview content inside the app theme for the IDE preview pane.
    BTDInstallerTheme {
        ComposableSingletonsVerifyDeviceConnectionScreen.verifyDeviceConnectionPreview()
    }
}
