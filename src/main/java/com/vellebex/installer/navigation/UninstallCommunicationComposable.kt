/*
 * Shows the uninstall-communication instruction step. invoke composes UninstallCommunicationScreen
 * first and only then reports the title of HomeScreen.InstructionUninstallCommunication to
 * setBarTitle and onRouteChange, so both see it in the same composition pass.
 * instructionUninstallCommunicationScreen constructs the class and invokes it in one expression.
 */
package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.screens.home.UninstallCommunicationScreen

class UninstallCommunicationComposable(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
){

    @Composable
    operator fun invoke() {
        UninstallCommunicationScreen(navController = homeNavController, containerViewModel = containerViewModel)
        // Within this class, context is used only for the two getTitle lookups.
        setBarTitle(HomeScreen.InstructionUninstallCommunication.getTitle(context))

        onRouteChange(HomeScreen.InstructionUninstallCommunication.getTitle(context))
    }

}

@Composable
fun instructionUninstallCommunicationScreen(
    homeNavController: NavHostController,
    containerViewModel: ContainerViewModel,
    context: Context,
    onRouteChange: (String) -> Unit
) = UninstallCommunicationComposable(homeNavController, containerViewModel, context, onRouteChange)()
