/*
 * Drives MainActivity under Robolectric to check the Profile tab, logging out and the tech-support
 * call button. Each signed-in test first builds a complete account straight through NetworkManager
 * (bearer token, profile, selfie image) and only then signs in through the UI, so the app finds
 * the profile and lands on the welcome screen. Camera permission is granted by an outer rule
 * before the compose rule launches MainActivity. The logout test checks the app's view model,
 * Firebase and the backend replacement, which must no longer know the token.
 */
package com.vellebex.installer

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import britevan.DpsAssets
import com.google.firebase.auth.FirebaseAuth
import com.vellebex.installer.network.NetworkManager
import com.vellebex.installer.viewModels.UserViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Jobs 6 (Profile tab), 7 (log out) and 8 (call technical support). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ProfileTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val rule = createAndroidComposeRule<MainActivity>()
    /**
     * Grants CAMERA before base.evaluate(), so MainActivity already has the permission when the
     * compose rule starts it.
     */
    private val grantCamera = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
                base.evaluate()
            }
        }
    }
    /**
     * Order matters: the outer rule runs first, so the grant happens before the activity launches.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(grantCamera).around(rule)

    /** Creates the account through the backend (profile and selfie), then signs in through the app. */
    private fun signUpAndSignIn(email: String) {
        // Blocks until the account exists, so the later UI sign-in finds a profile instead of the
        // create-account flow.
        runBlocking {
            val networkManager = NetworkManager()
            val token = networkManager.getBearerToken(app, email, "idtoken-$email", "1.02").token
            networkManager.uploadProfileAsync(app, token, "Ada", "M", "Lovelace", "5554443322", "B-77")
            // The selfie is copied into the cache directory under a fixed name; overwrite lets
            // later tests reuse it.
            val selfie = File(app.cacheDir, "selfie.jpg")
            File("stubs/android/placeholder.jpg").copyTo(selfie, overwrite = true)
            networkManager.uploadRegisterImageToProfileAsync(app, token, Uri.fromFile(selfie), 0, DpsAssets.InstallImageType.SELF_IMAGE_INSTALL)
            // This NetworkManager is only for setup and is closed before the UI signs in.
            networkManager.shutdown()
        }
        rule.signIn(email)
        // Network calls run on other threads, so the test waits for the text instead of idling.
        rule.waitForText("Welcome")
    }

    private fun openTab(title: String) {
        // Matching text and a click action together picks the tab button over other nodes showing
        // the same word.
        rule.onNode(hasText(title) and hasClickAction()).performClick()
        rule.waitForIdle()
    }

    @Test fun profileTabShowsUserAndSupervisor() {
        signUpAndSignIn("profile.view@example.com")
        openTab("Profile")
        rule.onNodeWithContentDescription("Profile image").assertIsDisplayed()
        // The phone is shown formatted: "5554443322" becomes "(555)444-3322". Each entry is
        // scrolled to, since the list can extend below the screen.
        listOf(
            "Ada M Lovelace", "INSTALLER", "(555)444-3322", "profile.view@example.com", "B-77",
            "Sam J Field", "(555)123-0002", "sam.field@example.com",
        ).forEach { rule.onNodeWithText(it).performScrollTo().assertIsDisplayed() }
    }

    @Test fun logoutEndsSessionAndShowsLogin() {
        signUpAndSignIn("profile.logout@example.com")
        // The provider returns the activity's existing UserViewModel, so this token is the one the
        // app holds.
        val user = ViewModelProvider(rule.activity)[UserViewModel::class.java]
        val token = user.token.value
        assertEquals("profile.logout@example.com", TestHostApp.servers.backend.emailOf(token))
        openTab("Profile")

        rule.onNodeWithText("Logout").performScrollTo().performClick()
        rule.waitForText("Sign in")
        // After logout the backend must not map the token to any email, and the app must hold no
        // Firebase user, no profile and an empty token.
        assertNull(TestHostApp.servers.backend.emailOf(token))
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(user.userProfile.value)
        assertEquals("", user.token.value)
        rule.onNodeWithText("Vellebex Device Installer").assertIsDisplayed()
    }

    /** With CALL_PHONE the button calls the number; without it asks, and a denial shows an alert. */
    private fun checkTechSupportCall(number: String) {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        rule.onNode(hasText("Call tech support") and hasClickAction()).performClick()
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals(Uri.parse("tel:$number"), call.data)

        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE)
        // The last request and dialog count are taken before the click, since this check runs
        // twice in one test and earlier state must be told apart.
        val earlierRequest = shadowOf(rule.activity).lastRequestedPermission
        val earlierDialogs = ShadowDialog.getShownDialogs().size
        rule.onNode(hasText("Call tech support") and hasClickAction()).performClick()
        val request = shadowOf(rule.activity).lastRequestedPermission
        // A different request object proves this click asked for the permission again.
        assertNotSame(earlierRequest, request)
        assertEquals(listOf(Manifest.permission.CALL_PHONE), request.requestedPermissions.toList())
        // Delivers a denial as if the user refused in the system dialog.
        rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        // Exactly one dialog must be new since the count taken above.
        val alert = ShadowDialog.getShownDialogs().drop(earlierDialogs).single() as AlertDialog
        assertEquals("Phone call denied", shadowOf(alert).title.toString())
        // Drains every started activity until none is left; none may be a call after the denial.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.action == Intent.ACTION_CALL })
        // Dismisses the alert so a later check starts with no alert open.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test fun techSupportFromLoginScreenAndHelpTab() {
        // From the login screen the number is 15550100199; after sign-in the Help tab calls
        // 15555550100.
        checkTechSupportCall("15550100199")
        signUpAndSignIn("profile.help@example.com")
        openTab("Help")
        checkTechSupportCall("15555550100")
    }
}
