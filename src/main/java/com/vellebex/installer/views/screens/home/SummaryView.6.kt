package com.vellebex.installer.views.screens.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.vellebex.installer.R
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.common.CheckboxWithText

/**
 * Renders four power and installation flags as checkboxes. Each tick or untick is written into the
 * object returned by the matching view-model getter, not kept in local state.
 */
@Composable
fun ContainerCheckboxes(containerViewModel: ContainerViewModel) {
    // Each entry holds the view model's own state object, so the checkboxes write straight into it
    val isCommunicationPowerOn by remember {
        // With no key on remember, each getter is called only once, when this composable first
        // enters the composition. A different containerViewModel passed later keeps using the
        // first objects. The outer mutable state is never written, since the delegate is a val.
        mutableStateOf(containerViewModel.isCommunicationPowerOn())
    }
    val isInstrumentPowerOn by remember {
        mutableStateOf(containerViewModel.isInstrumentPowerOn())
    }
    val isInstrumentInContainer by remember {
        mutableStateOf(containerViewModel.isInstrumentInContainer())
    }
    val isCommunicationInContainer by remember {
        mutableStateOf(containerViewModel.isCommunicationInContainer())
    }
    Column(
        modifier = Modifier.padding(horizontal = 30.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Display order is instrument power, communication power, then the two installed flags,
        // which differs from the declaration order above.
        CheckboxWithText(
            checkedState = isInstrumentPowerOn.value,
            onCheckChange = { isInstrumentPowerOn.value = it },
            label = stringResource(R.string.instrument_power_on)
        )
        CheckboxWithText(
            checkedState = isCommunicationPowerOn.value,
            onCheckChange = { isCommunicationPowerOn.value = it },
            label = stringResource(R.string.communication_power_on)
        )
        CheckboxWithText(
            checkedState = isInstrumentInContainer.value,
            onCheckChange = { isInstrumentInContainer.value = it },
            label = stringResource(R.string.instrument_device_installed_on_container)
        )
        CheckboxWithText(
            checkedState = isCommunicationInContainer.value,
            onCheckChange = { isCommunicationInContainer.value = it },
            label = stringResource(R.string.communication_device_installed_on_container)
        )
    }
}

/**
 * Calls the same four getters, with the same labels and order, as ContainerCheckboxes; only the
 * function name differs.
 */
@Composable
fun TruckCheckboxes(containerViewModel: ContainerViewModel) {
    // Each entry holds the view model's own state object, so the checkboxes write straight into it
    val isCommunicationPowerOn by remember {
        // Same single-read rule as ContainerCheckboxes: each getter runs once per entry into the
        // composition.
        mutableStateOf(containerViewModel.isCommunicationPowerOn())
    }
    val isInstrumentPowerOn by remember {
        mutableStateOf(containerViewModel.isInstrumentPowerOn())
    }
    val isInstrumentInContainer by remember {
        mutableStateOf(containerViewModel.isInstrumentInContainer())
    }
    val isCommunicationInContainer by remember {
        mutableStateOf(containerViewModel.isCommunicationInContainer())
    }
    Column(
        modifier = Modifier.padding(horizontal = 30.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CheckboxWithText(
            checkedState = isInstrumentPowerOn.value,
            onCheckChange = { isInstrumentPowerOn.value = it },
            label = stringResource(R.string.instrument_power_on)
        )
        CheckboxWithText(
            checkedState = isCommunicationPowerOn.value,
            onCheckChange = { isCommunicationPowerOn.value = it },
            label = stringResource(R.string.communication_power_on)
        )
        CheckboxWithText(
            checkedState = isInstrumentInContainer.value,
            onCheckChange = { isInstrumentInContainer.value = it },
            label = stringResource(R.string.instrument_device_installed_on_container)
        )
        CheckboxWithText(
            checkedState = isCommunicationInContainer.value,
            onCheckChange = { isCommunicationInContainer.value = it },
            label = stringResource(R.string.communication_device_installed_on_container)
        )
    }
}
