// Stand-in for CameraX (Preview): there is no camera device here, so nothing is rendered; the surface
// provider (the stand-in PreviewView's) is taken and left unused.
package androidx.camera.core

class Preview private constructor() : UseCase() {
    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {}

    interface SurfaceProvider

    class Builder {
        fun build(): Preview = Preview()
    }
}
