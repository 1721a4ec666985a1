/*
 * Shows a screen asking which platform to install on, with a Container button and a Truck button.
 * Each button logs a Firebase Analytics select-content event tagged with the chosen platform. It
 * then clears the install type on the passed-in view model, sets the matching install type, and
 * navigates to the instruction tools route. The steps run in that fixed order, so the event is
 * logged and the install type is updated before the next route opens.
 */
package com.vellebex.installer.views.screens.home

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.vellebex.installer.CONTAINER_PLATFORM
import com.vellebex.installer.PLATFORM_SCREEN
import com.vellebex.installer.PLATFORM_SCREEN_CLASS
import com.vellebex.installer.PLATFORM_SELECTED
import com.vellebex.installer.R
import com.vellebex.installer.TRUCK_PLATFORM
import com.vellebex.installer.navigation.HomeScreen
import com.vellebex.installer.ui.theme.BTDInstallerTheme
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.InstallType
import com.google.firebase.analytics.FirebaseAnalytics

@Composable
fun PlatformSelectionScreen(navController : NavHostController, viewModel : ContainerViewModel) {
    val context = LocalContext.current
    // getInstance hands back the shared analytics instance, so calling it on each recomposition
    // does not create a new analytics client.
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // This spacer and the one at the bottom both have weight 1, so they split the free height
        // equally and keep the title and buttons vertically centred.
        Spacer(modifier = Modifier.weight(1f))
        // With 30 sp text and a 36 sp line height, long translations wrap to at most four lines;
        // anything longer is clipped because no overflow mode is set.
        Text(
            stringResource(R.string.which_platform),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 40.dp),
            fontSize = 30.sp,
            textAlign = TextAlign.Center,
            lineHeight = 36.sp,
            maxLines = 4
        )
        // remember keyed on analytics, view model and nav controller keeps the same click lambda
        // across recompositions until one of those three objects changes.
        Button(
            onClick = remember(firebaseAnalytics, viewModel, navController) {
                {
                    val bundle = Bundle()
                    // The METHOD value is a fixed readable label, while PLATFORM_SELECTED carries
                    // the platform constant that analytics can group on.
                    bundle.putString(FirebaseAnalytics.Param.METHOD, "Container platform selected")
                    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, PLATFORM_SCREEN_CLASS)
                    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, PLATFORM_SCREEN)
                    bundle.putString(PLATFORM_SELECTED, CONTAINER_PLATFORM)
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
                    // The old type is cleared before the new one is set, and both happen before
                    // navigate, so the install type is already updated when the instruction tools
                    // route opens.
                    viewModel.clearInstallType()
                    viewModel.setInstallType(InstallType.CONTAINER)
                    navController.navigate(HomeScreen.InstructionTools.route)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 10.dp)
        ) {
            Text(
                stringResource(R.string.container),
            )
        }
        // Same sequence as the Container button; only the METHOD label, the platform constant and
        // InstallType.TRUCK differ.
        Button(
            onClick = remember(firebaseAnalytics, viewModel, navController) {
                {
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.METHOD, "Truck platform selected")
                    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, PLATFORM_SCREEN_CLASS)
                    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, PLATFORM_SCREEN)
                    bundle.putString(PLATFORM_SELECTED, TRUCK_PLATFORM)
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
                    viewModel.clearInstallType()
                    viewModel.setInstallType(InstallType.TRUCK)
                    navController.navigate(HomeScreen.InstructionTools.route)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 10.dp)
        ) {
            Text(
                stringResource(R.string.truck)
            )
        }
        // This is the bottom spacer that balances the top one.
        Spacer(modifier = Modifier.weight(1f))
    }
}

@Preview
@Composable
fun PlatformSelectionPreview() {
    // The preview gets a nav controller that is not tied to the app's navigation graph, plus a
    // freshly constructed ContainerViewModel, all inside the app theme.
    val navController = rememberNavController()
    BTDInstallerTheme {
        PlatformSelectionScreen(navController, ContainerViewModel())
    }
}
