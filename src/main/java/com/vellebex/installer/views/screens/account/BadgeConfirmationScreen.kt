/*
 * Shows the captured badge photo and collects the badge number during account creation. The photo
 * at the given uri loads asynchronously, and tapping it navigates to the retake-camera route. The
 * typed number and a warning flag live in local remembered state. The text field's callback feeds
 * both, and together they decide whether the next button is enabled. On press the number is stored
 * in the view model before navigating to the ID instructions route, so the model already holds it
 * when that screen opens.
 */
package com.vellebex.installer.views.screens.account

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.vellebex.installer.R
import com.vellebex.installer.navigation.AppSelection
import com.vellebex.installer.ui.theme.BTDInstallerTheme
import com.vellebex.installer.ui.theme.darkBlue
import com.vellebex.installer.ui.theme.white
import com.vellebex.installer.viewModels.CreateAccountViewModel
import com.vellebex.installer.views.common.TitleTextField

/**
 * Shared tint for the three heading texts, so they change colour together.
 */
private val mainColor = darkBlue

@Composable
fun BadgeConfirmationScreen(controller: NavHostController, uri: Uri, model: CreateAccountViewModel) {

    // Starts empty, which keeps the next button disabled until the user types something.
    var badgeNumber by remember { mutableStateOf("") }
    // Set only through the text field's callback; while true the next button stays disabled even
    // if the number is non-empty.
    var emptyWarning: Boolean by remember { mutableStateOf(false) }

    // Vertical scrolling lets the content stay reachable when it is taller than the available
    // height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(20.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.badge_number),
            modifier = Modifier.padding(top = 15.dp, bottom = 15.dp),
            color = mainColor,
            fontSize = 30.sp,
            fontWeight = FontWeight.SemiBold,
            style = TextStyle(lineHeight = 1.0.em),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.weight(0.1F))

        // Image of badge with added edit icon
        Text(
            text = stringResource(R.string.badge_image),
            modifier = Modifier.padding(top = 15.dp, bottom = 15.dp),
            color = mainColor,
            fontSize = 23.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )

        // The whole box is the tap target, so tapping the photo or the camera icon opens the
        // retake camera; the icon is drawn over the photo because it is declared later in the box.
        Box(modifier = Modifier
            .clickable { controller.navigate(AppSelection.ShowRetakeBadgeCamera.route) }, contentAlignment = Alignment.TopStart) {
            // Coil loads the uri in the background and recomposes when the image arrives;
            // remembering the painter keeps the request from restarting on every recomposition.
            val painter = rememberAsyncImagePainter(model = uri)
            // Modifiers apply outside in: sizeIn bounds the slot to 200–300 dp, the 4 dp padding
            // sits inside it, and fillMaxWidth(0.8F) takes 80% of what remains, so at the 300 dp
            // maximum the image is about 0.8 × 292 ≈ 234 dp wide; ContentScale.Inside only shrinks
            // the picture to fit, never enlarges it.
            Image(
                painter = painter,
                contentDescription = stringResource(R.string.picture_of_the_badge),
                modifier = Modifier
                    .sizeIn(200.dp, 200.dp, 300.dp, 300.dp)
                    .padding(4.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .fillMaxWidth(0.8F),
                alignment = Alignment.Center,
                contentScale = ContentScale.Inside
            )
            // Decorative overlay with no content description, pinned top-right; 16 dp of padding
            // on each side of the 50 dp box leaves an 18 dp icon.
            Icon(imageVector = Icons.Default.PhotoCamera, contentDescription = null,
                modifier = Modifier
                    .size(50.dp)
                    .padding(16.dp)
                    .align(alignment = Alignment.TopEnd), tint = white)
        }

        // Field to enter the badge value
        Column(
            modifier = Modifier.padding(top = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.enter_your_badge_number),
                modifier = Modifier.padding(top = 15.dp, bottom = 15.dp),
                color = mainColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            // The callback returns both the new text and whether the field flags it, and both are
            // written back, so this screen's state drives the field.
            TitleTextField(title = stringResource(R.string.badge_number), fieldInfo = badgeNumber, error = emptyWarning) {
                badge, warning -> badgeNumber = badge; emptyWarning = warning
            }
        }

        Spacer(modifier = Modifier.weight(0.5F))
        // The badge is saved to the model before navigating so the next screen can read it; since
        // enabled requires a non-empty number and no warning, onClick never stores an empty badge.
        Button(onClick = {
            model.setBadge(badgeNumber)
            controller.navigate(AppSelection.IdAccountInstructionScreen.route)
        }, modifier = Modifier.padding(bottom = 30.dp), enabled = (badgeNumber.isNotEmpty() && !emptyWarning)) {
            ComposableSingletonsBadgeConfirmationScreenKt.nextLabel(this)
        }
    }
}

@Preview(showSystemUi = true)
@Composable
fun BadgeConfirmationViewPreview() {
    BTDInstallerTheme {
    }
}
