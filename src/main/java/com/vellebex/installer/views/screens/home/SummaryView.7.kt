package com.vellebex.installer.views.screens.home

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.vellebex.installer.R
import com.vellebex.installer.navigation.HomeScreen
import com.vellebex.installer.ui.theme.White
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.views.common.CheckboxWithText

/**
 * Both checkboxes are bound to state objects from the view model. The unkeyed remember keeps the
 * first objects it receives, so a different containerViewModel passed in later is not picked up.
 */
@Composable
fun UninstallChassisCheckboxes(containerViewModel: ContainerViewModel) {
    // The remembered values are the view model's own states; the checkboxes write into them.
    val communicationUnitPowerOff by remember { mutableStateOf(containerViewModel.isCommunicationPowerOn()) }
    val communicationUnitRemovedFromContainer by
        remember { mutableStateOf(containerViewModel.isCommunicationInContainer()) }
    Column(
        modifier = Modifier.padding(horizontal = 30.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CheckboxWithText(
            isChecked = communicationUnitRemovedFromContainer.value,
            onCheckedChange = { communicationUnitRemovedFromContainer.value = it },
            text = stringResource(R.string.communication_unit_removed)
        )
        CheckboxWithText(
            isChecked = communicationUnitPowerOff.value,
            onCheckedChange = { communicationUnitPowerOff.value = it },
            text = stringResource(R.string.communication_power_off)
        )
    }
}

@Composable
fun SelfieView(imageUri: Uri, navController: NavHostController) {
    Column(
        modifier =
            Modifier
                .padding(top = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val txt = stringResource(R.string.self_picture)
        Text(
            text = txt,
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            textAlign = TextAlign.Center,
            fontSize = 25.sp,
            lineHeight = 36.sp,
            maxLines = 1,
        )
        // Tapping anywhere on the picture opens the retake camera. The box is sized by the image,
        // so the icon at TopEnd sits over the picture's corner.
        Box(modifier = Modifier.clickable { navController.navigate(HomeScreen.ShowRetakeCameraForSelfie.route) },
            contentAlignment = Alignment.TopStart) {
            // Order matters here: sizeIn bounds the outer size, padding is taken inside it, then
            // the clip rounds only the picture area. With 400dp available, the 8dp of padding
            // leaves 392dp, and 80% of that is about 314dp. Inside scales large photos down but
            // never enlarges small ones.
            Image(
                painter = rememberAsyncImagePainter(imageUri),
                contentDescription = stringResource(R.string.selfie_image),
                modifier =
                    Modifier
                        .sizeIn(
                            minWidth = 200.dp,
                            minHeight = 200.dp,
                            maxWidth = 750.dp,
                            maxHeight = 750.dp,
                        ).padding(4.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .fillMaxWidth(0.8f),
                contentScale = ContentScale.Inside,
            )
            // The padding comes after size, so the 50dp slot draws an 18dp glyph. It is decorative
            // because the enclosing box handles the click.
            Icon(
                imageVector = Icons.Default.PhotoCamera,
                contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .padding(16.dp)
                    .align(Alignment.TopEnd),
                tint = White
            )
        }
    }
}
