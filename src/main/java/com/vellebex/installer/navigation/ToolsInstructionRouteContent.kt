/*
 * Renders the tools instruction destination. instructionToolsScreen builds
 * ToolsInstructionRouteContent and invokes it, which draws ToolsInstructionScreen. It then pushes
 * the InstructionTools title to setBarTitle and to the caller's onRouteChange.
 */
package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.screens.home.ToolsInstructionScreen

/**
 * Content for the tools instruction destination; the route body runs it through instructionToolsScreen.
 */
class ToolsInstructionRouteContent(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        ToolsInstructionScreen(homeNavController, containerViewModel)

        // Both calls come after the screen is composed and repeat on each recomposition.
        // onRouteChange receives the same title string as the bar, read from context each time.
        setBarTitle(HomeScreen.InstructionTools.getTitle(context))
        onRouteChange(HomeScreen.InstructionTools.getTitle(context))
    }
}

@Composable
fun instructionToolsScreen(
    homeNavController: NavHostController,
    containerViewModel: ContainerViewModel,
    context: Context,
    onRouteChange: (String) -> Unit
) = ToolsInstructionRouteContent(homeNavController, containerViewModel, context, onRouteChange)()
