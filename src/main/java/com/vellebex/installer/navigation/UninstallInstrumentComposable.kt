/*
 * Shows the uninstall-instrument instruction step. invoke draws UninstallInstrumentScreen with
 * homeNavController and containerViewModel. It then gives the title of
 * HomeScreen.InstructionUninstallInstrument to setBarTitle and to onRouteChange.
 * instructionUninstallInstrumentScreen builds the class and calls it immediately, and no back
 * handler is installed here.
 */
package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.screens.home.UninstallInstrumentScreen

class UninstallInstrumentComposable(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
){

    @Composable
    operator fun invoke() {
        UninstallInstrumentScreen(navController = homeNavController, containerViewModel = containerViewModel)
        setBarTitle(HomeScreen.InstructionUninstallInstrument.getTitle(context))

        // onRouteChange receives the display title, not a route string, on each recomposition.
        onRouteChange(HomeScreen.InstructionUninstallInstrument.getTitle(context))
    }

}

@Composable
fun instructionUninstallInstrumentScreen(
    homeNavController: NavHostController,
    containerViewModel: ContainerViewModel,
    context: Context,
    onRouteChange: (String) -> Unit
) = UninstallInstrumentComposable(homeNavController, containerViewModel, context, onRouteChange)()
