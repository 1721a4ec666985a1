// Stand-in for CameraX (ImageCapture): there is no camera device here. A capture copies the image file
// that system property CAMERA_IMAGE_PROPERTY ("camera.image") names (default DEFAULT_IMAGE, relative to
// the working directory) to the output file and reports its Uri through the callback's executor.
package androidx.camera.core

import android.net.Uri
import java.io.File
import java.io.IOException
import java.util.concurrent.Executor

class ImageCapture private constructor() : UseCase() {
    fun takePicture(outputFileOptions: OutputFileOptions, executor: Executor, imageSavedCallback: OnImageSavedCallback) {
        val image = File(System.getProperty(CAMERA_IMAGE_PROPERTY).takeUnless { it.isNullOrEmpty() } ?: DEFAULT_IMAGE)
        try {
            image.copyTo(outputFileOptions.file, overwrite = true)
            executor.execute { imageSavedCallback.onImageSaved(OutputFileResults(Uri.fromFile(outputFileOptions.file))) }
        } catch (e: IOException) {
            executor.execute { imageSavedCallback.onError(ImageCaptureException("Could not save image: ${e.message}", e)) }
        }
    }

    class Builder {
        fun build(): ImageCapture = ImageCapture()
    }

    class OutputFileOptions private constructor(internal val file: File) {
        class Builder(private val file: File) {
            fun build(): OutputFileOptions = OutputFileOptions(file)
        }
    }

    class OutputFileResults internal constructor(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)

        fun onError(exception: ImageCaptureException)
    }

    companion object {
        /** System property naming the image file a capture gives. */
        const val CAMERA_IMAGE_PROPERTY = "camera.image"
        const val DEFAULT_IMAGE = "stubs/android/placeholder.jpg"
    }
}
