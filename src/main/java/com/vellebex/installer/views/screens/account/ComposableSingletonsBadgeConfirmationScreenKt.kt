/*
 * Holds the next-button label and a preview for BadgeConfirmationScreen. The preview turns a
 * drawable id into a URI through ResourceUriHandler using the current Context, then passes that
 * URI with a new CreateAccountViewModel and a remembered nav controller.
 */
package com.vellebex.installer.views.screens.account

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
import com.vellebex.installer.viewModels.CreateAccountViewModel
import com.vellebex.installer.viewModels.ResourceUriHandler

/**
 * A singleton object to hold the composable functions used in the BadgeConfirmationScreen.
 *
 * @see [com.vellebex.installer.views.screens.account.BadgeConfirmationScreen]
 */
object ComposableSingletonsBadgeConfirmationScreenKt {
    internal val nextLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.next),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }

    /**
     * LocalContext.current can only be read during composition, so it is fetched inside this body;
     * the view model is not wrapped in remember, so each recomposition builds a new one.
     */
    internal val badgeConfirmationPreview: @Composable () -> Unit = {
        val context = LocalContext.current
        BadgeConfirmationScreen(
            controller = rememberNavController(),
            uri = ResourceUriHandler.getUriForResourceId(
                context = context,
                id = R.drawable.ic_broken_image
            ),
            model = CreateAccountViewModel()
        )
    }
}
