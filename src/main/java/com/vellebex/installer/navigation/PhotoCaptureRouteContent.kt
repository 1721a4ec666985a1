/*
 * Shows the non-selfie camera for a photo capture. showCameraScreen builds
 * PhotoCaptureRouteContent and invokes it. invoke passes CameraView remembered lambdas that send
 * each capture to the shared onImageCaptured with isSelfie fixed to false. Each failure goes to
 * onError together with the context.
 */
package com.vellebex.installer.navigation

import android.content.Context
import android.net.Uri
import androidx.camera.core.ImageCaptureException
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.common.CameraView

class PhotoCaptureRouteContent(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val context: Context
) {

    @Composable
    operator fun invoke() {
        // Keeping the lambda in remember, keyed on the objects it captures, gives CameraView the
        // same instance across recompositions unless the controller, view model or context
        // changes.
        val onImageCaptured = remember(homeNavController, containerViewModel, context) {
            { uri: Uri, rotation: Int ->
                onImageCaptured(uri, rotation, homeNavController, containerViewModel, false, context)
            }
        }

        val onError = remember(context) {
            { error: ImageCaptureException ->
                onError(error, context)
            }
        }

        CameraView(
            isSelfie = false,
            onImageCaptured = onImageCaptured,
            onError = onError
        )
    }
}

@Composable
fun showCameraScreen(homeNavController: NavHostController, containerViewModel: ContainerViewModel, context: Context) =
    PhotoCaptureRouteContent(homeNavController, containerViewModel, context)()
