/*
 * Hosts the platform selection step of the home graph. invoke draws PlatformSelectionScreen, which
 * takes the view model under the parameter name viewModel rather than containerViewModel. It then
 * sends the title of HomeScreen.Platform to setBarTitle and onRouteChange. platformScreen builds
 * the class and calls it immediately.
 */
package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.screens.home.PlatformSelectionScreen

class PlatformSelectionComposable(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
){

    @Composable
    operator fun invoke() {
        PlatformSelectionScreen(navController = homeNavController, viewModel = containerViewModel)
        setBarTitle(HomeScreen.Platform.getTitle(context))

        onRouteChange(HomeScreen.Platform.getTitle(context))
    }
}

/**
 * A fresh instance is built on each call. No state is lost, because every field is a constructor
 * input.
 */
@Composable
fun platformScreen(
    homeNavController: NavHostController,
    containerViewModel: ContainerViewModel,
    context: Context,
    onRouteChange: (String) -> Unit
) = PlatformSelectionComposable(homeNavController, containerViewModel, context, onRouteChange)()
