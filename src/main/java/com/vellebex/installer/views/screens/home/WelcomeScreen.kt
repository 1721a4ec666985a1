/*
 * Builds the app's welcome screen: a logo, a greeting that appends the passed name, and one button
 * that starts the install flow. Pressing the button logs an analytics selection event, marks the
 * shared ContainerViewModel as being in the INSTALL process, then navigates to the Platform route.
 * In develop-flavor builds the greeting text also becomes tappable and calls clearContainerPair,
 * which reports its outcome in a toast.
 */
package com.vellebex.installer.views.screens.home

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.vellebex.installer.BuildConfig
import com.vellebex.installer.INSTALL_PROCESS
import com.vellebex.installer.PROCESS_SELECTED
import com.vellebex.installer.R
import com.vellebex.installer.WELCOME_SCREEN
import com.vellebex.installer.WELCOME_SCREEN_CLASS
import com.vellebex.installer.navigation.HomeScreen
import com.vellebex.installer.network.NetworkManager
import com.vellebex.installer.ui.theme.BTDInstallerTheme
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.InstallProcess
import com.google.firebase.analytics.FirebaseAnalytics

@Composable
fun WelcomeScreen(
    navController: NavHostController,
    name: String = "",
    containerViewModel: ContainerViewModel
) {
    // The context supplies the analytics instance here and is also captured by the develop-only
    // click handler for its toasts.
    val context = LocalContext.current

    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    // The flavor check runs while the modifier is built, so non-develop builds get a plain
    // modifier with no click handling at all.
    val modifierText = Modifier
        .fillMaxWidth()
        .padding(10.dp)
        .let {
            if (BuildConfig.FLAVOR == "develop")
                // tapping the welcome text clears the device/container pairing in develop builds
                it.clickable { clearContainerPair(context) }
            else
                it
        }

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background)
            .padding(30.dp)
    ) {

        // The three spacer weights split the column's leftover height in the ratio 0.25 : 0.1 : 1,
        // so with 270dp spare they take 50dp, 20dp and 200dp, keeping the content in the upper
        // part of the screen.
        Spacer(Modifier.weight(0.25f))
        Logo()
        Spacer(Modifier.weight(0.1f))

        // With the default empty name the second line holds only a single space; maxLines 4 cuts
        // off long names after four lines.
        Text(
            text = stringResource(R.string.welcome) + "\n $name",
            modifier = modifierText,
            fontSize = 30.sp,
            textAlign = TextAlign.Center,
            lineHeight = 36.sp,
            maxLines = 4
        )

        // The view model's process is set before navigate is called, so it is already INSTALL when
        // the Platform route is pushed. The event bundle carries the method, the selected process
        // and the screen class and name.
        Button(
            onClick = {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.METHOD, "Install Has Begun")
                bundle.putString(
                    PROCESS_SELECTED,
                    INSTALL_PROCESS
                )
                bundle.putString(
                    FirebaseAnalytics.Param.SCREEN_CLASS,
                    WELCOME_SCREEN_CLASS
                )
                bundle.putString(
                    FirebaseAnalytics.Param.SCREEN_NAME,
                    WELCOME_SCREEN
                )
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)

                containerViewModel.setInstallProcess(InstallProcess.INSTALL)
                navController.navigate(HomeScreen.Platform.route)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 20.dp)
        ) {
            ComposableSingletonsWelcomeScreen.letsInstallLabel(this)
        }

        Spacer(Modifier.weight(1f))
    }
}

/**
 * Stacks the image mark above the text mark, centred horizontally on the theme background.
 */
@Composable
fun Logo() {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.background(color = MaterialTheme.colorScheme.background)
    ) {

        // The light or dark drawable is picked from the system dark setting, not from the app
        // theme, and the image is held between 100dp and 200dp tall.
        Image(
            painter = if (isSystemInDarkTheme()) painterResource(R.drawable.logo_dark) else painterResource(
                R.drawable.logo
            ),
            contentDescription = stringResource(R.string.a_logo_of_a_dog_made_from_star_consternation),
            modifier = Modifier
                .sizeIn(minHeight = 100.dp, maxHeight = 200.dp)
                .fillMaxWidth()
        )

        // The text logo makes the same dark check and is held between 100dp and 300dp wide.
        Image(
            painter = if (isSystemInDarkTheme()) painterResource(R.drawable.logo_text_dark) else painterResource(
                R.drawable.logo_text
            ),
            contentDescription = stringResource(R.string.a_logo_of_a_dog_made_from_star_consternation),
            modifier = Modifier.sizeIn(minWidth = 100.dp, maxWidth = 300.dp)
        )
    }
}

/**
 * Makes a fresh NetworkManager for each tap and uses the boolean from clearContainerRecords to
 * pick the toast.
 */
private fun clearContainerPair(context: Context) {
    val networkManager = NetworkManager()
    val clearResult = networkManager.clearContainerRecords()
    if (clearResult) {
        // Success shows a short toast and failure a long one.
        Toast.makeText(
            context,
            context.getString(R.string.device_and_container_pairing_cleared_now_reset),
            Toast.LENGTH_SHORT
        ).show()
    } else {
        Toast.makeText(
            context,
            context.getString(R.string.device_and_container_pairing_clearing_failed),
            Toast.LENGTH_LONG
        ).show()
    }
    // shutdown runs after either toast, so the manager is released whatever the result.
    networkManager.shutdown()
}

/**
 * Shows the screen inside the app theme with a preview nav controller, a new ContainerViewModel
 * and a sample name.
 */
@Preview(showBackground = true)
@Composable
fun WelcomeViewPreview() {
    val navController = rememberNavController()

    BTDInstallerTheme {
        WelcomeScreen(navController, "Billy Bobby McPants", ContainerViewModel())
    }
}
