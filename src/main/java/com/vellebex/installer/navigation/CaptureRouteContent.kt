/*
 * Shows the camera for a capture route whose selfie mode comes from the navigation arguments.
 * showCameraWithSelfieScreen constructs CaptureRouteContent and calls it with the back stack
 * entry. invoke reads the flag and remembers capture and error lambdas that forward to the shared
 * onImageCaptured and onError functions. It then passes those lambdas to CameraView.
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

class CaptureRouteContent(
    private val homeNavController: NavHostController,
    private val containerViewModel: ContainerViewModel,
    private val context: Context
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Both a missing arguments bundle and an absent key yield false, which is the same as a
        // non-selfie capture.
        val isSelfie = backStackEntry.arguments?.getBoolean(KEY_SELFIE) ?: false

        // isSelfie is a remember key, so a route with a different flag gets a fresh lambda instead
        // of keeping the old value.
        val onImageCaptured = remember(homeNavController, containerViewModel, isSelfie, context) {
            { uri: Uri, rotation: Int ->
                onImageCaptured(uri, rotation, homeNavController, containerViewModel, isSelfie, context)
            }
        }

        val onError = remember(context) {
            { error: ImageCaptureException ->
                onError(error, context)
            }
        }

        CameraView(
            isSelfie = isSelfie,
            onImageCaptured = onImageCaptured,
            onError = onError
        )
    }
}

@Composable
fun showCameraWithSelfieScreen(
    homeNavController: NavHostController,
    containerViewModel: ContainerViewModel,
    context: Context,
    backStackEntry: NavBackStackEntry
) = CaptureRouteContent(homeNavController, containerViewModel, context)(backStackEntry)
