/*
 * Shows the welcome step: invoke composes WelcomeScreen with the controller, the user's name and
 * the container view model, then reports the welcome title to setBarTitle and onRouteChange.
 */
package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.UserViewModel
import com.vellebex.installer.views.screens.home.WelcomeScreen

/**
 * Route for HomeScreen.Welcome; HomeScreenRouting runs it through welcomeScreen.
 */
internal class WelcomeRoute(
    private val homeNavController: NavHostController,
    private val userViewModel: UserViewModel,
    private val containerViewModel: ContainerViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The name is read from userProfile.value when this composes; if the profile or its name
        // is null, the screen gets an empty string.
        WelcomeScreen(homeNavController, userViewModel.userProfile.value?.name ?: "", containerViewModel)
        setBarTitle(HomeScreen.Welcome.getTitle(context))
        onRouteChange(HomeScreen.Welcome.getTitle(context))
    }
}

/**
 * The constructor takes userViewModel before containerViewModel, and this wrapper forwards them in
 * that order.
 */
@Composable
fun welcomeScreen(
    homeNavController: NavHostController,
    userViewModel: UserViewModel,
    containerViewModel: ContainerViewModel,
    context: Context,
    onRouteChange: (String) -> Unit
) = WelcomeRoute(homeNavController, userViewModel, containerViewModel, context, onRouteChange)()
