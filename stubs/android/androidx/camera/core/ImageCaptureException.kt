// Stand-in for CameraX (ImageCaptureException): there is no camera device here; the error a failed
// stand-in capture reports.
package androidx.camera.core

class ImageCaptureException(message: String, cause: Throwable?) : Exception(message, cause)
