/*
 * Shows the power-off-communication instruction step, reached through
 * instructionPowerOffCommunicationScreen. invoke draws PowerOffCommunicationScreen with the shared
 * nav controller and view model. It resolves the title of
 * HomeScreen.InstructionPowerOffCommunication twice through context, once for setBarTitle and once
 * for onRouteChange. No back handler is installed here.
 */
package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.screens.home.PowerOffCommunicationScreen

class PowerOffCommunicationComposable(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
){

    @Composable
    operator fun invoke() {
        PowerOffCommunicationScreen(navController = homeNavController, containerViewModel = containerViewModel)
        setBarTitle(HomeScreen.InstructionPowerOffCommunication.getTitle(context))

        onRouteChange(HomeScreen.InstructionPowerOffCommunication.getTitle(context))
    }

}

/**
 * Creates a new PowerOffCommunicationComposable on each composition and invokes it at once, so
 * nothing is remembered between passes.
 */
@Composable
fun instructionPowerOffCommunicationScreen(
    homeNavController: NavHostController,
    containerViewModel: ContainerViewModel,
    context: Context,
    onRouteChange: (String) -> Unit
) = PowerOffCommunicationComposable(homeNavController, containerViewModel, context, onRouteChange)()
