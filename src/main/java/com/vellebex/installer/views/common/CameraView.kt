/*
 * Shows a CameraX preview inside Compose and saves photos to the app's cache directory. The
 * composable keeps one Preview, one ImageCapture and one PreviewView across recompositions and
 * rebinds them to the current lifecycle owner whenever the chosen lens changes. The shutter hands
 * off to takePhoto, which writes a JPEG, reads its EXIF orientation and reports the file together
 * with a rotation in degrees. For each shot the caller gets either onImageCaptured or onError,
 * both on the main thread.
 */
package com.vellebex.installer.views.common

import android.content.Context
import android.media.ExifInterface
import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.vellebex.installer.R
import java.io.File

/**
 * Camera preview with a shutter and a switch-camera button. Starts on the front lens for a selfie,
 * else on the back lens. A saved image is reported with its Uri and the rotation in degrees that
 * makes it upright.
 */
@Composable
fun CameraView(
    isSelfie: Boolean,
    onImageCaptured: (Uri, Int) -> Unit,
    onError: (ImageCaptureException) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The remember is keyed on isSelfie: a caller passing a new value resets the lens, while a
    // switch made with the button survives recompositions that keep the same value.
    var cameraSelector by remember(isSelfie) {
        mutableStateOf(if (isSelfie) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA)
    }
    // Remembered so the same preview and capture use cases are reused across recompositions and
    // rebound after a lens switch rather than rebuilt each time.
    val preview = remember { Preview.Builder().build() }
    val imageCapture = remember { ImageCapture.Builder().build() }
    // The same view is both what AndroidView shows and the surface the preview renders into, so it
    // must be created once.
    val previewView = remember { PreviewView(context) }

    // Rebinds the use cases each time the lens changes.
    LaunchedEffect(cameraSelector) {
        // The provider arrives as a future; the listener below runs on the main executor once it
        // is ready, which CameraX needs for binding.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            // Drops the earlier binding first, so the same preview and capture use cases can be
            // bound to the newly chosen lens.
            cameraProvider.unbindAll()
            // Binding to the lifecycle owner lets the camera open and close with the screen's
            // lifecycle without explicit calls here.
            cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture)
            // Connects the preview to the view's surface, so frames from the bound lens appear in
            // the layout.
            preview.setSurfaceProvider(previewView.surfaceProvider)
        }, ContextCompat.getMainExecutor(context))
    }

    // Routes both buttons through one handler that takes an action value.
    val onCameraUIAction = { cameraUIAction: CameraUIAction ->
        when (cameraUIAction) {
            CameraUIAction.OnCameraClick -> takePhoto(context, imageCapture, onImageCaptured, onError)
            // Switching flips between the default front and back lenses; changing cameraSelector
            // restarts the effect above, which rebinds to the new lens.
            CameraUIAction.OnSwitchCameraClick -> cameraSelector =
                if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) CameraSelector.DEFAULT_BACK_CAMERA
                else CameraSelector.DEFAULT_FRONT_CAMERA
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The factory returns the remembered view, so recomposition keeps the same PreviewView
        // rather than creating a new one.
        AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(bottom = 30.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { onCameraUIAction(CameraUIAction.OnCameraClick) }, modifier = Modifier.size(64.dp)) {
                Icon(
                    Icons.Default.PhotoCamera,
                    contentDescription = stringResource(R.string.icn_camera_view_camera_shutter_content_description),
                    modifier = Modifier.size(64.dp)
                )
            }
            // The switch icon is drawn at 48 dp inside a 64 dp button, so it looks smaller than
            // the shutter's 64 dp icon.
            IconButton(onClick = { onCameraUIAction(CameraUIAction.OnSwitchCameraClick) }, modifier = Modifier.size(64.dp)) {
                Icon(
                    Icons.Default.Cameraswitch,
                    contentDescription = stringResource(R.string.icn_camera_view_switch_camera_content_description),
                    modifier = Modifier.size(48.dp)
                )
            }
        }
    }
}

/**
 * Saves the picture to a new file in the cache directory.
 */
private fun takePhoto(
    context: Context,
    imageCapture: ImageCapture,
    onImageCaptured: (Uri, Int) -> Unit,
    onCaptureError: (ImageCaptureException) -> Unit
) {
    // Named by the current time in milliseconds so successive shots get separate files instead of
    // overwriting one another.
    val photoFile = File(context.cacheDir, "${System.currentTimeMillis()}.jpg")
    val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
    // The callbacks run on the main executor, so callers may update Compose state or navigate from
    // them directly.
    imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(context), object : ImageCapture.OnImageSavedCallback {
        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
            // CameraX records the rotation that makes the photo upright as the JPEG's EXIF orientation.
            val rotation = when (ExifInterface(photoFile.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                // Only the three pure rotations map to degrees; any other tag value, including a
                // missing tag read as normal, gives 0.
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            // savedUri can be null for file output, so the saved file's own Uri is used instead;
            // either way it points at photoFile.
            onImageCaptured(outputFileResults.savedUri ?: Uri.fromFile(photoFile), rotation)
        }

        // A failed capture reports only the exception to the caller, so onImageCaptured is not
        // called for that shot.
        override fun onError(exception: ImageCaptureException) {
            onCaptureError(exception)
        }
    })
}
