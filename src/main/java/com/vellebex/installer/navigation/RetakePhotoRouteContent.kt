/*
 * Shows the camera to retake a container photo. showRetakeCameraForContainerScreen builds
 * RetakePhotoRouteContent and invokes it. The content hands CameraView a capture lambda that calls
 * onRetakeImageCaptured with isSelfie false, and an error lambda that calls onError.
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

class RetakePhotoRouteContent(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val context: Context
) {

    @Composable
    operator fun invoke() {
        // Unlike the first-capture routes, onRetakeImageCaptured takes no context, so context is
        // not a remember key here. Only a change of controller or view model recreates this
        // lambda.
        val onImageCaptured = remember(homeNavController, containerViewModel) {
            { uri: Uri, rotation: Int ->
                onRetakeImageCaptured(uri, rotation, homeNavController, containerViewModel, false)
            }
        }
        // Capture errors go through the same onError used by every camera route in this package.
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
fun showRetakeCameraForContainerScreen(
    homeNavController: NavHostController,
    containerViewModel: ContainerViewModel,
    context: Context
) = RetakePhotoRouteContent(homeNavController, containerViewModel, context)()
