/*
 * Shows the power-off-instrument instruction step of the home graph. invoke draws
 * PowerOffInstrumentScreen with homeNavController and containerViewModel. It then passes the title
 * of HomeScreen.InstructionPowerOffInstrument to setBarTitle and then to onRouteChange.
 */
package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.screens.home.PowerOffInstrumentScreen

class PowerOffInstrumentComposable(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
){

    @Composable
    operator fun invoke() {
        PowerOffInstrumentScreen(navController = homeNavController, containerViewModel = containerViewModel)
        setBarTitle(HomeScreen.InstructionPowerOffInstrument.getTitle(context))

        // This fires on every recomposition, so the receiver sees the same title repeatedly while
        // the step stays on screen.
        onRouteChange(HomeScreen.InstructionPowerOffInstrument.getTitle(context))
    }

}

@Composable
fun instructionPowerOffInstrumentScreen(
    homeNavController: NavHostController,
    containerViewModel: ContainerViewModel,
    context: Context,
    onRouteChange: (String) -> Unit
) = PowerOffInstrumentComposable(homeNavController, containerViewModel, context, onRouteChange)()
