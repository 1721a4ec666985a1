package com.vellebex.installer

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun startShowsLoginScreen() {
        rule.onNodeWithText("Vellebex Device Installer").assertIsDisplayed()
        rule.onNodeWithText("v. 1.02").assertExists()
        rule.onNodeWithText("Sign in").assertExists()
        rule.onNodeWithText("Call tech support").assertExists()
    }
}
