package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.screens.home.FinishScreen

/**
 * Content for the Finish destination. It implements the composable lambda type a navigation
 * destination takes, so it can be passed directly as the route body.
 */
class FinishRouteContent(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        FinishScreen(homeNavController, containerViewModel)

        // Both calls run during composition, so they repeat on every recomposition and not just
        // once per navigation.
        setBarTitle(HomeScreen.Finish.getTitle(context))
        onRouteChange(HomeScreen.Finish.getTitle(context))
    }
}
