/*
 * Shows the container-number step: invoke composes ContainerNumberScreen with the controller, an
 * image from the view model and the view model itself, then passes the step's title to setBarTitle
 * and onRouteChange; containerNumberScreen builds the route and runs it at once.
 */
package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.screens.home.ContainerNumberScreen

/**
 * Route for HomeScreen.ContainerNumber; HomeScreenRouting runs it through containerNumberScreen.
 */
internal class ContainerNumberRoute(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // containerImage(context) runs in the composition body, so it is called again on each
        // recomposition of this route.
        ContainerNumberScreen(
            homeNavController,
            containerViewModel.containerImage(context),
            containerViewModel
        )
        setBarTitle(HomeScreen.ContainerNumber.getTitle(context))
        // This also runs on every recomposition, so the callback may get the same title many
        // times.
        onRouteChange(HomeScreen.ContainerNumber.getTitle(context))
    }
}

@Composable
fun containerNumberScreen(
    homeNavController: NavHostController,
    containerViewModel: ContainerViewModel,
    context: Context,
    onRouteChange: (String) -> Unit
) = ContainerNumberRoute(homeNavController, containerViewModel, context, onRouteChange)()
