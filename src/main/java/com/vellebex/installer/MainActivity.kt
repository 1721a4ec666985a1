/*
 * Starts the app. It logs an app-open event and the build environment, warns whenever connectivity
 * reports offline, shows the splash screen, asks for camera permission and then sets the Compose
 * content to AppMainScreen. Meanwhile a coroutine fetches a remote version record and compares it
 * with BuildConfig.VERSION_NAME. It prompts for an update only when the installed version is
 * lower. Every failure in that check goes to Logcat and Crashlytics and is never shown to the
 * user. requestPermissionLauncher is registered as a property initializer, so it exists before
 * onCreate calls requestCameraPermission, as registerForActivityResult requires.
 */
package com.vellebex.installer

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.vellebex.installer.network.ConnectivityRepository
import com.vellebex.installer.network.ConnectivityViewModel
import com.vellebex.installer.network.ConnectivityViewModelFactory
import com.vellebex.installer.network.NetworkHelper
import com.vellebex.installer.ui.theme.BTDInstallerTheme
import com.vellebex.installer.viewModels.showAlert
import com.vellebex.installer.viewModels.stringToIntWithoutDecimals
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : ComponentActivity() {

    /**
     * lateinit: it is assigned in onCreate before the coroutine that reads it is launched.
     */
    private lateinit var networkHelper: NetworkHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val analytics = FirebaseAnalytics.getInstance(this)
        analytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, null)
        analytics.setUserProperty(ENVIRONMENT, BuildConfig.ENVIRONMENT)
        val connectivityRepository = ConnectivityRepository(this)
        val factory = ConnectivityViewModelFactory(connectivityRepository)
        val connectivityViewModel =
            ViewModelProvider(this, factory).get(ConnectivityViewModel::class.java)
        // The observer is tied to this activity's lifecycle. Each false emission shows another
        // alert, and a return to online shows nothing.
        connectivityViewModel.isOnline.observe(this) { isOnline ->
            if (!isOnline) {
                showAlert(
                    context = this,
                    title = getString(R.string.no_internet_connection_detected),
                    message = getString(R.string.please_make_sure_you_have_internet_connection_and_either_you_have_wifi_or_data_turn_on),
                )
            }
        }
        networkHelper = NetworkHelper()
        installSplashScreen()
        requestCameraPermission()
        lifecycleScope.launch {
            try {
                val outputResponse = networkHelper.getResponseFromUrl()
                // A response for some other application id ends the check silently, with no alert
                // and no log.
                if (outputResponse.applicationId != BuildConfig.APPLICATION_ID) {
                    return@launch
                }
                // Only the first element's versionName is compared. An empty elements list throws,
                // and the catch below handles it.
                val onlineVersionNumber =
                    stringToIntWithoutDecimals(outputResponse.elements[0].versionName)
                val appVersionNumber = stringToIntWithoutDecimals(BuildConfig.VERSION_NAME)
                // A zero means one of the version strings could not be converted.
                if (appVersionNumber == 0 || onlineVersionNumber == 0) {
                    // lifecycleScope already runs on the main dispatcher. This block just makes
                    // plain that the alert must be built on the main thread.
                    withContext(Dispatchers.Main) {
                        val title = getString(R.string.error_with_versions)
                        val message =
                            getString(R.string.there_has_been_an_error_with_the_versions_of_the_app_please_contact_technical_support)
                        showAlert(this@MainActivity, title, message)
                    }
                    // Both numbers are logged before the exception is recorded, so the report
                    // shows which conversion gave zero.
                    Firebase.crashlytics.log("Online Version Number from Output Metadata: $onlineVersionNumber")
                    Firebase.crashlytics.log("Current Version Number from App: $appVersionNumber")
                    val crashlyticsException =
                        Exception("MainActivity - Error with version numbers conversion")
                    Firebase.crashlytics.recordException(crashlyticsException)
                } else {
                    // The prompt appears only when the installed version is strictly lower. For
                    // example, installed 12 and online 13 prompts, while 13 against 13, or 14
                    // against 13, does nothing.
                    if (appVersionNumber < onlineVersionNumber) {
                        appNeedUpdate(this@MainActivity)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG_MAIN_ACTIVITY, "Unable to get valid update information.")
                Firebase.crashlytics.log("Unable to get valid update information.")
                Firebase.crashlytics.recordException(e)
            }
        }
        // The UI is set at once without waiting for the version check, so an update or error alert
        // can appear over screens already shown.
        setContent {
            BTDInstallerTheme {
                AppMainScreen()
            }
        }
    }

    /**
     * After a denial the app keeps running. It shows an alert, records a non-fatal Crashlytics
     * exception and logs it.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                Log.i(TAG_MAIN_ACTIVITY, this.getString(R.string.permission_granted))
            } else {
                showAlert(
                    context = this,
                    title = this.getString(R.string.camera_permission_denied),
                    message = this.getString(R.string.need_the_camera_to_use_this_app_please_turn_on_camera_permissions),
                )
                Firebase.crashlytics.recordException(Exception("Camera Permission Denied"))
                Log.i(TAG_MAIN_ACTIVITY, this.getString(R.string.permission_denied))
            }
        }

    /**
     * The first matching branch wins. If the permission is already granted it only logs. Every
     * other state, including when a rationale should be shown, launches the system request
     * directly, and no rationale screen is shown first.
     */
    private fun requestCameraPermission() {
        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA,
            ) == PERMISSION_GRANTED -> {
                Log.i(TAG_MAIN_ACTIVITY, this.getString(R.string.permission_previously_granted))
            }

            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.CAMERA,
            ) -> {
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            }

            ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA,
            ) == PERMISSION_DENIED -> {
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            }

            else -> {
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }
}

/**
 * Shows the out-of-date alert. Confirming it opens the update page in whatever app handles a view
 * intent. The analytics event is logged as soon as the alert is shown, not when the user confirms.
 */
private fun appNeedUpdate(context: Context) {
    showAlert(
        context = context,
        title = context.getString(R.string.app_out_of_date),
        message = context.getString(R.string.this_app_needs_to_be_updated_before_continuing_please_update_the_app),
        onConfirmation = {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://android-install.example")
            context.startActivity(intent)
        },
    )
    // The bundle labels the event with MAIN_ACTIVITY as both screen name and screen class, plus a
    // method string, under the custom APP_NEEDS_UPDATE event name.
    val bundle = Bundle()
    bundle.putString(FirebaseAnalytics.Param.METHOD, "App needs to be updated")
    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, MAIN_ACTIVITY)
    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, MAIN_ACTIVITY)
    FirebaseAnalytics.getInstance(context).logEvent(
        APP_NEEDS_UPDATE,
        bundle,
    )
}
