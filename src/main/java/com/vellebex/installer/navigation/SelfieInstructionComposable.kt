/*
 * Shows the selfie instruction step. invoke draws SelfieInstructionScreen with the shared nav
 * controller and view model. It then sends the title of HomeScreen.InstructionSelfie to
 * setBarTitle and onRouteChange. instructionSelfieScreen wraps construction and invocation in one
 * expression.
 */
package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.screens.home.SelfieInstructionScreen

class SelfieInstructionComposable(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
){

    @Composable
    operator fun invoke() {
        SelfieInstructionScreen(navController = homeNavController, containerViewModel = containerViewModel)
        setBarTitle(HomeScreen.InstructionSelfie.getTitle(context))

        onRouteChange(HomeScreen.InstructionSelfie.getTitle(context))
    }

}

/**
 * All four arguments go straight to the constructor, and nothing is remembered across
 * compositions.
 */
@Composable
fun instructionSelfieScreen(
    homeNavController: NavHostController,
    containerViewModel: ContainerViewModel,
    context: Context,
    onRouteChange: (String) -> Unit
) = SelfieInstructionComposable(homeNavController, containerViewModel, context, onRouteChange)()
