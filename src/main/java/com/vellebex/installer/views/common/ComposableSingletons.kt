/*
 * Holds one cached composable lambda calling TitleTextField with fixed arguments and a no-op
 * handler.
 */
package com.vellebex.installer.views.common

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
  internal val emptyUsernameField: @Composable () -> Unit = {
    TitleTextField("Username", "", false) { _, _ -> }
  }
}
