/*
 * Shows the instruction step for installing the communication device: invoke composes
 * InstallCommunicationInstructionScreen with the controller and container view model, then reports
 * the step's title to setBarTitle and onRouteChange.
 */
package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.screens.home.InstallCommunicationInstructionScreen

/**
 * Route for HomeScreen.InstructionInstallCommunication; HomeScreenRouting runs it through
 * instructionInstallCommunicationScreen.
 */
internal class InstallCommunicationRoute(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        InstallCommunicationInstructionScreen(homeNavController, containerViewModel)
        // The title updates come after the screen call within the same composition and run again
        // whenever this route recomposes.
        setBarTitle(HomeScreen.InstructionInstallCommunication.getTitle(context))
        onRouteChange(HomeScreen.InstructionInstallCommunication.getTitle(context))
    }
}

/**
 * Creates a new route per call and invokes it immediately, forwarding its arguments in constructor
 * order.
 */
@Composable
fun instructionInstallCommunicationScreen(
    homeNavController: NavHostController,
    containerViewModel: ContainerViewModel,
    context: Context,
    onRouteChange: (String) -> Unit
) = InstallCommunicationRoute(homeNavController, containerViewModel, context, onRouteChange)()
