/*
 * Holds two centred labels, one for container and one for truck, each reading a string resource
 * and typed for a RowScope content slot.
 */
package com.vellebex.installer.views.screens.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.vellebex.installer.R

object ComposableSingletonsPlatformSelectionScreen {
  /**
   * No width modifier is set, so centring applies only within the text's own lines.
   */
  internal val containerLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.container), textAlign = TextAlign.Center)
  }

  internal val truckLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.truck), textAlign = TextAlign.Center)
  }
}
