/*
 * Shows the install instrument instruction screen and publishes its title. The top-level
 * composable constructs a route from the nav controller, view model, context and callback and
 * calls it immediately. invoke renders the screen, then passes the
 * HomeScreen.InstructionInstallInstrument title to setBarTitle and onRouteChange.
 */
package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.screens.home.InstallInstrumentInstructionScreen

class InstallInstrumentInstructionRoute(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
) {

    val screen = HomeScreen.InstructionInstallInstrument

    @Composable
    operator fun invoke() {
        InstallInstrumentInstructionScreen(
            navController = homeNavController,
            containerViewModel = containerViewModel,
        )

        // Both title calls run after the screen in the same composition pass and repeat on every
        // recomposition, each computing the title again.
        setBarTitle(screen.getTitle(context))
        onRouteChange(screen.getTitle(context))
    }
}

@Composable
fun instructionInstallInstrumentScreen(
    homeNavController: NavHostController,
    containerViewModel: ContainerViewModel,
    context: Context,
    onRouteChange: (String) -> Unit
) = InstallInstrumentInstructionRoute(homeNavController, containerViewModel, context, onRouteChange)()
