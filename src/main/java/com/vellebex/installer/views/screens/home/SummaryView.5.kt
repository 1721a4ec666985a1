package com.vellebex.installer.views.screens.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vellebex.installer.R
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.InstallProcess
import com.vellebex.installer.viewModels.InstallType
import com.vellebex.installer.views.common.TitleTextField
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

// Lays out the instrument and communication device number fields and the checkbox or error
// content chosen by install type and process.
@Composable
fun DeviceInformationView(containerViewModel: ContainerViewModel) {
    // The device numbers are themselves states; the remembered state holds that inner state.
    val instrumentDeviceNumber = remember { mutableStateOf(containerViewModel.instrumentUnit.value.number) }
    val communicationDeviceNumber = remember { mutableStateOf(containerViewModel.communicationUnit.value.number) }
    // The edit flags live only in this composition and reset to false when the view leaves it.
    val editInstrumentDeviceNumber = remember { mutableStateOf(false) }
    val editCommunicationDeviceNumber = remember { mutableStateOf(false) }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.padding(top = 20.dp)) {
        Text(stringResource(R.string.device_information), textAlign = TextAlign.Center, lineHeight = 36.sp, fontSize = 25.sp, maxLines = 1, modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
        )
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.padding(top = 10.dp)) {
            // Chassis installs show no instrument number, only the communication number.
            if (containerViewModel.installType.value != InstallType.CHASSIS) {
                // Typing writes into the captured inner number state. The remembered wrapper
                // itself is never reassigned.
                TitleTextField(stringResource(R.string.instrument_device_number), instrumentDeviceNumber.value.value, editInstrumentDeviceNumber.value, required = false) { text, edit ->
                    instrumentDeviceNumber.value.value = text
                    editInstrumentDeviceNumber.value = edit
                }
            }
            TitleTextField(stringResource(R.string.communication_device_number), communicationDeviceNumber.value.value, editCommunicationDeviceNumber.value, required = false) { text, edit ->
                communicationDeviceNumber.value.value = text
                editCommunicationDeviceNumber.value = edit
            }
        }

        when (containerViewModel.installType.value) {
            InstallType.CONTAINER -> {
                when (containerViewModel.installProcess.value) {
                    InstallProcess.INSTALL -> ContainerCheckboxes(containerViewModel)
                    // Container and truck uninstalls share one checkbox set; chassis uninstalls
                    // use their own.
                    InstallProcess.UNINSTALL -> UninstallContainerTruckCheckboxes(containerViewModel)
                    // With no install process there is nothing to check, so an error text replaces
                    // the checkboxes and a non-fatal report is sent. This runs in the composable
                    // body, so every recomposition in this state may record the report again.
                    InstallProcess.NONE -> {
                        Firebase.crashlytics.log("The install process is none.")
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
            // The install type is nullable, so null needs its own branch. It points to technical
            // support, and only the first log line tells it apart from a missing install process,
            // because the exception message is the same.
            null -> {
                Firebase.crashlytics.log("The install type is null.")
                Firebase.crashlytics.log("ContainerViewModel: $containerViewModel")
                Firebase.crashlytics.recordException(Exception("SummaryView - No Install Process."))
                Text(stringResource(R.string.something_went_wrong_there_is_no_install_process_contact_technical_support))
            }
        }
    }
}
