/*
 * Defines the three tabs as a sealed set of singleton objects, each pairing a navigation route
 * string with an icon and a string resource id. getTitle turns that id into text with the given
 * Context, so the title is looked up at call time rather than stored.
 */
package com.vellebex.installer.navigation

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.QuestionMark
import androidx.compose.ui.graphics.vector.ImageVector
import com.vellebex.installer.R

sealed class TabSelection(var route: String, val icon: ImageVector, private val titleResourceId: Int) {
    fun getTitle(context: Context): String {
        return context.getString(titleResourceId)
    }
    object HomeScreen : TabSelection("Home", Icons.Rounded.Home, R.string.home)
    object ProfileScreen : TabSelection("Profile", Icons.Rounded.AccountCircle, R.string.profile)
    object HelpScreen : TabSelection("Help", Icons.Rounded.QuestionMark, R.string.help)
}
