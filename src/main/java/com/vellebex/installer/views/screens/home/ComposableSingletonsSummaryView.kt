/*
 * Builds fixed data and renders the summary views. One lambda fills a ContainerViewModel and a
 * UserViewModel through their setters, then hands both to SummaryScreen. Three others render the
 * container information, device information and selfie views on their own. A submit label for a
 * row slot sits alongside them. Image inputs come from drawable resources, turned into URIs
 * through ResourceUriHandler or into a Bitmap for the user profile.
 */
package com.vellebex.installer.views.screens.home

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.compose.rememberNavController
import com.vellebex.installer.R
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.ResourceUriHandler
import com.vellebex.installer.viewModels.Supervisor
import com.vellebex.installer.viewModels.UserProfile
import com.vellebex.installer.viewModels.UserViewModel
import com.vellebex.installer.viewModels.drawableToBitmap

object ComposableSingletonsSummaryView {
  internal val submitDeviceLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.submit_device), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
  }

  /**
   * The setters run before SummaryScreen is called, so the screen reads filled view models in its
   * first composition. Neither view model is remembered, so both are rebuilt and refilled each
   * time this lambda recomposes. If getDrawable returns null, the profile photo step throws
   * IllegalArgumentException, so composition fails rather than building a profile without a
   * bitmap. The container image URI is set with orientation 0.
   */
  internal val summaryPreview: @Composable () -> Unit = {
    val context = LocalContext.current
    val navController = rememberNavController()
    val uri = ResourceUriHandler.getUriForResourceId(context = context, id = R.drawable.ic_broken_image)
    val containerViewModel: ContainerViewModel = ContainerViewModel()
    containerViewModel.setContainerImageUri(uri = uri, orientation = 0)
    containerViewModel.setCommunicationPower(installed = true)
    containerViewModel.setContainerNumber("Container Number")
    containerViewModel.setCommunicationDevice(number = "125436", isValid = true)
    containerViewModel.setInstrumentDevice(number = "54321", isValid = true)
    val supervisor: Supervisor = Supervisor(
      firstName = "George",
      middleName = "Middle",
      lastName = "McFly",
      phone = "(555)234-9876",
      email = "supervisor@mail.example",
    )
    val drawable: Drawable? = context.getDrawable(R.drawable.jefferson)
    val bitmap: Bitmap = drawable?.let { it.drawableToBitmap() }
      ?: throw IllegalArgumentException("Drawable not found")
    val thisUser: UserProfile = UserProfile(
      name = "no display name",
      email = "no email",
      phoneNumber = "no phone",
      badgeNumber = "XZY12345ABC",
      jobType = "Mobile Developer",
      profilePhoto = bitmap,
      supervisor = supervisor,
    )
    val userViewModel: UserViewModel = UserViewModel()
    userViewModel.setUser(newUserProfile = thisUser)
    SummaryScreen(navController = navController, containerViewModel = containerViewModel, userViewModel = userViewModel)
  }

  /**
   * The logo drawable's URI is passed as the container image, and the ContainerViewModel gets no
   * setter calls, so the view shows that image beside the view model's default state.
   */
  internal val containerInformationPreview: @Composable () -> Unit = {
    val navController = rememberNavController()
    val context = LocalContext.current
    ContainerInformationView(containerImageUri = ResourceUriHandler.getUriForResourceId(context = context, id = R.drawable.logo), containerViewModel = ContainerViewModel(), navController = navController)
  }

  /**
   * No setter is called on the view model, so DeviceInformationView renders whatever device state
   * ContainerViewModel holds by default.
   */
  internal val deviceInformationPreview: @Composable () -> Unit = {
    val containerViewModel = ContainerViewModel()
    DeviceInformationView(containerViewModel = containerViewModel)
  }

  /**
   * The resolved URI is printed to standard output on each composition before SelfieView receives
   * it.
   */
  internal val selfiePreview: @Composable () -> Unit = {
    val context = LocalContext.current
    val navController = rememberNavController()
    val uri = ResourceUriHandler.getUriForResourceId(context = context, id = R.drawable.jefferson)
    println(message = uri)
    SelfieView(imageUri = uri, navController = navController)
  }
}
