/*
 * Holds two composable lambdas as fields of a singleton. One is a centred next label for a row
 * slot. The other renders ContainerNumberScreen with a remembered NavController, a new
 * ContainerViewModel and, as the captured image, a URI that ResourceUriHandler builds from a
 * drawable id.
 */
package com.vellebex.installer.views.screens.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.compose.rememberNavController
import com.vellebex.installer.R
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.ResourceUriHandler

object ComposableSingletonsContainerNumberScreen {
  /**
   * The text fills the row's width so that TextAlign.Center centres the label across the whole
   * row, not just inside the text's own measured width.
   */
  internal val nextLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.next), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
  }

  internal val containerNumberPreview: @Composable () -> Unit = {
    val context = LocalContext.current
    val navController = rememberNavController()
    ContainerNumberScreen(navController = navController, capturedImageUri = ResourceUriHandler.getUriForResourceId(context = context, id = R.drawable.ic_broken_image), containerViewModel = ContainerViewModel())
  }
}
