/*
 * Holds a centred go-to-login label for a RowScope slot and a preview that renders CongratsScreen
 * with just a remembered nav controller.
 */
package com.vellebex.installer.views.screens.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.compose.rememberNavController
import com.vellebex.installer.R

/**
 * A singleton object for the [com.vellebex.installer.views.screens.account.CongratsScreen] composable kotlin
 * functions.
 *
 * @see [com.vellebex.installer.views.screens.account.CongratsScreen]
 */
object ComposableSingletonsCongratsScreenKt {
    /**
     * There is no fillMaxWidth here, so TextAlign.Center only takes effect within the text's own
     * width, such as when the label wraps onto several lines.
     */
    internal val goToLoginLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.go_to_login_screen),
            textAlign = TextAlign.Center,
        )
    }

    internal val congratsPreview: @Composable () -> Unit = {
        CongratsScreen(
            controller = rememberNavController(),
        )
    }
}
