package com.vellebex.installer.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

private val LightColorScheme = lightColorScheme(
    primary = darkBlue,
    secondary = gold,
    tertiary = lightBlue,
    background = white,
    surface = white,
)

@Composable
fun BTDInstallerTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = LightColorScheme,
        content = content
    )
}
