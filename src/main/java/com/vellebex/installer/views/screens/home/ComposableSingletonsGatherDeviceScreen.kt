/*
 * Supplies two centred labels and a lambda that renders GatherDeviceScreen for the INSTRUMENT
 * device type. That lambda passes a remembered NavController and new barcode, container and user
 * view models.
 */
package com.vellebex.installer.views.screens.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.compose.rememberNavController
import com.vellebex.installer.R
import com.vellebex.installer.viewModels.BarcodeViewModel
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.DeviceType
import com.vellebex.installer.viewModels.UserViewModel

object ComposableSingletonsGatherDeviceScreen {
  /**
   * The RowScope receiver means this lambda can only be invoked inside a row content scope, such
   * as the content slot of a Material3 Button.
   */
  internal val useQrCodeLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.use_qr_code), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
  }

  internal val nextLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.next), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
  }

  /**
   * None of the three view models is wrapped in remember, so each composition of this lambda
   * builds new instances, and their state starts from each class's defaults every time.
   */
  internal val gatherDevicePreview: @Composable () -> Unit = {
    val navController = rememberNavController()
    GatherDeviceScreen(navController = navController, deviceType = DeviceType.INSTRUMENT, barcodeViewModel = BarcodeViewModel(), containerViewModel = ContainerViewModel(), userViewModel = UserViewModel())
  }
}
