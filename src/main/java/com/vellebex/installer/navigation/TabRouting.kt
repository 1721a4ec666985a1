/*
 * Hosts the three tab destinations in a NavHost that starts at the home route, and each
 * destination reports a bar title through onRouteChanged whenever its content composes. Profile
 * and Help report their TabSelection string titles, while Home reports barTitle, which only
 * changes through setBarTitle.
 */
package com.vellebex.installer.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.vellebex.installer.viewModels.UserViewModel
import com.vellebex.installer.views.screens.HelpScreen
import com.vellebex.installer.views.screens.ProfileScreen

/**
 * Shared by every TabRouting call and empty at start, so Home reports an empty title until
 * setBarTitle has run.
 */
private var barTitle = ""

fun setBarTitle(title: String) {
    barTitle = title
}

@Composable
fun TabRouting(
    navController: NavHostController,
    userViewModel: UserViewModel,
    loginNavController: NavHostController,
    onRouteChanged: (String) -> Unit
) {
    val context = LocalContext.current
    NavHost(
        navController = navController,
        startDestination = TabSelection.HomeScreen.route,
        builder = remember<NavGraphBuilder.() -> Unit>(onRouteChanged, context, userViewModel, loginNavController) {
            {
                composable(TabSelection.ProfileScreen.route) {
                    onRouteChanged(TabSelection.ProfileScreen.getTitle(context = context))
                    ProfileScreen(userViewModel, loginNavController)
                }
                composable(TabSelection.HelpScreen.route) {
                    onRouteChanged(TabSelection.HelpScreen.getTitle(context = context))
                    HelpScreen()
                }
                composable(TabSelection.HomeScreen.route) {
                    onRouteChanged(barTitle)
                    HomeScreenRouting(userViewModel, onRouteChanged)
                }
            }
        }
    )
}
