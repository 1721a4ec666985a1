/*
 * Provides a centred next label and a lambda that renders InstructionScreen with fixed arguments:
 * a long multi-sentence description, a drawable image, a target route, a remembered NavController
 * and a new ContainerViewModel. Because the NavController comes from rememberNavController, it
 * survives recomposition, while the view model is rebuilt on each pass. The label fills the row
 * width, so its centring spans the whole row.
 */
package com.vellebex.installer.views.screens.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.compose.rememberNavController
import com.vellebex.installer.R
import com.vellebex.installer.navigation.HomeScreen
import com.vellebex.installer.viewModels.ContainerViewModel

/**
 * Every member is internal, so only code in the same module can read these lambdas.
 */
object ComposableSingletonsInstructionScreen {
  /**
   * stringResource resolves R.string.next against the current configuration, so the label follows
   * the device's locale and updates when the configuration changes.
   */
  internal val nextLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.next), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
  }

  /**
   * showVerify is fixed to true and routeToNavigate to HomeScreen.InstructionInstallInstrument, so
   * only that route's state is shown. The instruction text runs to several sentences and wraps
   * over many lines.
   */
  internal val instructionPreview: @Composable () -> Unit = {
    val navController = rememberNavController()
    InstructionScreen(navController = navController, description = "Roll the dough into balls and place on a parchment-lined baking sheet. Cover and freeze for about three hours or up to overnight. Transfer the now-frozen cookies to a zip-top bag or freezer-safe container. Wrap in at least one layer of foil for extra protection. Freeze for up to two months. When you\'re ready to enjoy the cookies, thaw the dough in the fridge overnight. Roll the balls in sugar and bake according to the recipe.", showVerify = true, imageRes = R.drawable.picture_container, routeToNavigate = HomeScreen.InstructionInstallInstrument, containerViewModel = ContainerViewModel())
  }
}
