/*
 * Checks what MainActivity does while it starts: the update prompt, the connectivity alert and the
 * camera permission request. Each test launches the activity itself through ActivityScenario, so
 * start() can first publish edited update metadata on the update host and set the camera
 * permission. start() then waits until the activity's lifecycleScope has no running child jobs,
 * meaning its start-up coroutines are over, and idles the main looper so their alerts show.
 * alerts() reads titles from every alert Robolectric has recorded in the test, so one test can
 * launch several activities and check them together.
 */
package com.vellebex.installer

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.net.ConnectivityManager
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Job 1: what MainActivity checks as it starts (update, connectivity, camera permission). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartChecksTest {
    /**
     * An empty rule, because the activity is launched by hand and updateCheckBranches launches it
     * four times.
     */
    @get:Rule val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Publishes output-metadata.json with this versionName and applicationId on the update host
     * (null: the host has none), starts MainActivity and waits until its update check is over.
     */
    private fun start(
        versionName: String? = "1.02",
        applicationId: String = "com.vellebex.installer.container",
        grantCamera: Boolean = true,
    ): MainActivity {
        // A null version points the host at a file that does not exist, so it serves no metadata.
        TestHostApp.servers.updateHost.metadataPath = if (versionName == null) "no-such-metadata.json" else
            File.createTempFile("output-metadata", ".json").apply {
                deleteOnExit()
                // Plain text replacement: it only works if the default file spells
                // "versionName":"1.02" with no spaces; if nothing matches, the version stays 1.02
                // and no update is offered.
                writeText(File(TestHostApp.DEFAULT_METADATA).readText()
                    .replace("\"versionName\":\"1.02\"", "\"versionName\":\"$versionName\"")
                    .replace("\"com.vellebex.installer.container\"", "\"$applicationId\""))
            }.path
        if (grantCamera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        lateinit var activity: MainActivity
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        // Polls every 20 ms until the activity's coroutines finish; waitUntil fails after 15
        // seconds if they never do.
        rule.waitUntil(15000) {
            Thread.sleep(20)
            rule.waitForIdle()
            activity.lifecycleScope.coroutineContext.job.children.none()
        }
        // Runs anything the last job posted to the main thread, such as showing an alert.
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** Titles of the alerts shown so far. */
    private fun alerts() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().map { shadowOf(it).title.toString() }

    @Test fun startShowsLoginScreenAndAsksForUpdate() {
        // 1.03 is newer than the app's 1.02, so the update alert must appear.
        start(versionName = "1.03")
        rule.onNodeWithText("Vellebex Device Installer").assertIsDisplayed()
        rule.onNodeWithText("v. 1.02").assertExists()
        rule.onNodeWithText("Sign in").assertExists()
        rule.onNodeWithText("Call tech support").assertExists()
        assertEquals(listOf("App out of date"), alerts())

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://android-install.example"), intent.data)
    }

    @Test fun updateCheckBranches() {
        // The same version, and metadata of another application: no alert.
        start(versionName = "1.02").finish()
        // A newer version of another application id must be ignored.
        start(versionName = "9.99", applicationId = "com.example.other").finish()
        assertEquals(emptyList<String>(), alerts())
        // No metadata on the host: logged, no alert.
        start(versionName = null).finish()
        assertTrue(ShadowLog.getLogsForTag("BTD-MainActivity-Debug").any { it.msg == "Unable to get valid update information." })
        assertEquals(emptyList<String>(), alerts())
        // A version that cannot be converted to a number.
        start(versionName = "x.y")
        assertEquals(listOf("Error with versions"), alerts())
    }

    @Test fun lostNetworkShowsAlert() {
        start()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        // Clears the network info, then tells each registered callback the network was lost, as a
        // device would.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("No internet connection detected"), alerts())
    }

    @Test fun missingCameraPermissionIsAskedForAndDenialAlerts() {
        val activity = start(grantCamera = false)
        // Started without CAMERA, the activity must have asked for exactly that permission.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        // Delivers a denial as if the user refused.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Camera permission denied"), alerts())
    }
}
