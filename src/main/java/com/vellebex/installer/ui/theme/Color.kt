/*
 * Fixed ARGB brand colours that the app's light and dark Material schemes use.
 */
package com.vellebex.installer.ui.theme

import androidx.compose.ui.graphics.Color

val darkBlue = Color(0xFF0D2C54)
val gold = Color(0xFFD4A017)
val lightBlue = Color(0xFF5DADE2)
val white = Color(0xFFFFFFFF)
val grayBackground = Color(0xFFEEEEEE)
