/*
 * Renders DeviceLightAreOnScreen for the solid-LED step and reports that step's title upward.
 * invoke draws the screen with the shared nav controller and view model. It then hands the title
 * of HomeScreen.DevicesSolidLED to setBarTitle and onRouteChange. Unlike the flashing-LED steps,
 * no back handler is installed here.
 */
package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.screens.home.DeviceLightAreOnScreen

class DevicesSolidLEDComposable(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
){

    @Composable
    operator fun invoke() {
        DeviceLightAreOnScreen(navController = homeNavController, containerViewModel = containerViewModel)
        setBarTitle(HomeScreen.DevicesSolidLED.getTitle(context))

        // This runs on every recomposition and passes the display title rather than a route id.
        onRouteChange(HomeScreen.DevicesSolidLED.getTitle(context))
    }
}

@Composable
fun devicesSolidLEDScreen(
    homeNavController: NavHostController,
    containerViewModel: ContainerViewModel,
    context: Context,
    onRouteChange: (String) -> Unit
) = DevicesSolidLEDComposable(homeNavController, containerViewModel, context, onRouteChange)()
