/*
 * Shows the summary step: invoke composes SummaryScreen with the controller and the container and
 * user view models, then reports the summary title to setBarTitle and onRouteChange.
 */
package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.UserViewModel
import com.vellebex.installer.views.screens.home.SummaryScreen

/**
 * Route for HomeScreen.Summary; HomeScreenRouting runs it through summaryScreen.
 */
internal class SummaryRoute(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val userViewModel: UserViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The screen gets both view models directly; this route reads nothing from them itself.
        SummaryScreen(homeNavController, containerViewModel, userViewModel)
        setBarTitle(HomeScreen.Summary.getTitle(context))
        onRouteChange(HomeScreen.Summary.getTitle(context))
    }
}

/**
 * Builds a SummaryRoute per call; its constructor takes containerViewModel before userViewModel,
 * the reverse of WelcomeRoute.
 */
@Composable
fun summaryScreen(
    homeNavController: NavHostController,
    containerViewModel: ContainerViewModel,
    userViewModel: UserViewModel,
    context: Context,
    onRouteChange: (String) -> Unit
) = SummaryRoute(homeNavController, containerViewModel, userViewModel, context, onRouteChange)()
