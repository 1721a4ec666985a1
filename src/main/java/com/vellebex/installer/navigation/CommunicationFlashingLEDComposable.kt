/*
 * Shows the communication flashing-LED step of the home graph and holds the system back press
 * while it is visible. invoke installs the back handler, draws CommunicationFlashingLEDScreen with
 * the shared nav controller and view model, and then passes one localized title to setBarTitle and
 * to onRouteChange. communicationFlashingLEDScreen builds the class and calls it in one
 * expression.
 */
package com.vellebex.installer.navigation

import android.content.Context
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.TAG_HOME_ROUTING
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.screens.home.CommunicationFlashingLEDScreen

class CommunicationFlashingLEDComposable(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val context: Context,
    private val onRouteChange: (String) -> Unit
){

    @Composable
    operator fun invoke() {
        // Disable back navigation
        BackHandler(enabled = true) {
            Log.i(TAG_HOME_ROUTING,"Back Button Pressed. Back is blocked to prevent calling verify communication again")
        }
        CommunicationFlashingLEDScreen(navController = homeNavController, containerViewModel = containerViewModel)
        setBarTitle(HomeScreen.CommunicationFlashingLED.getTitle(context))

        // onRouteChange gets the display title, not a route string. It is called on every
        // recomposition, not once per visit.
        onRouteChange(HomeScreen.CommunicationFlashingLED.getTitle(context))

    }
}

@Composable
fun communicationFlashingLEDScreen(
    homeNavController: NavHostController,
    containerViewModel: ContainerViewModel,
    context: Context,
    onRouteChange: (String) -> Unit
) = CommunicationFlashingLEDComposable(homeNavController, containerViewModel, context, onRouteChange)()
