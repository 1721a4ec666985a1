/*
 * Holds one RowScope lambda showing the localized next string centred; with no modifier, the
 * centring applies only within the text's own width, not the row's.
 */
package com.vellebex.installer.views.screens.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.vellebex.installer.R

object ComposableSingletonsContactScreenKt {
    internal val nextLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.next),
            textAlign = TextAlign.Center
        )
    }
}
