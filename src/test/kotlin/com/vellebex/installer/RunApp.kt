package com.vellebex.installer

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Starts the program: MainActivity under Robolectric, with the backend replacement and the update
 * host from stubs/ (TestHostApp). Runs only when asked for by name (README; the build leaves it out) and prints
 * what the screen shows.
 */
@RunWith(AndroidJUnit4::class)
class RunApp {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun run() {
        rule.waitForIdle()
        println(rule.onRoot(useUnmergedTree = true).printToString())
    }
}
