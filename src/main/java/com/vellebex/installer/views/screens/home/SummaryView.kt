package com.vellebex.installer.views.screens.home

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.vellebex.installer.navigation.HomeScreen
import com.vellebex.installer.ui.theme.darkBlue
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.InstallProcess
import com.vellebex.installer.viewModels.InstallType
import com.vellebex.installer.viewModels.UserViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

// Summary page: the container, device and selfie sections, the submit button,
// and the progress indicator shown while the upload runs.
@Composable
fun SummaryScreen(
    navController: NavHostController,
    containerViewModel : ContainerViewModel,
    userViewModel: UserViewModel
) {
    val context = LocalContext.current
    var loading by remember { mutableStateOf(false) }
    // Gives the effect below a key that does not change between recompositions.
    val loadingState = rememberUpdatedState(loading)
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    // Centred so the progress indicator overlays the middle of the scrolling column.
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
            SelfieView(containerViewModel.selfieImage(context), navController)
            Column(
                modifier = Modifier
                    .padding(top = 30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Disabled while loading so a second tap cannot start a second upload, and until a
                // container number has been entered.
                Button(
                    onClick = { loading=true },
                    enabled = !loading && containerViewModel.number.value.isNotEmpty(),
                    modifier = Modifier.padding(bottom = 30.dp)
                ) { Text(text = "Submit") }
            }
        }
        if (loading) {
            // The key is the State object from rememberUpdatedState, which stays the same instance
            // across recompositions, so recomposing does not restart the upload. The effect runs
            // once each time loading turns true and this block enters composition.
            LaunchedEffect(loadingState) {
                val showNextScreen = uploadData(context, containerViewModel, userViewModel)
                // Analytics are logged and navigation happens only when the upload reports
                // success. On failure the user stays on this screen.
                if (showNextScreen) {

                    val processSelected = when (containerViewModel.installProcess.value) {
                        InstallProcess.INSTALL -> "install_process"
                        InstallProcess.UNINSTALL -> "uninstall_process"
                        InstallProcess.NONE -> "none_process"
                    }

                    val platformSelected = when (containerViewModel.installType.value) {
                        InstallType.CONTAINER -> "container_platform"
                        InstallType.TRUCK -> "truck_platform"
                        InstallType.CHASSIS -> "chassis_platform"
                        // installType can be null, and that case is logged as "null_platform"
                        // rather than being skipped.
                        null -> "null_platform"
                    }

                    val bundle =  Bundle().apply {
                        putString("process_selected", processSelected)
                        putString("platform_selected", platformSelected)
                        putString("instrument_uuid", containerViewModel.instrumentUnit.value.number.value)
                        putString("communication_uuid", containerViewModel.communicationUnit.value.number.value)
                        putString(FirebaseAnalytics.Param.SCREEN_CLASS, "summary_screen_class")
                        putString(FirebaseAnalytics.Param.SCREEN_NAME, "summary_screen")
                        putString(FirebaseAnalytics.Param.ITEM_NAME, containerViewModel.number.value)
                        // The uid is null when no user is signed in, and the parameter is then
                        // stored as null.
                        putString(FirebaseAnalytics.Param.CHARACTER, FirebaseAuth.getInstance().currentUser?.uid)
                    }

                    firebaseAnalytics.logEvent("summary_submit",bundle)
                    navController.navigate(HomeScreen.Finish.route)
                }
                // Runs whether or not the upload succeeded, so the button is enabled again and the
                // indicator removed. Leaving this block also disposes the effect.
                loading=false
            }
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
