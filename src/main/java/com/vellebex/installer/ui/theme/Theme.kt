/*
 * Builds light and dark Material 3 colour schemes from the brand colours and wraps app content in
 * whichever one matches the system setting.
 */
package com.vellebex.installer.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Roles not set here, such as onPrimary and onBackground, keep the library's light defaults.
 */
private val LightColorScheme = lightColorScheme(
    primary = darkBlue,
    secondary = gold,
    tertiary = lightBlue,
    background = white,
    surface = white,
)

/**
 * Light blue becomes primary here, with dark blue as onPrimary and as the background and surface,
 * and white text on them.
 */
private val DarkColorScheme = darkColorScheme(
    primary = lightBlue,
    onPrimary = darkBlue,
    secondary = gold,
    tertiary = lightBlue,
    background = darkBlue,
    onBackground = white,
    surface = darkBlue,
    onSurface = white,
)

@Composable
fun BTDInstallerTheme(content: @Composable () -> Unit) {
    // The dark setting is read during composition, so a recomposition after a system theme change
    // picks the other scheme.
    val colorScheme = if (isSystemInDarkTheme()) DarkColorScheme else LightColorScheme
    MaterialTheme(colorScheme = colorScheme) {
        // Text that sets no colour of its own reads on the background, outside a Surface too.
        CompositionLocalProvider(LocalContentColor provides colorScheme.onBackground, content = content)
    }
}
