package com.vellebex.installer.viewModels

import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.navigation.NavHostController
import com.vellebex.installer.R
import com.vellebex.installer.navigation.AppSelection
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.protobuf.ByteString
import java.io.ByteArrayOutputStream

/**
 * The largest image, in bytes, that is sent to the backend.
 */
private const val MAX_IMAGE_SIZE = 4 * 1024 * 1024

object ResourceUriHandler {
    /**
     * Builds an android.resource URI for a resource of this app from its package, type and entry
     * names.
     */
    fun getUriForResourceId(context: Context, id: Int): Uri {
        val resources = context.resources
        return Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .authority(resources.getResourcePackageName(id))
            .appendPath(resources.getResourceTypeName(id))
            .appendPath(resources.getResourceEntryName(id))
            .build()
    }
}

/**
 * Shows an alert with a single OK button that runs onConfirmation. Safe to call from any thread:
 * off the main thread the dialog is posted to the main looper.
 */
fun showAlert(context: Context, title: String, message: String, onConfirmation: () -> Unit = {}) {
    val show = {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> onConfirmation() }
            .show()
        Unit
    }
    if (Looper.myLooper() == Looper.getMainLooper()) {
        show()
    } else {
        Handler(Looper.getMainLooper()).post(show)
    }
}

/**
 * "1.02" becomes 102. Returns 0 when the text cannot be converted.
 */
fun stringToIntWithoutDecimals(value: String): Int {
    return value.replace(".", "").toIntOrNull() ?: 0
}

/**
 * Throws IllegalArgumentException when the bytes are not a decodable image.
 */
fun byteStringToBitmap(byteString: ByteString): Bitmap {
    val bytes = byteString.toByteArray()
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        ?: throw IllegalArgumentException("Unable to decode image data")
}

/**
 * Loads the image at uri, rotates it by rotation degrees and encodes it as JPEG, lowering the
 * quality until it is under 4 MB. Throws when the image cannot be loaded or made small enough.
 */
fun compressImageToMaxSize(context: Context, uri: Uri, rotation: Int?): ByteArray {
    val original = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        ?: throw Exception(context.getString(R.string.could_not_load_image_from_uri))
    val bitmap = if (rotation != null && rotation != 0) {
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        Bitmap.createBitmap(original, 0, 0, original.width, original.height, matrix, true)
    } else {
        original
    }

    var quality = 100
    while (quality >= 10) {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        if (stream.size() < MAX_IMAGE_SIZE) {
            return stream.toByteArray()
        }
        quality -= 10
    }
    throw Exception(context.getString(R.string.cannot_compress_image_below_4_mb_with_reasonable_quality))
}

fun Drawable.drawableToBitmap(): Bitmap {
    if (this is BitmapDrawable && bitmap != null) {
        return bitmap
    }
    val bitmap = Bitmap.createBitmap(
        intrinsicWidth.coerceAtLeast(1),
        intrinsicHeight.coerceAtLeast(1),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}

/**
 * "5554443322" becomes "(555)444-3322". Text of any other length is returned unchanged.
 */
fun formatPhoneNumber(phoneNumber: String): String {
    if (phoneNumber.length != 10) {
        return phoneNumber
    }
    return "(${phoneNumber.substring(0, 3)})${phoneNumber.substring(3, 6)}-${phoneNumber.substring(6)}"
}

fun isGooglePlayServicesAvailable(context: Context): Boolean {
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}

/**
 * Ten digits, either plain ("5554443322") or formatted ("(555)444-3322", "555-444-3322").
 */
fun isValidPhoneNumber(phoneNumber: String): Boolean {
    return Regex("^(\\(\\d{3}\\)|\\d{3})[- ]?\\d{3}[- ]?\\d{4}$").matches(phoneNumber)
}

/**
 * Goes to the login screen and clears the whole back stack, so Back cannot return to the app.
 */
fun navigateToLogin(navController: NavHostController) {
    navController.navigate(AppSelection.LoginScreen.route) {
        popUpTo(navController.graph.id) {
            inclusive = true
        }
    }
}
