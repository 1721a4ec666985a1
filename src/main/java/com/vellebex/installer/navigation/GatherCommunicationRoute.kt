/*
 * Shows the device-gathering step for the communication device: invoke composes the shared
 * GatherDeviceScreen with DeviceType.COMMUNICATION and the barcode, container and user view
 * models, then reports the step's title to setBarTitle and onRouteChange.
 */
package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.BarcodeViewModel
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.DeviceType
import com.vellebex.installer.viewModels.UserViewModel
import com.vellebex.installer.views.screens.home.GatherDeviceScreen

/**
 * Holds its arguments for a single invoke call; gatherCommunicationDeviceScreen creates a new
 * instance each time it composes, so no state lives here between recompositions.
 */
internal class GatherCommunicationRoute(
    private val homeNavController: NavHostController,
    private val barcodeViewModel: BarcodeViewModel,
    private val containerViewModel: ContainerViewModel,
    private val userViewModel: UserViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The DeviceType constant is the only screen argument that differs from
        // GatherInstrumentRoute, which composes this same screen.
        GatherDeviceScreen(
            homeNavController,
            DeviceType.COMMUNICATION,
            barcodeViewModel,
            containerViewModel,
            userViewModel
        )
        setBarTitle(HomeScreen.GatherCommunicationDevice.getTitle(context))
        onRouteChange(HomeScreen.GatherCommunicationDevice.getTitle(context))
    }
}

@Composable
fun gatherCommunicationDeviceScreen(
    homeNavController: NavHostController,
    barcodeViewModel: BarcodeViewModel,
    containerViewModel: ContainerViewModel,
    userViewModel: UserViewModel,
    context: Context,
    onRouteChange: (String) -> Unit
) = GatherCommunicationRoute(homeNavController, barcodeViewModel, containerViewModel, userViewModel, context, onRouteChange)()
