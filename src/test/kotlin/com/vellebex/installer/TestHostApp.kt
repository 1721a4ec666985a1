package com.vellebex.installer

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallClient
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate.InstallState.STATE_COMPLETED
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.vellebex.stubs.backend.BackendServers
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager
import java.lang.reflect.Proxy

/**
 * The host's part of a start under Robolectric: Android runs FirebaseInitProvider before the
 * activity; Robolectric does not, so the application does it (afresh for every test). The backend
 * replacement and the update host run on free localhost ports, and the app's settings point at them.
 */
class TestHostApp : Application() {
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(this)
        servers.updateHost.metadataPath = DEFAULT_METADATA
        ShadowModuleInstallHost.reset()
        // The settings are JVM-wide and every sandbox runs servers of its own: point them at this one's.
        System.setProperty("installer.backend.host", "localhost")
        System.setProperty("installer.backend.port", servers.grpcPort.toString())
        System.setProperty("installer.update.url", "http://localhost:${servers.httpPort}/")
    }

    companion object {
        const val DEFAULT_METADATA = "stubs/backend/output-metadata.json"

        val servers: BackendServers.Running by lazy { BackendServers.start() }
    }
}

/** Plays the sign-in service: taps the login button and answers the sign-in intent. */
fun <A : androidx.activity.ComponentActivity> AndroidComposeTestRule<*, A>.signIn(email: String?, resultCode: Int = Activity.RESULT_OK) {
    onNodeWithText("Sign in").performClick()
    waitForIdle()
    val shadow = shadowOf(activity)
    val request = shadow.nextStartedActivityForResult
    val data = Intent().apply { if (email != null) putExtra(FirebaseAuthUIActivityResultContract.EXTRA_EMAIL, email) }
    shadow.receiveResult(request.intent, resultCode, data)
}

/** Waits until a text shows (network calls run on other threads). */
fun <A : androidx.activity.ComponentActivity> AndroidComposeTestRule<*, A>.waitForText(text: String, timeoutMs: Long = 15000) =
    waitUntil(timeoutMs) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

/**
 * The host's Google Play services app, which a device has and Robolectric does not: the real
 * client library asks it whether Play services are available.
 */
@Implements(GoogleApiAvailability::class)
class ShadowPlayServicesHost {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/**
 * The Play services app's module installer: the code scanner module is there (unless a test sets
 * [moduleInstalled] false), and an install of a missing module downloads until [finishDownload].
 * Other calls of the client are not answered.
 */
@Implements(ModuleInstall::class)
class ShadowModuleInstallHost {
    companion object {
        var moduleInstalled = true
        private var downloading: ModuleInstallRequest? = null

        /** The download ends: the module is there, and the install request's listener is told. */
        fun finishDownload() {
            moduleInstalled = true
            downloading?.listener?.onInstallStatusUpdated(ModuleInstallStatusUpdate(1, STATE_COMPLETED, null, null, 0))
            downloading = null
        }

        /** The module is there again (Robolectric calls no @Resetter of a custom shadow: TestHostApp does). */
        fun reset() {
            moduleInstalled = true
            downloading = null
        }

        @JvmStatic
        @Implementation
        fun getClient(context: Context): ModuleInstallClient =
            Proxy.newProxyInstance(ModuleInstallClient::class.java.classLoader, arrayOf(ModuleInstallClient::class.java)) { _, method, args ->
                when (method.name) {
                    "areModulesAvailable" -> Tasks.forResult(
                        if (moduleInstalled) ModuleAvailabilityResponse(true, ModuleAvailabilityResponse.AvailabilityStatus.STATUS_ALREADY_AVAILABLE)
                        else ModuleAvailabilityResponse(false, ModuleAvailabilityResponse.AvailabilityStatus.STATUS_READY_TO_DOWNLOAD)
                    )
                    // Session 0 means the modules were installed already.
                    "installModules" -> if (moduleInstalled) Tasks.forResult(ModuleInstallResponse(0, true)) else {
                        downloading = args[0] as ModuleInstallRequest
                        Tasks.forResult(ModuleInstallResponse(1, true))
                    }
                    "unregisterListener" -> Tasks.forResult(true)
                    else -> throw UnsupportedOperationException(method.name)
                }
            } as ModuleInstallClient
    }
}

/**
 * A device calls onAvailable on a default-network callback right after it is registered when a
 * default network exists; Robolectric only stores the callback.
 */
@Implements(ConnectivityManager::class)
class ShadowDeviceConnectivity : ShadowConnectivityManager() {
    @Implementation
    override fun registerDefaultNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback) {
        super.registerDefaultNetworkCallback(networkCallback)
        activeNetwork?.let { networkCallback.onAvailable(it) }
    }
}
