package com.vellebex.installer.views.screens.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.vellebex.installer.R
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.common.CheckboxWithText

// Each checkbox is bound to a state object held by the container view model.
@Composable
fun ChassisCheckboxes(
    containerViewModel: ContainerViewModel
) {
    // remember has no key, so each getter runs only on first composition. A different
    // containerViewModel passed in later, or a new object returned by the view model, is not
    // picked up until this composable leaves and re-enters composition.
    val powerOnState by remember { mutableStateOf(containerViewModel.isCommunicationPowerOn()) }
    val ledFlashedState by remember { mutableStateOf(containerViewModel.didCommunicationFlash) }
    val greenLedsState by remember { mutableStateOf(containerViewModel.deviceLightGreen) }
    val inContainerState by remember { mutableStateOf(containerViewModel.isCommunicationInContainer()) }

    Column(
        modifier = Modifier.padding(horizontal = 30.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CheckboxWithText(
            state = powerOnState.value,
            onStateChanged = { powerOnState.value = it },
            text = stringResource(R.string.communication_power_on)
        )
        CheckboxWithText(
            state = ledFlashedState.value,
            onStateChanged = { ledFlashedState.value = it },
            text = stringResource(R.string.did_communication_led_flashed)
        )
        CheckboxWithText(
            state = greenLedsState.value,
            onStateChanged = { greenLedsState.value = it },
            text = stringResource(R.string.did_both_units_have_solid_green_leds)
        )
        CheckboxWithText(
            state = inContainerState.value,
            onStateChanged = { inContainerState.value = it },
            text = stringResource(R.string.communication_device_installed_on_container)
        )
    }
}

@Composable
fun UninstallContainerTruckCheckboxes(
    containerViewModel: ContainerViewModel
) {
    // The same one-time remember rule applies here. Each box reads and writes the object its
    // getter returned.
    val commPowerOffState by remember { mutableStateOf(containerViewModel.isCommunicationPowerOn()) }
    val instPowerOffState by remember { mutableStateOf(containerViewModel.isInstrumentPowerOn()) }
    val instRemovedState by remember { mutableStateOf(containerViewModel.isInstrumentInContainer()) }
    val commRemovedState by remember { mutableStateOf(containerViewModel.isCommunicationInContainer()) }

    Column(
        modifier = Modifier.padding(horizontal = 30.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Boxes show instrument first, then communication, unlike the declaration order above.
        // Reordering these calls changes only the on-screen order, not which object each box
        // writes.
        CheckboxWithText(
            state = instRemovedState.value,
            onStateChanged = { instRemovedState.value = it },
            text = stringResource(R.string.instrument_unit_removed)
        )
        CheckboxWithText(
            state = instPowerOffState.value,
            onStateChanged = { instPowerOffState.value = it },
            text = stringResource(R.string.instrument_power_off)
        )
        CheckboxWithText(
            state = commRemovedState.value,
            onStateChanged = { commRemovedState.value = it },
            text = stringResource(R.string.communication_unit_removed)
        )
        CheckboxWithText(
            state = commPowerOffState.value,
            onStateChanged = { commPowerOffState.value = it },
            text = stringResource(R.string.communication_power_off)
        )
    }
}
