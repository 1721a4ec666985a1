package com.vellebex.installer.views.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.net.toUri
import com.vellebex.installer.ui.theme.BTDInstallerTheme

@Preview
@Composable
internal fun SummaryViewPreview() {
    BTDInstallerTheme(){
        // This is called inside the theme, before SummaryScreen, which takes navController,
        // innerModel and activityModel.
        UserViewModelPreview()
        SummaryScreen(
            navController,
            innerModel,
            activityModel
        )
    }
}

@Preview
@Composable
fun ContainerInformationPreview() {
    BTDInstallerTheme {
        // selectedContainer is assigned on the shared innerModel before the view is composed.
        // Status and purpose stay null here, while DeviceInformationPreview sets them.
        innerModel.selectedContainer = Container(
            type = "20GP",
            size = "20",
            serialNumber = serialNumber,
            id = "dummy_id_1",
            location = "Los Angeles",
            damage = listOf("Dent", "Scratch"),
            notes = "Last inspection passed. Minor scratch on left side.",
            status = null,
            purpose = null
        )
        ContainerInformationView(
            uri = "https://images.example/sample.png".toUri(),
            innerModel,
            navController
        )
    }
}

@Preview
@Composable
fun DeviceInformationPreview() {
    BTDInstallerTheme {
        // This is the same sample container as above, but with status, purpose and different
        // damage entries filled in.
        innerModel.selectedContainer = Container(
            type = "20GP",
            size = "20",
            serialNumber = serialNumber,
            id = "dummy_id_1",
            location = "Los Angeles",
            damage = listOf("Bent root", "Rusted  area"),
            notes = "Last inspection passed. Minor scratch on left side.",
            status = "Idle",
            purpose = "Export"
        )
        DeviceInformationView(
            innerModel
        )
    }
}


@Preview
@Composable
fun SelfiePreview() {
    BTDInstallerTheme {
        SelfieView(
            uri = "https://images.example/sample.png".toUri(),
            navController
        )
    }
}
