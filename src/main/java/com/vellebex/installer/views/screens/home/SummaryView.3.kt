package com.vellebex.installer.views.screens.home

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import com.vellebex.installer.R
import com.vellebex.installer.network.NetworkManager
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.UserViewModel
import com.vellebex.installer.viewModels.showAlert
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Upload helpers for the summary screen; failed uploads are reported to the user and to crash logging.
private suspend fun uploadContainerTruck(context: Context, containerViewModel: ContainerViewModel, userViewModel: UserViewModel): Boolean {
    val networkManager = NetworkManager()
    // The three requests run one after another, and all three run even when an earlier one fails.
    // In each result, second is the success flag and first is text added to the failure alert.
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

    // This reports success only when pairing and both image uploads all succeeded. Any single
    // failure returns false.
    if (pairDeviceResult.second && uploadContainerImageResult.second && uploadSelfieResult.second) {
        networkManager.shutdown()
        return true
    } else {
        Log.e("SummaryView", "Pair Device Result Issue: $pairDeviceResult")
        Log.e("SummaryView", "Upload Container Image Issue: $uploadContainerImageResult")
        Log.e("SummaryView", "Upload Selfie Image Issue: $uploadSelfieResult")
        Firebase.crashlytics.log("Pair Device Result Issue: $pairDeviceResult")
        Firebase.crashlytics.log("Upload Container Image Issue: $uploadContainerImageResult")
        Firebase.crashlytics.log("Upload Selfie Image Issue: $uploadSelfieResult")
        // The Crashlytics log lines above must come before this call so they are attached to this
        // non-fatal report.
        Firebase.crashlytics.recordException(Exception("SummaryView - Issue With the Upload Container"))
        withContext(Dispatchers.Main) {
            // The alert body is the base message followed by the three result texts, joined with
            // no separator.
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
        // The manager is shut down on both the success and failure paths before returning.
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
