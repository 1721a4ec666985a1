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

object `ComposableSingletons$SummaryViewKt` {
  internal val `lambda-1`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.submit_device), modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
  }

  /**
   * All setters run before SummaryScreen, so its first frame reads the populated state. They run
   * again on every recomposition, each time against a new, unremembered view model. A null
   * jefferson drawable throws IllegalArgumentException, so no UserProfile is built without a
   * picture. setUser runs before SummaryScreen for the same first-frame reason.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
    val context = LocalContext.current
    val navController = rememberNavController()
    val uri = ResourceUriHandler.getUriForResourceId(context = context, resourceId = R.drawable.ic_broken_image)
    val containerViewModel: ContainerViewModel = ContainerViewModel()
    containerViewModel.setContainerImageUri(uri = uri, imageIndex = 0)
    containerViewModel.setCommunicationPower(isOn = true)
    containerViewModel.setContainerNumber("Container Number")
    containerViewModel.setCommunicationDevice(deviceId = "125436", isOn = true)
    containerViewModel.setInstrumentDevice(deviceId = "54321", isOn = true)
    val supervisor: Supervisor = Supervisor(
      supervisorFirstName = "George",
      supervisorMiddleName = "Middle",
      supervisorLastName = "McFly",
      supervisorPhoneNumber = "(555)234-9876",
      supervisorEmail = "supervisor@mail.example",
    )
    val drawable: Drawable? = context.getDrawable(R.drawable.jefferson)
    val bitmap: Bitmap = drawable?.let { drawableToBitmap(drawable = it) }
      ?: throw IllegalArgumentException("Drawable not found")
    val thisUser: UserProfile = UserProfile(
      userDisplayName = "no display name",
      userEmail = "no email",
      userPhoneNumber = "no phone",
      optionalEmployerId = "XZY12345ABC",
      optionalJobTitle = "Mobile Developer",
      userProfilePicture = bitmap,
      supervisor = supervisor,
    )
    val userViewModel: UserViewModel = UserViewModel()
    userViewModel.setUser(user = thisUser)
    SummaryScreen(mainNavController = navController, containerViewModel = containerViewModel, userViewModel = userViewModel)
  }

  /**
   * The URI comes from the logo drawable. The fresh ContainerViewModel gets none of the setters
   * used in the summary setup.
   */
  internal val `lambda-3`: @Composable () -> Unit = {
    val navController = rememberNavController()
    val context = LocalContext.current
    ContainerInformationView(uri = ResourceUriHandler.getUriForResourceId(context = context, resourceId = R.drawable.logo), containerViewModel = ContainerViewModel(), mainNavController = navController)
  }

  /**
   * No setters are called, so DeviceInformationView receives a new view model that was never
   * populated.
   */
  internal val `lambda-4`: @Composable () -> Unit = {
    val containerViewModel = ContainerViewModel()
    DeviceInformationView(containerViewModel = containerViewModel)
  }

  /**
   * println writes the resolved URI to standard output on every composition of this lambda.
   */
  internal val `lambda-5`: @Composable () -> Unit = {
    val context = LocalContext.current
    val navController = rememberNavController()
    val uri = ResourceUriHandler.getUriForResourceId(context = context, resourceId = R.drawable.jefferson)
    println(message = uri)
    SelfieView(uri = uri, mainNavController = navController)
  }
}
