package com.vellebex.installer

import android.app.Activity
import android.content.Context
import android.media.ExifInterface
import android.net.ConnectivityManager
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import britevan.DpsAssets.InstallImageType
import com.vellebex.installer.network.NetworkManager
import com.vellebex.installer.viewModels.CreateAccountViewModel
import com.vellebex.installer.viewModels.UserViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Jobs 2 (sign in) and 3 (create an account), from MainActivity against the backend replacement. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SignInTest {
    // Effects resume on the main thread, as on a device; the default test dispatcher would resume
    // them on the thread that finished the network call.
    @get:Rule val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val backend get() = TestHostApp.servers.backend
    private val shutter = "Icn camera view camera shutter content description"

    /** Stores a profile (and, if asked, its photo) through the app's own RPCs. */
    private fun register(email: String, withPhoto: Boolean) = runBlocking {
        val network = NetworkManager()
        val token = network.getBearerToken(context, email, "idtoken-$email", "1.02").token
        network.uploadProfileAsync(context, token, "Ada", "B", "Lovelace", "5554443322", "B-77")
        if (withPhoto) network.uploadRegisterImageToProfileAsync(context, token, Uri.fromFile(File("stubs/android/placeholder.jpg")), 0, InstallImageType.SELF_IMAGE_INSTALL)
        network.shutdown()
    }

    private fun alert(): Pair<String, String> {
        rule.waitUntil(15000) { ShadowLooper.idleMainLooper(); ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        return dialog.title.toString() to dialog.message.toString()
    }

    /** Waits for one node showing [text] (screens cross-fade while navigating), taps it, waits for [then]. */
    private fun tap(text: String, then: String? = null, description: Boolean = false) {
        val matcher = if (description) hasContentDescription(text) else hasText(text)
        rule.waitUntil(15000) { rule.onAllNodes(matcher).fetchSemanticsNodes().size == 1 }
        // Clicked by its action: performScrollTo would spin here (a scroll step runs only when the test idles).
        rule.onNode(matcher).assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
        then?.let { rule.waitForText(it) }
    }

    private fun takePhoto(nextScreen: String) = tap(shutter, nextScreen, description = true)

    private fun field(index: Int) = rule.onAllNodes(hasSetTextAction())[index]

    @Test fun signInWithAccountLandsOnWelcome() {
        register("ada.signin@example.com", withPhoto = true)
        rule.signIn("ada.signin@example.com")
        rule.waitForText("Ada B Lovelace")
        rule.onNodeWithText("Welcome\n Ada B Lovelace").assertExists()
        val user = ViewModelProvider(rule.activity)[UserViewModel::class.java]
        assertEquals("ada.signin@example.com", backend.emailOf(user.token.value))
        assertEquals("Sam", user.userProfile.value!!.supervisor.firstName)
    }

    @Test fun newUserCreatesAccountAndLandsOnHome() {
        val email = "new.signin@example.com"
        rule.signIn(email)
        rule.waitForText("Let's start creating an account")
        field(0).performTextInput("Grace")
        field(2).performTextInput("Hopper")
        field(3).performTextInput("555")
        rule.onNodeWithText("Next").assertIsNotEnabled()
        field(3).performTextInput("4443322")
        tap("Next", "Put your union badge")
        tap("Next")
        takePhoto("Enter your badge number")
        field(0).performTextInput("B-42")
        tap("Next", "Now we need a picture")
        tap("Next")
        takePhoto("Take a clear picture")
        tap("Next")
        takePhoto("Create Account")
        // Retake the badge photo from the verify screen: the camera saved it turned (EXIF orientation).
        val turned = File(context.cacheDir, "turned.jpg")
        File("stubs/android/placeholder.jpg").copyTo(turned, overwrite = true)
        ExifInterface(turned.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()) }.saveAttributes()
        System.setProperty("camera.image", turned.path)
        try {
            tap("Badge image", description = true)
            takePhoto("Create Account")
        } finally {
            System.clearProperty("camera.image")
        }
        assertEquals(90, ViewModelProvider(rule.activity)[CreateAccountViewModel::class.java].badgeRotation())
        // A name corrected on the verify screen is the one sent.
        field(2).performTextReplacement("Hopkins")
        tap("Create Account", "Grace  Hopkins")
        rule.onNodeWithText("Welcome\n Grace  Hopkins").assertExists()
        val profile = backend.profile(email)!!
        assertEquals(listOf("Grace", "", "Hopkins", "5554443322", "B-42"), listOf(profile.first, profile.middle, profile.last, profile.phone, profile.badge))
        for (type in listOf(InstallImageType.SELF_IMAGE_INSTALL, InstallImageType.PRIMARY_BADGE, InstallImageType.SECONDARY_BADGE)) {
            assertNotNull(type.name, backend.image(email, type))
        }
        assertNotEquals(backend.image(email, InstallImageType.SECONDARY_BADGE), backend.image(email, InstallImageType.PRIMARY_BADGE))
    }

    @Test fun cancelledSignInStaysOnLogin() {
        rule.signIn(null, Activity.RESULT_CANCELED)
        assertEquals("Unable to authenticate" to "Was not able to authenticate this email address", alert())
        rule.onNodeWithText("Sign in").assertExists()
    }

    @Test fun refusedLoginShowsAuthorizationError() {
        // The sign-in service names a blank account; the app passes it on and the backend refuses it.
        rule.signIn(" ")
        assertEquals("Authorization error" to "Issue with AndroidLogin", alert())
        rule.onNodeWithText("Sign in").assertExists()
        // Offline, the token refresh fails: the attempt ends with an alert, and sign-in can be tried again.
        ShadowAlertDialog.reset()
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        rule.signIn("offline.signin@example.com")
        assertEquals("Authorization error" to "A network error has occurred", alert())
        rule.onNodeWithText("Sign in").assertIsEnabled()
    }

    /** fetchProfileUser: a profile whose photo the backend lacks is an error, not NO_ACCOUNT. */
    @Test fun profileWithoutPhotoIsAnErrorNotANewAccount() {
        register("nophoto.signin@example.com", withPhoto = false)
        rule.signIn("nophoto.signin@example.com")
        assertEquals("Error in fetching user", alert().first)
        rule.onNodeWithText("Sign in").assertExists()
        assertNull(ViewModelProvider(rule.activity)[UserViewModel::class.java].userProfile.value)
    }

    /** NameScreen's rules (phone shown as (555)444-3322, at most ten digits, last name needed) and a failed capture. */
    @Test fun nameRulesAndCameraFailure() {
        rule.signIn("rules.signin@example.com")
        rule.waitForText("Let's start creating an account")
        field(0).performTextInput("Grace")
        field(3).performTextInput("555")
        field(3).performTextInput("444")
        field(3).performTextInput("3322")
        field(3).performTextInput("1")
        field(3).assertTextEquals("(555)444-3322")
        rule.onNodeWithText("Next").assertIsNotEnabled()
        field(2).performTextInput("Hopper")
        System.setProperty("camera.image", "no-such-image.jpg")
        try {
            tap("Next", "Put your union badge")
            tap("Next")
            tap(shutter, description = true)
            assertEquals("Camera error", alert().first)
            rule.onNode(hasContentDescription(shutter)).assertExists()
        } finally {
            System.clearProperty("camera.image")
        }
    }
}
