/*
 * Collects the unit number for an instrument or communication device, either typed into a text
 * field or taken from a scanned barcode, and stores it in the matching unit held by
 * ContainerViewModel. On each recomposition, a pending barcode in BarcodeViewModel is copied into
 * the unit and then cleared. The Next button validates the number through a NetworkManager using
 * the user's token, records the device on success, and then hands off to
 * navigateBaseOnInstallProcess. That helper picks the next route from the install process and the
 * device type.
 */
package com.vellebex.installer.views.screens.home

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.vellebex.installer.R
import com.vellebex.installer.navigation.HomeScreen
import com.vellebex.installer.network.NetworkManager
import com.vellebex.installer.ui.theme.BTDInstallerTheme
import com.vellebex.installer.viewModels.BarcodeViewModel
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.DeviceType
import com.vellebex.installer.viewModels.InstallProcess
import com.vellebex.installer.viewModels.UserViewModel
import com.vellebex.installer.viewModels.showAlert
import com.vellebex.installer.views.common.TitleTextField
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import java.io.IOException

@Composable
fun GatherDeviceScreen(
    navController: NavHostController,
    deviceType: DeviceType,
    barcodeViewModel: BarcodeViewModel,
    containerViewModel: ContainerViewModel,
    userViewModel: UserViewModel
) {
    // Holds the second value that TitleTextField passes to its change callback. It is given back
    // to the field as its error flag and, while true, keeps the Next button disabled.
    var isTextFieldFocused by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Take over a scanned barcode as the unit number
    val scannedBarcode = barcodeViewModel.scannedBarcode.value
    // This block runs on every recomposition, not once. A null or blank barcode is ignored, and a
    // usable one overwrites whatever number was already in the unit for the current device type.
    scannedBarcode?.takeIf { it.isNotBlank() }?.let { barcode ->
        when (deviceType) {
            DeviceType.INSTRUMENT -> containerViewModel.instrumentUnit.value.setNumber(barcode)

            DeviceType.COMMUNICATION -> containerViewModel.communicationUnit.value.setNumber(barcode)
        }
        // Resetting the stored barcode makes the isNotBlank check fail on later recompositions.
        // Without this, every recomposition would write the scanned value over anything the user
        // types afterwards.
        barcodeViewModel.updateBarcodeData("")
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // Together with the 0.5 weight below, this splits the free vertical space 1:2: one third
        // above the field and two thirds between the scan button and Next.
        Spacer(modifier = Modifier.weight(0.25f))

        // Unit number input
        val handleValueChange = remember(deviceType, containerViewModel) {
            { newValue: String, newIsFocused: Boolean ->
                when (deviceType) {
                    DeviceType.INSTRUMENT -> containerViewModel.instrumentUnit.value.setNumber(newValue)

                    DeviceType.COMMUNICATION -> containerViewModel.communicationUnit.value.setNumber(newValue)
                }
                isTextFieldFocused = newIsFocused
            }
        }

        // fieldInfo reads the unit's number state directly. Any write from typing or from a
        // barcode therefore recomposes the field with the new text.
        TitleTextField(
            title = context.getString(deviceType.getStateStringResId()),
            fieldInfo = when (deviceType) {
                DeviceType.INSTRUMENT -> containerViewModel.instrumentUnit.value.number.value
                DeviceType.COMMUNICATION -> containerViewModel.communicationUnit.value.number.value
            },
            error = isTextFieldFocused,
            onValueChange = handleValueChange
        )

        // Scan QR code button
        val onClickQRScan = remember(navController) {
            { navController.navigate(HomeScreen.ShowQRScanner.route) }
        }

        Button(
            onClick = onClickQRScan,
            modifier = Modifier.padding(bottom = 30.dp),
            enabled = true,
            content = {
                Text(stringResource(R.string.use_qr_code))
            }
        )

        Spacer(modifier = Modifier.weight(0.5f))

        // Submit button, validates the unit before moving on
        val onClickFormSubmit = remember(deviceType, context, containerViewModel, userViewModel, navController) {
            // The label lets each failure branch leave the click handler early, after shutting the
            // network manager down. That skips storing the device and the navigation below.
            onClickFormSubmit@{
                // A new NetworkManager is created for each click. Every exit path calls shutdown
                // on it: both failure branches in each device type and the success path after the
                // outer when.
                val networkManager = NetworkManager()
                when (deviceType) {
                    DeviceType.INSTRUMENT -> {
                        // The pair is used right away, so from this handler's point of view the
                        // call has finished when it returns. The error is checked before the
                        // result, so a reported error always takes priority over the validity
                        // flag.
                        val (result, error) = networkManager.validateInstrumentUnit(
                            context, containerViewModel.instrumentUnit.value.number.value, userViewModel.token.value
                        )
                        when {
                            error != null -> {
                                // If the error carries no message, toString on the null yields the
                                // text "null", and that text becomes the alert's first string.
                                val errorMessage = error.message.toString()
                                showAlert(
                                    context,
                                    errorMessage,
                                    context.getString(R.string.there_was_an_issue_when_trying_to_validate_instrument_unit_please_try_again_if_this_issue_continues_reach_out_to_technical_support)
                                )
                                networkManager.shutdown()
                                return@onClickFormSubmit
                            }

                            // This branch covers a call that completed without error but reported
                            // the unit as invalid. It shows a fixed message instead of one from
                            // the error.
                            !result -> {
                                showAlert(
                                    context,
                                    context.getString(R.string.instrument_unit_not_valid),
                                    context.getString(R.string.there_was_an_issue_when_trying_to_validate_instrument_unit_please_try_again_if_this_issue_continues_reach_out_to_technical_support)
                                )
                                networkManager.shutdown()
                                return@onClickFormSubmit
                            }

                            else -> containerViewModel.setInstrumentDevice(
                                containerViewModel.instrumentUnit.value.number.value, true
                            )
                        }
                    }

                    // This mirrors the instrument branch, but uses the communication unit, its
                    // validation call, its setter and its alert strings.
                    DeviceType.COMMUNICATION -> {
                        val (result, error) = networkManager.validateCommunicationUnit(
                            context, containerViewModel.communicationUnit.value.number.value, userViewModel.token.value
                        )
                        when {
                            error != null -> {
                                val errorMessage = error.message.toString()
                                showAlert(
                                    context,
                                    errorMessage,
                                    context.getString(R.string.there_was_an_issue_when_trying_to_validate_communication_unit_please_try_again_if_this_issue_continues_reach_out_to_technical_support)
                                )
                                networkManager.shutdown()
                                return@onClickFormSubmit
                            }

                            !result -> {
                                showAlert(
                                    context,
                                    context.getString(R.string.communication_unit_not_valid),
                                    context.getString(R.string.there_was_an_issue_when_trying_to_validate_communication_unit_please_try_again_if_this_issue_continues_reach_out_to_technical_support)
                                )
                                networkManager.shutdown()
                                return@onClickFormSubmit
                            }

                            else -> containerViewModel.setCommunicationDevice(
                                containerViewModel.communicationUnit.value.number.value, true
                            )
                        }
                    }
                }
                // This line is reached only after the success branch has stored the device, so
                // navigation never happens for an invalid or failed unit.
                networkManager.shutdown()
                navigateBaseOnInstallProcess(deviceType, containerViewModel, navController, context)
            }
        }

        // Example: if the number is "" or the focus flag is true, the button stays disabled. With
        // a non-empty number such as "123" and the flag false, the button is enabled.
        Button(
            onClick = onClickFormSubmit,
            modifier = Modifier.padding(bottom = 30.dp),
            enabled = when (deviceType) {
                DeviceType.INSTRUMENT -> containerViewModel.instrumentUnit.value.number.value.isNotEmpty() && !isTextFieldFocused
                DeviceType.COMMUNICATION -> containerViewModel.communicationUnit.value.number.value.isNotEmpty() && !isTextFieldFocused
            },
            content = {
                Text(stringResource(R.string.next))
            }
        )
    }
}

