/*
 * Shows one step of an installation checklist: a picture, its description, an optional
 * confirmation checkbox and a Next button. InstructionScreen keeps whether the step is confirmed
 * as local state and reads the current route from the navigation back stack. When Next is pressed,
 * navigateBaseOnNextProgress uses that route to pick which ContainerViewModel flag gets the
 * confirmation, then navigates to routeToNavigate. A route it does not recognise is reported to
 * Logcat and Crashlytics, and navigation still goes ahead.
 */
package com.vellebex.installer.views.screens.home

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.vellebex.installer.R
import com.vellebex.installer.TAG_INSTRUCTION_VIEW
import com.vellebex.installer.navigation.HomeScreen
import com.vellebex.installer.ui.theme.BTDInstallerTheme
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.common.CheckboxWithText
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

@Composable
fun InstructionScreen(
  navController: NavHostController,
  description: String,
  showVerify: Boolean,
  imageRes: Int,
  routeToNavigate: HomeScreen,
  containerViewModel: ContainerViewModel,
  checkboxText: String = stringResource(R.string.i_verify_this_step_is_completed)
) {
  // Starts as the inverse of showVerify. A step with no checkbox begins confirmed, so Next is
  // enabled at once. A step that shows the checkbox begins unconfirmed, so Next stays disabled
  // until the box is ticked.
  val checked = remember { mutableStateOf(showVerify.not()) }
  // Read as Compose state, so the screen recomposes when the back stack changes; null while there
  // is no entry. This value is what the click handler uses to decide which flag to set.
  val currentRoute: String? = navController.currentBackStackEntryAsState().value?.destination?.route

  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(MaterialTheme.colorScheme.background)
      .padding(20.dp)
      .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Image(
      painter = painterResource(imageRes) ,
      modifier = Modifier
        .sizeIn(minWidth = 200.dp, minHeight = 200.dp, maxWidth = 750.dp, maxHeight = 750.dp)
        .padding(4.dp)
        .clip(RoundedCornerShape(16.dp))
        .fillMaxWidth(0.8f),
      contentDescription = "",
      alignment = Alignment.Center,
      contentScale = ContentScale.Fit,
    )
    Text(text = description, modifier = Modifier.padding(15.dp))
    // The checkbox is the only way to change checked, so it only appears for steps that need
    // confirming.
    if(showVerify) {
      CheckboxWithText(
          checked = checked.value,
          onCheckedChange = { checked.value = it },
          text = checkboxText
      )
    }
    Spacer(
        Modifier.weight(1f)
    )
    // Enabled is bound to checked.value, so the button can only be clicked while it is true. That
    // means the isVerified passed on click is true.
    Button(
        modifier = Modifier
          .padding(bottom = 30.dp),
      onClick = {
                navigateBaseOnNextProgress(navController, checked.value, currentRoute, routeToNavigate, containerViewModel)
          },
        enabled = checked.value
    ) {
      Text(text = stringResource(R.string.next))
    }
  }
}

/**
 * Builds the screen with a new NavHostController and a new ContainerViewModel, so nothing done in
 * the preview reaches real app state.
 */
@Composable
fun InstructionViewPreview(){
  BTDInstallerTheme {
    InstructionScreen(
      navController = NavHostController(LocalContext.current),
      description = "Pretend this is the description of the step",
      showVerify = true,
      routeToNavigate = HomeScreen.InstrumentFlashingLED,
      containerViewModel = ContainerViewModel(),
      imageRes = R.drawable.communication_power
    )
  }
}

// Stores the verification result for the current step, then moves on to the next route
fun navigateBaseOnNextProgress(
    navController: NavHostController,
    isVerified: Boolean,
    currentRoute: String?,
    routeToNavigate: HomeScreen,
    containerViewModel: ContainerViewModel,
) {
  // Compares plain route strings. Each step that records progress passes isVerified to exactly one
  // setter, and execution then falls through to the final navigate call.
  when (currentRoute) {
    HomeScreen.InstructionPowerCommunication.route -> {
      containerViewModel.setCommunicationPower(isVerified)
    }
    HomeScreen.InstructionPowerInstrument.route -> {
      containerViewModel.setInstrumentPower(isVerified)
    }
    HomeScreen.InstructionInstallInstrument.route -> {
      containerViewModel.setInstrumentInContainer(isVerified)
    }
    HomeScreen.InstructionInstallCommunication.route -> {
      containerViewModel.setCommunicationInContainer(isVerified)
    }
    HomeScreen.CommunicationFlashingLED.route -> {
      containerViewModel.setCommunicationFlash(isVerified)
    }
    HomeScreen.InstrumentFlashingLED.route -> {
      containerViewModel.setInstrumentFlash(isVerified)
    }
    HomeScreen.DevicesSolidLED.route -> {
      containerViewModel.setDevicesFullGreen(isVerified)
    }
    // Appends "/true" to the target, so a target route "x" becomes "x/true". It returns early so
    // the plain navigate at the end does not also run.
    HomeScreen.InstructionSelfie.route -> {
      navController.navigate(routeToNavigate.route + "/true")
      return
    }
    // These preparation steps record nothing, but they still reach the final navigate.
    HomeScreen.InstructionContainer.route,
    HomeScreen.InstructionTools.route,
    HomeScreen.InstructionGatherCommunication.route,
    HomeScreen.InstructionGatherInstrument.route,
    -> {
      // Do nothing
    }
    // The uninstall and power-off steps reuse the same setters as their install and power-on
    // counterparts, writing to the same flags.
    HomeScreen.InstructionUninstallInstrument.route -> {
      containerViewModel.setInstrumentInContainer(isVerified)
    }
    HomeScreen.InstructionPowerOffInstrument.route -> {
      containerViewModel.setInstrumentPower(isVerified)
    }
    HomeScreen.InstructionUninstallCommunication.route -> {
      containerViewModel.setCommunicationInContainer(isVerified)
    }
    HomeScreen.InstructionPowerOffCommunication.route -> {
      containerViewModel.setCommunicationPower(isVerified)
    }
    else -> {
      // Covers a null route too, since null matches none of the branches. The route is logged,
      // then recorded as a non-fatal exception, and control still reaches the navigate below.
      Log.e(TAG_INSTRUCTION_VIEW, "Unknown current route: $currentRoute")
      Firebase.crashlytics.log("There was an unknown current route pass to the navigate base on next progress")
      Firebase.crashlytics.log("Current Route: $currentRoute")
      Firebase.crashlytics.recordException(Exception("InstructionScreen - Unknown Current Route"))
    }
  }

  // Runs after every branch except the selfie step, including the unknown-route case.
  navController.navigate(routeToNavigate.route)
}
