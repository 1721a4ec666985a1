/*
 * Renders the finish destination. finishScreen builds FinishRouteContent and invokes it, which
 * draws FinishScreen. It then reports the Finish title twice, once to setBarTitle and once to the
 * caller's onRouteChange.
 */
package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.screens.home.FinishScreen

/**
 * Content for the Finish destination; the route body runs it through finishScreen.
 */
class FinishRouteContent(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        FinishScreen(homeNavController, containerViewModel)

        // Both title calls run on every recomposition, not once per visit, and each one looks up
        // the title from context again.
        setBarTitle(HomeScreen.Finish.getTitle(context))
        onRouteChange(HomeScreen.Finish.getTitle(context))
    }
}

@Composable
fun finishScreen(
    homeNavController: NavHostController,
    containerViewModel: ContainerViewModel,
    context: Context,
    onRouteChange: (String) -> Unit
) = FinishRouteContent(homeNavController, containerViewModel, context, onRouteChange)()
