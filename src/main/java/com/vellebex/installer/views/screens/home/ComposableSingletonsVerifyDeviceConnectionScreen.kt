/*
 * Holds a single lambda that renders VerifyDeviceConnectionScreen for the INSTRUMENT device type.
 * It passes a remembered NavController and newly constructed container and user view models.
 */
package com.vellebex.installer.views.screens.home

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.DeviceType
import com.vellebex.installer.viewModels.UserViewModel

object ComposableSingletonsVerifyDeviceConnectionScreen {
  /**
   * Only the INSTRUMENT device type is passed, so no other type's path through the screen runs
   * here.
   */
  internal val verifyDeviceConnectionPreview: @Composable () -> Unit = {
    val navController = rememberNavController()
    VerifyDeviceConnectionScreen(navController = navController, containerViewModel = ContainerViewModel(), userViewModel = UserViewModel(), deviceType = DeviceType.INSTRUMENT)
  }
}
