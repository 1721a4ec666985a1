package com.vellebex.installer.views.screens.home

import android.content.Context
import androidx.compose.runtime.MutableState
import com.vellebex.installer.R
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.InstallProcess
import com.vellebex.installer.viewModels.InstallType
import com.vellebex.installer.viewModels.UserViewModel
import com.vellebex.installer.viewModels.showAlert
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private fun readSummaryFlag(state: MutableState<Boolean>): Boolean = state.value

private fun writeSummaryFlag(
    state: MutableState<Boolean>,
    newValue: Boolean,
) {
    // Writing a Compose MutableState causes anything that read this flag to recompose.
    state.value = newValue
}

private suspend fun uploadData(
    context: Context,
    containerViewModel: ContainerViewModel,
    userViewModel: UserViewModel,
): Boolean {
    // A null install type fails before the install process is read. EVENT_GATE and EVENT share the
    // truck/container handlers, while CHASSIS_QUIET_ZONE uses the chassis handlers.
    when (containerViewModel.installType.value) {
        null -> {
            return noInstallType(context)
        }
        InstallType.EVENT_GATE, InstallType.EVENT -> {
            // Every branch returns, so each type and process pair ends in exactly one handler.
            // NONE reports an error and uploads nothing.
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
        InstallType.CHASSIS_QUIET_ZONE -> {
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

private suspend fun noInstallProcess(context: Context): Boolean {
    Firebase.crashlytics.log("Pair Device Result Issue: No Install Process")
    Firebase.crashlytics.recordException(
        Exception("SummaryView - Issue With the Upload Container, No Install Process"),
    )
    // The alert is shown on the main thread because this suspend function may be called from a
    // background dispatcher. Crashlytics records the issue before the user sees it.
    withContext(Dispatchers.Main) {
        val title = context.getString(R.string.error_no_install_process)
        val body = context.getString(R.string.something_went_wrong_please_reach_out_to_customer_support)
        showAlert(context, title, body)
    }
    // Always false, so callers treat a missing install process as a failed upload.
    return false
}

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
    // Always false, like the missing-process case.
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
