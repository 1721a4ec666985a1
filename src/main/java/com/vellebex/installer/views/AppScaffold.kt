/*
 * Hosts the signed-in tab navigation inside a Material 3 Scaffold. Tab screens run on a nav
 * controller of their own, created here. The login controller is passed down to TabRouting
 * unchanged. The bar title is a local state that only TabRouting's callback writes.
 */
package com.vellebex.installer.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.vellebex.installer.navigation.TabRouting
import com.vellebex.installer.navigation.TabSelection
import com.vellebex.installer.viewModels.UserViewModel

/**
 * The signed-in shell: the top bar shows the title the current screen reports through
 * onRouteChanged, and the bottom bar switches between the Home, Profile and Help tabs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScaffold(userViewModel: UserViewModel, loginNavController: NavHostController) {
    val context = LocalContext.current
    val navController = rememberNavController()
    // Starts empty, so the bar shows no title until the first screen reports one.
    var title by remember { mutableStateOf("") }
    // Read as state, so the bottom bar recomposes and moves its selection each time the back stack
    // changes; it is null before any destination is shown.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route

    Scaffold(
        topBar = { TopAppBar(title = { Text(title) }) },
        bottomBar = {
            NavigationBar {
                // This list sets which tabs exist and their order in the bar.
                listOf(TabSelection.HomeScreen, TabSelection.ProfileScreen, TabSelection.HelpScreen).forEach { tab ->
                    NavigationBarItem(
                        selected = currentRoute == tab.route,
                        onClick = {
                            navController.navigate(tab.route) {
                                // Popping to the start destination keeps at most one tab screen
                                // above it instead of stacking a new one per tap, and saveState
                                // keeps the stack of the tab being left.
                                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                // Tapping the tab already on top does not push a second copy of
                                // it.
                                launchSingleTop = true
                                // Reopening a tab brings back the stack saved when it was left.
                                restoreState = true
                            }
                        },
                        icon = { Icon(tab.icon, contentDescription = tab.getTitle(context)) },
                        label = { Text(tab.getTitle(context)) }
                    )
                }
            }
        }
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // This lambda is onRouteChanged; each screen's title lands in the state the top bar
            // reads.
            TabRouting(navController, userViewModel, loginNavController) { title = it }
        }
    }
}
