/*
 * Holds one centred label for a RowScope content slot, read from a string resource. With no width
 * modifier, its centring affects only wrapped lines.
 */
package com.vellebex.installer.views.screens.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.vellebex.installer.R

object ComposableSingletonsWelcomeScreen {
  internal val letsInstallLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.let_s_install_a_device), textAlign = TextAlign.Center)
  }
}
