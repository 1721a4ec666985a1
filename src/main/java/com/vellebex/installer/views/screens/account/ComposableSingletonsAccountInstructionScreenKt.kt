/*
 * Holds two composable lambdas for AccountInstructionScreen: a centred "next" label with a
 * RowScope receiver for a row-based slot such as a button, and a preview that renders the screen
 * with sample instruction text, a badge drawable and AppSelection.ContactScreen.
 */
package com.vellebex.installer.views.screens.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.compose.rememberNavController
import com.vellebex.installer.R
import com.vellebex.installer.navigation.AppSelection

/**
 * A singleton object to hold composable functions used in the AccountInstructionScreen.
 *
 * @see [com.vellebex.installer.views.screens.account.AccountInstructionScreen]
 */
object ComposableSingletonsAccountInstructionScreenKt {
    /**
     * fillMaxWidth stretches the Text across the row, so TextAlign.Center centres it in the full
     * row width rather than within the text's own bounds.
     */
    internal val nextLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.next),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }

    /**
     * The arguments are positional, so their order must match AccountInstructionScreen's
     * parameters; rememberNavController keeps one controller across recompositions of this
     * preview.
     */
    internal val accountInstructionPreview: @Composable () -> Unit = {
        AccountInstructionScreen(
            rememberNavController(),
            "Roll the dough into balls and place on a parchment-lined baking sheet. Cover and freeze for about three hours or up to overnight. Transfer the now-frozen cookies to a zip-top bag or freezer-safe container. Wrap in at least one layer of foil for extra protection. Freeze for up to two months. When you're ready to enjoy the cookies, thaw the dough in the fridge overnight. Roll the balls in sugar and bake according to the recipe.",
            R.drawable.badge_picture,
            AppSelection.ContactScreen
        )
    }
}
