/*
 * Keeps a centred done label for a RowScope slot, plus a lambda that renders FinishScreen with a
 * remembered NavController and a new ContainerViewModel.
 */
package com.vellebex.installer.views.screens.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.compose.rememberNavController
import com.vellebex.installer.R
import com.vellebex.installer.viewModels.ContainerViewModel

object ComposableSingletonsFinishScreen {
  /**
   * Without fillMaxWidth the text is only as wide as its content, so centring applies to its own
   * wrapped lines, and the row's arrangement decides where it sits.
   */
  internal val doneLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.done), textAlign = TextAlign.Center)
  }

  internal val finishPreview: @Composable () -> Unit = {
    val navController = rememberNavController()
    FinishScreen(navController = navController, containerViewModel = ContainerViewModel())
  }
}
