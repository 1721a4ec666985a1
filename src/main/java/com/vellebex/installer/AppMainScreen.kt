package com.vellebex.installer

import androidx.compose.runtime.Composable
import com.vellebex.installer.navigation.LoginRouting

/**
 * The app's root content: sign-in and account creation, then AppScaffold once signed in.
 */
@Composable
fun AppMainScreen() {
    LoginRouting()
}
