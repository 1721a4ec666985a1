/*
 * Shows the end-of-registration screen: a heading and a message in a vertical column, with a Done
 * button at the bottom that returns the user to the start destination of the navigation graph. The
 * button's handler pops the back stack of the NavHostController it is given. A light-theme preview
 * renders the screen inside the app theme.
 */
package com.vellebex.installer.views.screens.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.vellebex.installer.R
import com.vellebex.installer.ui.theme.BTDInstallerTheme

@Composable
fun CongratsScreen(controller: NavHostController) {
    Column(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)
        .padding(30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Together with the next spacer, this takes 0.35 of the free height, against 1 for the
        // spacer below the text. The text therefore sits about 26% of the way down the leftover
        // space (0.35 / 1.35).
        Spacer(modifier = Modifier.weight(0.25f))
        Spacer(modifier = Modifier.weight(0.1f))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            text = stringResource(id = R.string.congratulations),
            fontSize = 30.sp,
            textAlign = TextAlign.Center,
            lineHeight = 36.sp,
            maxLines = 4
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            text = stringResource(id = R.string.you_have_completed_your_account_registration_now_you_can_begin_working_with_the_devices),
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
            lineHeight = 36.sp,
            maxLines = 4
        )
        // Takes the remaining weighted space, which pushes the button to the bottom of the column.
        Spacer(
            modifier = Modifier.weight(1f)
        )
        // Return to the start destination of the navigation graph
        val onClick: () -> Unit = remember(controller) {
            {
                // The !! requires the start destination to have a route; a null route throws here.
                val startGraph = controller.graph.startDestinationRoute!!
                // Passing false keeps the start destination on the stack and removes everything
                // above it. For example, start → register → congrats becomes start.
                controller.popBackStack(startGraph, false)
            }
        }
        Button(
            onClick = onClick, modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp, horizontal = 0.dp)
        ) {
            Text(text = stringResource(id = R.string.done))
        }
    }
}

/**
 * The name and group are both "light", on a fixed 411×891 dp, 420 dpi device spec.
 */
@Preview(
    "light",
    "light",
    device = "spec:width=411dp,height=891dp,dpi=420"
)
@Composable
fun CongratsScreenPreview() {
    BTDInstallerTheme {
        // The preview passes a fresh controller with no graph set, so the button is only drawn and
        // never pressed.
        CongratsScreen(
            rememberNavController()
        )
    }
}
