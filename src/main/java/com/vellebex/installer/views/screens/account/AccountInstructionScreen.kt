/*
 * Shows one instruction step: an illustration, a description and a Next button that opens a route
 * chosen by the caller. AccountInstructionScreen takes the text, drawable and destination as
 * arguments. Its only state is the remembered scroll position. The Next button passes control to
 * navigateBaseOnNextProgress, which hands the route to the NavHostController.
 */
package com.vellebex.installer.views.screens.account

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.vellebex.installer.R
import com.vellebex.installer.navigation.AppSelection
import com.vellebex.installer.ui.theme.BTDInstallerTheme

@Composable
fun AccountInstructionScreen(
    navController: NavHostController,
    description: String,
    @DrawableRes imageRes: Int,
    routeToNavigate: AppSelection
) {
    // The column fills the screen and scrolls vertically, so long instruction text stays reachable
    // on short displays. The padding comes before verticalScroll, so the 20 dp inset sits outside
    // the scrolling area rather than scrolling with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(20.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image stays between 200 and 750 dp on each side and asks for 80% of the available
        // width. ContentScale.Fit keeps its aspect ratio, and the clip rounds its corners at 16
        // dp.
        Image(
            painter = painterResource(id = imageRes), contentDescription = "",
            modifier = Modifier
                .sizeIn(
                    minHeight = 200.dp,
                    minWidth = 200.dp,
                    maxHeight = 750.dp,
                    maxWidth = 750.dp
                )
                .padding(4.dp)
                .clip(RoundedCornerShape(16.dp))
                .fillMaxWidth(0.8f),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
        Text(text = description, modifier = Modifier.padding(15.dp))
        Spacer(modifier = Modifier.weight(1f))
        // Each tap calls navigate again, so quick repeated taps can push the same destination more
        // than once.
        Button(
            onClick = { navigateBaseOnNextProgress(navController, routeToNavigate) },
            modifier = Modifier.padding(bottom = 30.dp)
        ) {
            Text(text = "Next")
        }
    }
}

/**
 * Pushes routeToNavigate.route onto the back stack with default options, so the system back action
 * returns to this instruction step.
 */
private fun navigateBaseOnNextProgress(navController: NavHostController, routeToNavigate: AppSelection) {
    navController.navigate(routeToNavigate.route)
}

@Preview
@Composable
fun InstructionViewPreview() {
    // This preview composes the screen inside the app theme with a fresh controller and the badge
    // image. The Next button has a route but no real navigation graph behind it.
    BTDInstallerTheme {
        AccountInstructionScreen(
            navController = rememberNavController(),
            description = "",
            imageRes = R.drawable.badge_picture,
            routeToNavigate = AppSelection.ShowBadgeCamera
        )
    }
}
