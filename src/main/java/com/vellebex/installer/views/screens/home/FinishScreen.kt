/*
 * Shows the end of the install flow: a congratulation heading, a message picked from the view
 * model's install process, and a button that returns home. A screen-view event is logged once when
 * the screen appears. Pressing the button builds a FINISH_DONE analytics bundle from the view
 * model's process, platform, unit numbers and number, plus the signed-in user's id. It then calls
 * clearContainer and pops the back stack to the graph's start destination, keeping that
 * destination. The bundle is filled before clearContainer runs, so the event carries the values
 * the flow collected.
 */
package com.vellebex.installer.views.screens.home

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.vellebex.installer.CHASSIS_PLATFORM
import com.vellebex.installer.COMMUNICATION_UUID
import com.vellebex.installer.CONTAINER_PLATFORM
import com.vellebex.installer.FINISH_DONE
import com.vellebex.installer.FINISH_SCREEN
import com.vellebex.installer.FINISH_SCREEN_CLASS
import com.vellebex.installer.INSTALL_PROCESS
import com.vellebex.installer.INSTRUMENT_UUID
import com.vellebex.installer.NONE_PROCESS
import com.vellebex.installer.NULL_PLATFORM
import com.vellebex.installer.PLATFORM_SELECTED
import com.vellebex.installer.PROCESS_SELECTED
import com.vellebex.installer.R
import com.vellebex.installer.TRUCK_PLATFORM
import com.vellebex.installer.UNINSTALL_PROCESS
import com.vellebex.installer.ui.theme.BTDInstallerTheme
import com.vellebex.installer.ui.theme.darkBlue
import com.vellebex.installer.ui.theme.gold
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.InstallProcess
import com.vellebex.installer.viewModels.InstallType
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

/**
 * Lint's StringFormatInvalid check is suppressed for this composable; the text it shows comes from
 * string resources read through stringResource.
 */
@SuppressLint("StringFormatInvalid")
@Composable
fun FinishScreen(
    navController: NavHostController,
    containerViewModel: ContainerViewModel,
){

    val context = LocalContext.current
    // getInstance returns the shared analytics instance, so calling it on each recomposition does
    // not create new loggers.
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    // The Unit key means this effect runs only when the screen enters composition, not on
    // recomposition, so one screen view is logged per visit.
    LaunchedEffect(Unit) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, FINISH_SCREEN)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, FINISH_SCREEN_CLASS )
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    Column(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)
        .padding(30.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start
    ) {

        // This spacer and the next take weights 0.25 and 0.1, against 1 for the spacer below the
        // message. For example, 270 dp of free height splits into about 70 dp above the heading
        // and 200 dp below the message, which lifts the text above centre.
        Spacer(modifier = Modifier.weight(0.25f))

        Spacer(modifier = Modifier.weight(0.1f))

        // The heading is gold in the dark system theme and darkBlue otherwise. Here it is 30 sp,
        // while the message below is 24 sp.
        Text(
            text = stringResource(R.string.congratulations),
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp), color = if(isSystemInDarkTheme()) gold else darkBlue, fontSize = 30.sp, textAlign = TextAlign.Center,
            lineHeight = 36.sp,
            maxLines = 4,
            )

        // Exactly one message is shown, chosen by the current install process; each of the three
        // cases uses the same styling and differs only in its string resource.
        when(containerViewModel.installProcess.value){
            InstallProcess.NONE -> {
                Text(
                    text = stringResource(R.string.you_are_finish_you_can_continue_again),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 36.sp,
                    maxLines = 4,
                )
            }
            InstallProcess.INSTALL -> {
                Text(
                    text = stringResource(R.string.install_complete),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 36.sp,
                    maxLines = 4,
                )
            }
            InstallProcess.UNINSTALL -> {
                Text(
                    text = stringResource(R.string.uninstall_complete),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 36.sp,
                    maxLines = 4,
                )
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 20.dp),
            onClick = {

                //LOG EVENT FINISH DONE
                val processSelected = when(containerViewModel.installProcess.value){
                    // The enum values are mapped to the analytics string constants so the event
                    // records readable process names.
                    InstallProcess.INSTALL -> INSTALL_PROCESS
                    InstallProcess.UNINSTALL -> UNINSTALL_PROCESS
                    InstallProcess.NONE -> NONE_PROCESS
                }

                val platformSelected = when(containerViewModel.installType.value){
                    InstallType.TRUCK -> TRUCK_PLATFORM
                    InstallType.CHASSIS -> CHASSIS_PLATFORM
                    InstallType.CONTAINER -> CONTAINER_PLATFORM
                    // A missing install type still yields a value, NULL_PLATFORM, so the event is
                    // logged even when no platform was chosen.
                    null -> NULL_PLATFORM
                }

                val bundle = Bundle().apply {
                    putString(PROCESS_SELECTED, processSelected)
                    putString(PLATFORM_SELECTED, platformSelected)
                    // The instrument and communication unit numbers are read through two levels of
                    // value holders on the view model.
                    putString(INSTRUMENT_UUID, containerViewModel.instrumentUnit.value.number.value)
                    putString(COMMUNICATION_UUID, containerViewModel.communicationUnit.value.number.value)
                    putString(FirebaseAnalytics.Param.SCREEN_NAME, FINISH_SCREEN)
                    putString(FirebaseAnalytics.Param.SCREEN_CLASS, FINISH_SCREEN_CLASS)
                    // ITEM_NAME carries the view model's number, and these reads happen before
                    // clearContainer is called below.
                    putString(FirebaseAnalytics.Param.ITEM_NAME, containerViewModel.number.value)
                    // When no user is signed in, currentUser is null, the safe call yields null,
                    // and the key is stored with a null value.
                    putString(FirebaseAnalytics.Param.CHARACTER, FirebaseAuth.getInstance().currentUser?.uid)
                }

                firebaseAnalytics.logEvent(FINISH_DONE, bundle)
                // Clear the ViewModel before navigating
                containerViewModel.clearContainer()
                navController.popBackStack(
                    navController.graph.startDestinationRoute!!,
                    inclusive = false
                )
            },
            content = {
                Text(stringResource(R.string.home))
            })
    }
}


/**
 * Static preview of a similar layout with hard-coded message text. Its buttons have empty click
 * handlers and no view model is involved, so it renders without navigation or analytics.
 */
@Composable
@Preview(showSystemUi = true, showBackground = true)
fun FinishScreenPreview(){
    BTDInstallerTheme {

        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp), verticalArrangement = Arrangement.Center) {

            Text(
                text = stringResource(R.string.congratulations),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp), color = if(isSystemInDarkTheme()) gold else darkBlue, fontSize = 28.sp, textAlign = TextAlign.Center,
            )

            // Fixed-size spacers are used here instead of the weighted spacers of the live screen,
            // so the preview's spacing does not depend on screen height.
            Spacer(modifier = Modifier.size(16.dp))

            Text(
                text = "The install process is finish. You can continue, clicking the return home button or you can go back to the summary",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp), fontSize = 22.sp, textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.size(60.dp))

            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 8.dp),
                onClick = {
                },
                content = {
                    Text(stringResource(R.string.home))
                })

            // This summary button appears only in the preview; the live screen shows just the home
            // button.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 8.dp),
                onClick = {
                },
                content = {
                    Text(stringResource(R.string.summary))
                })
        }
    }

}
