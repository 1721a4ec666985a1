package com.vellebex.installer.views.screens.home

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Note
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil.compose.rememberAsyncImagePainter
import com.vellebex.installer.R
import com.vellebex.installer.navigation.HomeScreen
import com.vellebex.installer.ui.theme.white
import com.vellebex.installer.viewModels.ContainerViewModel
import com.vellebex.installer.viewModels.InstallType
import com.vellebex.installer.views.common.TitleTextField
import java.io.File

@Composable
fun SummaryView(navigationController : NavHostController) {
    val model: ContainerViewModel = hiltViewModel()
    // Null unless the install type is Installation or Deinstallation and the matching image file
    // exists on disk.
    var uri : Uri? = null

    // Reading the state value here makes the image choice recompose when the install type changes.
    when(model.installType.value){
        InstallType.Installation -> {
            val containerImage = File(model.containerImagePath)
            // A missing file, such as a path set before any photo was saved, leaves uri null so
            // the photo prompt is shown instead.
            uri = if(containerImage.exists()) containerImage.toUri() else null
        }
        InstallType.Deinstallation -> {
            val truckImage = File(model.truckImagePath)
            uri = if(truckImage.exists()) truckImage.toUri() else null
        }
        else -> Unit
    }


    // Shows the captured image and number field, otherwise a tappable prompt to take a photo.
    if(uri != null){
        ContainerInformationView(
            containerImageUri = uri,
            containerViewModel = model,
            navController = navigationController
        )
    }else{
        Box(
            modifier = Modifier
                .fillMaxHeight(0.8f)
                .clickable {
                    // The whole placeholder area is the tap target for the camera screen.
                    navigationController.navigate(HomeScreen.ShowCameraForContainer.route)
                },
            contentAlignment = Alignment.Center
        ){
            Column(
                modifier = Modifier
                    .size(250.dp)
                    .border(
                        width = 1.dp,
                        color = Color.DarkGray,
                        shape = RoundedCornerShape(16.dp)
                    )
            ) {
                Icon(
                    imageVector = Icons.Default.Note,
                    contentDescription = "image name",
                    tint = Color.DarkGray,
                    modifier = Modifier
                        .fillMaxWidth()
                        .size(50.dp)
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    text = stringResource(id = R.string.take_a_photo),
                    fontWeight = FontWeight.Medium,
                    fontSize = 18.sp,
                    color = Color.DarkGray,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Preview
@Composable
fun SummaryViewPreview() {
    SummaryView(rememberNavController())
}
@Composable
fun ContainerInformationView(
    containerImageUri : Uri,
    containerViewModel: ContainerViewModel,
    navController: NavHostController
) {

    // Set by the number field's callback and passed back to the field
    val showAlert = remember { mutableStateOf(false) }
    // Empty for any install type other than Installation or Deinstallation.
    val title =
        when(containerViewModel.installType.value){
            InstallType.Installation -> stringResource(R.string.container_information)
            InstallType.Deinstallation -> stringResource(R.string.truck_information)
            else -> ""
        }

    val imageDescription =
        when(containerViewModel.installType.value){
            InstallType.Installation -> stringResource(R.string.container_image)
            InstallType.Deinstallation -> stringResource(R.string.truck_image)
            else -> ""
        }

    // Used as the field's title label. It is empty for any other install type.
    val fieldError =
        when(containerViewModel.installType.value){
            InstallType.Installation -> stringResource(R.string.container_number)
            InstallType.Deinstallation -> stringResource(R.string.truck_number)
            else -> ""
        }


    Column(
        modifier = Modifier
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            fontSize = 25.sp,
            textAlign = TextAlign.Center,
            lineHeight = 36.sp,
            maxLines = 1
        )
        Box(
            modifier = Modifier
                .clickable {
                    // Tapping the photo or its camera icon opens the retake camera screen.
                    navController.navigate(HomeScreen.ShowRetakeCameraForContainer.route)
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Sizing order matters. With 1000dp available, sizeIn caps the width at 750dp, padding
            // leaves 742dp, and fillMaxWidth(.8f) gives about 594dp. Clipping after the padding
            // rounds the image itself, not the 4dp margin.
            Image(
                painter = rememberAsyncImagePainter(containerImageUri),
                contentDescription = imageDescription,
                modifier = Modifier
                    .sizeIn(
                        minWidth = 200.dp,
                        minHeight = 200.dp,
                        maxWidth = 750.dp,
                        maxHeight = 750.dp
                    )
                    .padding(4.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxWidth(.8f),
                contentScale = ContentScale.Inside

            )
            // Drawn after the image so it sits on top at the top-right corner. The 16dp padding
            // inside the 50dp size leaves an 18dp glyph.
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
            modifier = Modifier
                .padding(top = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleTextField(
                title = fieldError,
                text = containerViewModel.number.value,
                showAlert.value,
                onValueChanged = { text, comesFromKeyboard ->
                    containerViewModel.setContainerNumber(newText = text)
                    showAlert.value = comesFromKeyboard
                }
            )
        }


    }

}

@Preview
@Composable
fun ContainerInformationViewPreview() {
    ContainerInformationView(Uri.EMPTY, hiltViewModel(), rememberNavController())
}
