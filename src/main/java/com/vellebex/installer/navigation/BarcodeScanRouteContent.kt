/*
 * Wires the QR scanner destination. showQRScannerScreen builds a BarcodeScanRouteContent and
 * invokes it at once. The content gives QRCameraView a remembered callback that writes each
 * decoded value into BarcodeViewModel and then pops the home back stack.
 */
package com.vellebex.installer.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.vellebex.installer.viewModels.BarcodeViewModel
import com.vellebex.installer.views.common.QRCameraView

class BarcodeScanRouteContent(
    private val barcodeViewModel: BarcodeViewModel,
    private val homeNavController: NavHostController
) {

    @Composable
    operator fun invoke() {
        // Stores the scanned value and returns to the previous screen
        val onBarcodeScanned: (String) -> Unit = remember(barcodeViewModel, homeNavController) {
            { barcodeData: String ->
                barcodeViewModel.updateBarcodeData(barcodeData)
                // The update runs first, so the value is already in the view model before the
                // previous destination shows again.
                homeNavController.popBackStack()
            }
        }

        QRCameraView(
            updateBarcodeData = onBarcodeScanned
        )
    }
}

@Composable
fun showQRScannerScreen(barcodeViewModel: BarcodeViewModel, homeNavController: NavHostController) =
    BarcodeScanRouteContent(barcodeViewModel, homeNavController)()
