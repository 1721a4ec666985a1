/*
 * Shows the connection check for the instrument: invoke composes VerifyDeviceConnectionScreen with
 * the controller, the container and user view models and DeviceType.INSTRUMENT, then reports the
 * step's title to setBarTitle and onRouteChange.
 */
package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.DeviceType
import com.vellebex.installer.viewModels.UserViewModel
import com.vellebex.installer.views.screens.home.VerifyDeviceConnectionScreen

internal class VerifyInstrumentRoute(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val userViewModel: UserViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Here the DeviceType goes last, whereas GatherDeviceScreen takes it second; keep each
        // call matched to its own screen's order.
        VerifyDeviceConnectionScreen(
            homeNavController,
            containerViewModel,
            userViewModel,
            DeviceType.INSTRUMENT
        )
        setBarTitle(HomeScreen.VerifyInstrumentDevice.getTitle(context))
        onRouteChange(HomeScreen.VerifyInstrumentDevice.getTitle(context))
    }
}

/**
 * Makes a new route on each call and invokes it at once, so nothing carries over between
 * compositions.
 */
@Composable
fun verifyInstrumentDeviceScreen(
    homeNavController: NavHostController,
    containerViewModel: ContainerViewModel,
    userViewModel: UserViewModel,
    context: Context,
    onRouteChange: (String) -> Unit
) = VerifyInstrumentRoute(homeNavController, containerViewModel, userViewModel, context, onRouteChange)()