/**
 * The route depends on two inputs. INSTALL leads to the power-instruction screen for the device
 * type, and UNINSTALL leads to the verify screen for it. NONE does not navigate: it reports the
 * state and shows an alert, leaving the user on this screen with the device already stored.
 */
private fun navigateBaseOnInstallProcess(
    deviceType: DeviceType, containerViewModel: ContainerViewModel, navController: NavHostController, context: Context
) {
    when (containerViewModel.installProcess.value) {
        InstallProcess.INSTALL -> when (deviceType) {
            DeviceType.INSTRUMENT -> navController.navigate(HomeScreen.InstructionPowerInstrument.route)
            DeviceType.COMMUNICATION -> navController.navigate(HomeScreen.InstructionPowerCommunication.route)
        }

        InstallProcess.UNINSTALL -> when (deviceType) {
            DeviceType.INSTRUMENT -> navController.navigate(HomeScreen.VerifyInstrumentDevice.route)
            DeviceType.COMMUNICATION -> navController.navigate(HomeScreen.VerifyCommunicationDevice.route)
        }

        InstallProcess.NONE -> {
            // These log lines are written before recordException, so Crashlytics attaches them as
            // context to the non-fatal report that follows.
            Firebase.crashlytics.log("Hit None in install process")
            Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
            Firebase.crashlytics.log("DeviceType: $deviceType")

            Firebase.crashlytics.recordException(IOException("GatherDeviceScreen - Install Process is None"))

            showAlert(
                context,
                context.getString(R.string.error_no_install_process),
                context.getString(R.string.something_went_wrong_please_reach_out_to_customer_support)
            )
        }
    }
}

/**
 * The preview builds fresh view models with their no-argument constructors and an in-memory nav
 * controller. It shows the instrument variant with an empty number, so Next starts disabled.
 */
@Preview
@Composable
fun GatherDeviceScreenViewPreview() {
    BTDInstallerTheme {
        val navController = rememberNavController()
        val barcodeViewModel = BarcodeViewModel()
        val containerViewModel = ContainerViewModel()
        val userViewModel = UserViewModel()
        GatherDeviceScreen(
            navController,
            DeviceType.INSTRUMENT,
            barcodeViewModel,
            containerViewModel,
            userViewModel
        )
    }
}
