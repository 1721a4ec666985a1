/*
 * Gates ML Kit's Google code scanner behind Google Play services, installation of the scanner
 * module and the camera permission, then runs a single QR scan. QRCameraView holds a remembered
 * flag that CheckModuleAvailability sets through onSuccess once the module is present or
 * installed. Until then it shows a loading message, or a no-Play-services message when Play
 * services is missing. After the flag flips it composes QRScanner, which passes the decoded text
 * to updateBarcodeData, or an empty string on cancel or failure. Failures go to Logcat and
 * Crashlytics, and the user sees them through showAlert.
 */
package com.vellebex.installer.views.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.vellebex.installer.R
import com.vellebex.installer.ui.theme.lightBlue
import com.vellebex.installer.viewModels.isGooglePlayServicesAvailable
import com.vellebex.installer.viewModels.showAlert
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.common.moduleinstall.ModuleInstallClient
import com.google.android.gms.common.moduleinstall.InstallStatusListener
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate.InstallState.STATE_CANCELED
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate.InstallState.STATE_COMPLETED
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate.InstallState.STATE_FAILED
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning

const val QRScanner_TAG = "QRScanner"

@Composable
fun QRCameraView(updateBarcodeData: (String) -> Unit) {
    val context = LocalContext.current
    // remember keeps the flag across recompositions. Setting it to true from onSuccess recomposes
    // this view and replaces the loading text with QRScanner.
    val moduleInstalled = remember { mutableStateOf(false) }
    val onSuccessLambda = { moduleInstalled.value = true }
    // The parameter is nullable, yet the lambda still fits CheckModuleAvailability's (Exception)
    // -> Unit. It only reports the failure, so moduleInstalled stays false and the loading message
    // stays on screen.
    val onFailureLambda = { e: Exception? ->
        Log.e(QRScanner_TAG, "Failed to install module", e)
        Firebase.crashlytics.log("Failed to install module: ${e?.message}")
        Firebase.crashlytics.log("Exception message: ${e?.message}")
        Firebase.crashlytics.log("Exception cause: ${e?.cause}")
        Firebase.crashlytics.recordException(Exception("QRScanner - $e"))
    }
    // This runs on every composition, but its check and install work sit in a LaunchedEffect keyed
    // on Unit. They therefore start once while this view stays composed, even when Play services
    // turns out to be missing below.
    CheckModuleAvailability(context = context, onSuccess = onSuccessLambda, onFailure = onFailureLambda)

    // This is evaluated before moduleInstalled is read. Without Play services, the no-service text
    // wins whatever the module state is.
    val isGooglePlayServicesAvailable: Boolean = isGooglePlayServicesAvailable(context = context)
    Log.d(QRScanner_TAG, "Is Google Play Services Available : $isGooglePlayServicesAvailable")
    if (!isGooglePlayServicesAvailable) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(start = 30.dp, end = 30.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.no_google_play_service),
                modifier = Modifier
                    .padding(start = 5.dp, top = 5.dp),
                color = lightBlue,
                fontSize = 30.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = TextStyle(lineHeight = 1.0.em)
            )
        }
    } else {
        // Reading value here subscribes this branch to the flag, so onSuccess triggers the
        // recomposition that starts scanning.
        if (moduleInstalled.value) {
            QRScanner(updateBarcodeData, context)
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(start = 30.dp, end = 30.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.loading_module_for_qr_scanning),
                    modifier = Modifier
                        .padding(start = 5.dp, top = 5.dp),
                    color = lightBlue,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = TextStyle(lineHeight = 1.0.em)
                )
            }
        }
    }
}

@Composable
fun QRScanner(updateBarcodeData: (String) -> Unit, context: Context) {

    // The client is built once per QRScanner composition with the context from that first
    // composition. It only accepts QR codes.
    val scanner = remember {
        val options = GmsBarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_QR_CODE,
            )
            .build()
        GmsBarcodeScanning.getClient(context, options)
    }
    // The permission is only checked here, never requested. The check repeats on each
    // recomposition, so a permission granted later switches branches the next time this
    // recomposes.
    if (checkCameraPermission(context)) {
        // Keyed on Unit, so startScan runs once while QRScanner stays composed. Another scan needs
        // QRScanner to leave and re-enter composition.
        LaunchedEffect(key1 = Unit) {
            val scanTask = scanner.startScan()
            scanTask.addOnSuccessListener { barcode ->
                val rawValue: String? = barcode.displayValue
                // A barcode whose displayValue is null produces no callback at all.
                if (rawValue != null) {
                    updateBarcodeData(rawValue)
                }
            }
            scanTask.addOnCanceledListener {
                // The empty string is how cancellation reaches the caller. The failure listener
                // uses the same value.
                updateBarcodeData("")
            }
            scanTask.addOnFailureListener { e ->
                val stackTrace = e.stackTrace
                // Only the stack frames are joined here; the exception's message and cause are not
                // part of this text.
                val stackTraceString = stackTrace.joinToString("\n")
                Log.e(QRScanner_TAG, "Failed to scan code.\n${stackTraceString}")
                Firebase.crashlytics.log("Failed to scan code. \n${stackTraceString}")
                Firebase.crashlytics.log("QRScanner hit addOnFailureListener. It Failed")
                Firebase.crashlytics.recordException(Exception("QRScanner - Error Failed to Scan Code"))
                // The caller is told about the failure before the alert is raised.
                updateBarcodeData("")
                // Strings come from context.getString because this runs in a Task callback, where
                // the composable stringResource cannot be called.
                val title = context.getString(R.string.qr_scanner_failed)
                val subTitle = context.getString(R.string.open_qr_scanner_and_try_again)
                showAlert(
                    context = context,
                    title = title,
                    message = subTitle
                )
            }
        }
    } else {
        // The strings are resolved during composition because the LaunchedEffect body below is not
        // composable and cannot call stringResource.
        val title = stringResource(id = R.string.need_camera_permission)
        val message = stringResource(id = R.string.need_to_access_the_camera_to_use_the_qr_scanner)
        // Reported and shown once while QRScanner stays composed, not on every recomposition.
        LaunchedEffect(key1 = Unit) {
            Firebase.crashlytics.log("Need Camera Permissions to use QR Scanner")
            Firebase.crashlytics.recordException(Exception("QRScanner - Camera Permission Failed"))
            showAlert(
                context = context,
                title = title,
                message = message
            )
        }
    }
}

