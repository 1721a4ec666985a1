// Stand-in for CameraX (UseCase): there is no camera device here; the common type of the use cases
// CameraView binds (Preview, ImageCapture).
package androidx.camera.core

abstract class UseCase
