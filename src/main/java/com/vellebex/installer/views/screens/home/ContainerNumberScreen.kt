/*
 * Shows the photo just taken next to a number field, and moves on once a number has been entered.
 * The install type held by ContainerViewModel decides the field's label. Each edit writes the text
 * into the view model and the field's error flag into local state, and both decide whether the
 * Next button is enabled. Tapping the photo opens the retake camera route, and Next opens the
 * selfie instructions route.
 */
package com.vellebex.installer.views.screens.home

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.vellebex.installer.R
import com.vellebex.installer.navigation.HomeScreen
import com.vellebex.installer.ui.theme.BTDInstallerTheme
import com.vellebex.installer.ui.theme.white
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.InstallType
import com.vellebex.installer.views.common.TitleTextField

@Composable
fun ContainerNumberScreen(
    navController: NavHostController,
    capturedImageUri: Uri,
    containerViewModel: ContainerViewModel
) {
    // Held with remember, so it survives recomposition. It starts false, so a fresh empty field
    // shows no error, while Next stays disabled because the number is empty.
    var numberError by remember {
        mutableStateOf(false)
    }
    Column(modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)
        .padding(20.dp)
        .verticalScroll(
            rememberScrollState()
        ), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The two weighted spacers share the free vertical space, with the one below the field
        // taking twice the share of the one above the photo.
        Spacer(modifier = Modifier.weight(0.25f))

        // The whole box is the tap target for retaking the photo. The camera icon drawn over it is
        // only a visual cue, which is why the icon has no content description.
        Box(modifier = Modifier.clickable {
            navController.navigate(HomeScreen.ShowRetakeCameraForContainer.route)
        }, contentAlignment = Alignment.TopStart) {

            // Coil loads the image from the URI asynchronously. For example, with 400dp of width
            // available, sizeIn keeps the 400dp maximum, padding leaves 392dp, and
            // fillMaxWidth(0.8f) gives about 314dp. ContentScale.Inside shrinks a large photo to
            // fit but never enlarges a small one.
            Image(
                painter = rememberAsyncImagePainter(capturedImageUri),
                contentDescription = stringResource(id = R.string.container_image_with_number),
                modifier = Modifier
                    .sizeIn(minWidth = 200.dp, minHeight = 200.dp, maxWidth = 750.dp, maxHeight = 750.dp)
                    .padding(4.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxWidth(0.8f),
                alignment = Alignment.Center,
                contentScale = ContentScale.Inside
            )

            // align(TopEnd) overrides the box's TopStart alignment for this child. Inside the 50dp
            // size, 16dp of padding on each side leaves an 18dp glyph.
            Icon(
                imageVector = Icons.Default.PhotoCamera,
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .padding(16.dp)
                    .align(Alignment.TopEnd),
                tint = white
            )
        }

        Column(
            modifier = Modifier.padding(top = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The label comes from the install type. The CHASSIS and null cases use literal text
            // instead of string resources.
            TitleTextField(
                title = containerViewModel.installType.value.let {
                    when (it) {
                        InstallType.CONTAINER -> {
                            stringResource(id = R.string.container_number)
                        }
                        InstallType.TRUCK -> {
                            stringResource(id = R.string.truck_number)
                        }
                        InstallType.CHASSIS -> {
                            "Chassis Number"
                        }
                        // Null means no install type has been set in the view model.
                        null -> {
                            "Error in platform type"
                        }
                    }

                }, containerViewModel.number.value, numberError
            ) { text, error ->
                containerViewModel.setContainerNumber(text)
                // The field reports text and error together. The text goes to the view model so it
                // can be read elsewhere, while the error flag stays local to this screen and only
                // gates the button.
                numberError = error
            }
        }
        Spacer(modifier = Modifier.weight(0.5f))

        // Before leaving, the value shown in the field is written into the view model. Continue
        // is enabled only when that value is non-empty and the field reports no error.
        Button(
            onClick = {
                containerViewModel.setContainerNumber(containerViewModel.number.value)
                navController.navigate(HomeScreen.InstructionSelfie.route)
            }, modifier = Modifier.padding(bottom = 30.dp),
            enabled = containerViewModel.number.value.isNotEmpty() && !numberError
        ) {
            // The label uses the private bold helper defined below.
            BoldTextMedium(title = stringResource(id = R.string.next))
        }

    }
}

/**
 * Applies bold weight on top of the theme's titleMedium style, so the button text follows the
 * theme's size and font.
 */
@Composable
private fun BoldTextMedium(title: String) {
    Text(text = title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
}

/**
 * Renders light and dark variants of the preview content.
 */
@Composable
@PreviewLightDark
fun ContainerNumberViewPreview() {
    // The theme wrapper lets the preview show the app's colours and typography.
    BTDInstallerTheme {
        ComposableSingletonsContainerNumberScreen.containerNumberPreview()
    }
}