fun checkCameraPermission(context: Context): Boolean {
    val permission = Manifest.permission.CAMERA
    val thisPermissionStatus = ContextCompat.checkSelfPermission(context, permission)
    // Only PERMISSION_GRANTED maps to true. DENIED and any other status both map to false.
    return when (thisPermissionStatus) {
        PackageManager.PERMISSION_GRANTED -> true
        PackageManager.PERMISSION_DENIED -> false
        else -> false
    }
}

/*
Checks whether the barcode scanner module is available on the device and requests
its installation when it is not. onSuccess is called once the module is available
or its installation succeeded, onFailure when the check or the installation fails.
 */
@Composable
fun CheckModuleAvailability(
    context: Context,
    onSuccess: () -> Unit,
    onFailure: (Exception) -> Unit
) {
    // The effect below captures the clients created in the first composition. Later recompositions
    // build new ones that the running effect does not see.
    val moduleInstallClient: ModuleInstallClient = ModuleInstall.getClient(context)
    val optionalModuleApi = GmsBarcodeScanning.getClient(
        context, GmsBarcodeScannerOptions.Builder().setBarcodeFormats(
            Barcode.FORMAT_QR_CODE
        ).build()
    )
    // The check and install requests start only once, and their results arrive later through Task
    // listeners.
    LaunchedEffect(key1 = Unit) {
        // Check whether the scanner module is installed; if not, request its installation.
        val areModulesAvailableTask = moduleInstallClient.areModulesAvailable(optionalModuleApi)
        // addOnSuccessListener returns the same Task, so the failure listener chained at the end
        // also belongs to the availability check.
        areModulesAvailableTask.addOnSuccessListener { response ->
            if (response.areModulesAvailable()) {
                // modules are installed!
                Log.d(QRScanner_TAG, "in success listener result describe contents: ${response.describeContents()}")
                Log.d(QRScanner_TAG, "in success listener result availability Status: ${response.availabilityStatus}")
                onSuccess()
            } else {
                // modules aren't installed yet, begin download
                // The listener reports the end of the download: the scanner can start only then.
                val installStatusListener = object : InstallStatusListener {
                    // Pending and downloading updates hit the else branch and return before
                    // unregistering, so the listener stays registered until a terminal state
                    // arrives.
                    override fun onInstallStatusUpdated(update: ModuleInstallStatusUpdate) {
                        when (update.installState) {
                            STATE_COMPLETED -> onSuccess()
                            // The callback expects an Exception, so the state and error code are
                            // wrapped in one, for example "state ..., error ..." built from the
                            // update.
                            STATE_FAILED, STATE_CANCELED -> onFailure(Exception("Module install ended in state ${update.installState}, error ${update.errorCode}"))
                            else -> return
                        }
                        // Reached only after COMPLETED, FAILED or CANCELED, so each terminal
                        // update removes the listener once it has reported.
                        moduleInstallClient.unregisterListener(this)
                    }
                }
                val moduleInstallRequest = ModuleInstallRequest.Builder()
                    .addApi(optionalModuleApi)
                    .setListener(installStatusListener)
                    .build()
                // The listener registered through the request reports the install state. This task
                // reports whether the request itself was accepted.
                val installTask = moduleInstallClient.installModules(moduleInstallRequest)
                installTask.addOnSuccessListener { response ->
                    Log.d(QRScanner_TAG, "in success listener install client")
                    // Modules installation is initiated; the listener reports when it is done,
                    // unless the modules were installed already.
                    if (response.areModulesAlreadyInstalled()) {
                        // When the modules were already installed, the listener is removed at once
                        // and onSuccess is called directly instead of waiting for an install
                        // update.
                        moduleInstallClient.unregisterListener(installStatusListener)
                        onSuccess()
                    }
                }
                installTask.addOnFailureListener { e ->
                    Log.d(QRScanner_TAG, "in failure listener install client")
                    Firebase.crashlytics.log("Unable to get module of QRScanner to install")
                    Firebase.crashlytics.log("in failure listener install client")
                    Firebase.crashlytics.log("Exception message: ${e.message}")
                    Firebase.crashlytics.log("Exception cause: ${e.cause}")
                    Firebase.crashlytics.recordException(Exception("QRScanner - $e"))
                    // A failure to start installation ends the flow here; there is no retry while
                    // this effect stays composed.
                    onFailure(e)
                }
            }
        }.addOnFailureListener { e ->
            Log.d(QRScanner_TAG, "in failure listener")
            Firebase.crashlytics.log("Unable to get module of QRScanner to install")
            Firebase.crashlytics.log("in failure listener")
            Firebase.crashlytics.log("Exception message: ${e.message}")
            Firebase.crashlytics.log("Exception cause: ${e.cause}")
            Firebase.crashlytics.recordException(Exception("QRScanner - $e"))
            // A failed availability check never attempts an install and goes straight to
            // onFailure.
            onFailure(e)
        }
    }
}
