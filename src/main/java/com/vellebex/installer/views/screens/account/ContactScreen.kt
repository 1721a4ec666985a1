/*
 * Renders an account-creation step that collects a phone number. The typed text and an error flag
 * live in local remembered state and are updated together from the TitleTextField callback. The
 * button's enabled state is recomputed from the current text on every recomposition. On click the
 * number is first written into the shared CreateAccountViewModel and only then is navigation
 * started, so the value is stored before the route changes. Two previews render the screen in
 * light and dark mode.
 */
package com.vellebex.installer.views.screens.account

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.vellebex.installer.R
import com.vellebex.installer.navigation.AppSelection
import com.vellebex.installer.ui.theme.BTDInstallerTheme
import com.vellebex.installer.ui.theme.darkBlue
import com.vellebex.installer.viewModels.CreateAccountViewModel
import com.vellebex.installer.viewModels.isValidPhoneNumber
import com.vellebex.installer.views.common.TitleTextField

/**
 * Single colour for both headings, so changing it here restyles the title and the prompt together.
 */
private val mainColor = darkBlue

@Composable
fun ContactScreen(
    navController: NavHostController,
    viewModel: CreateAccountViewModel
) {
    // The text starts empty and is kept only while this composable stays in composition; it
    // reaches the view model only through the button's click handler.
    var phone by remember { mutableStateOf("") }
    // Holds the flag that TitleTextField passes back and is fed straight back in as its error
    // argument; it plays no part in enabling the button.
    var isActive by remember { mutableStateOf(false) }
    Box(
        contentAlignment = Alignment.Center
    ) {
        // Padding is applied before verticalScroll, so the 30dp side margins stay fixed while the
        // content scrolls inside them.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(start = 30.dp, top = 0.dp, end = 30.dp, bottom = 0.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.weight(0.5F))
            // A line height of 1.em equals the 30sp font size, so a title that wraps onto two
            // lines keeps its lines close together.
            Text(
                text = stringResource(R.string.contact_information),
                modifier = Modifier.padding(start = 5.dp, top = 5.dp, end = 0.dp, bottom = 0.dp),
                fontSize = 30.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                color = mainColor,
                style = TextStyle(lineHeight = 1.em),
            )
            Spacer(modifier = Modifier.weight(0.1F))
            Text(
                text = stringResource(R.string.please_fill_out_the_form),
                modifier = Modifier.padding(start = 0.dp, top = 15.dp, end = 0.dp, bottom = 15.dp),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                color = mainColor,
            )
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val title: String = stringResource(R.string.phone_number)
                // Both values from the callback are written in the same lambda, so the field's
                // text and its error display change in the same recomposition; isNumber is passed
                // as true for this numeric entry.
                TitleTextField(
                    title = title,
                    fieldInfo = phone,
                    error = isActive,
                    isNumber = true,
                    onValueChange = { text, active ->
                        phone = text
                        isActive = active
                    })
            }
            Spacer(modifier = Modifier.weight(0.5F))
            // The 40dp bottom padding keeps the button clear of the lower screen edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Enabled only for a valid phone number, as on the name screen.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isValidPhoneNumber(phone),
                    // Store the entered phone number, then continue to the badge instructions
                    onClick = {
                        viewModel.setPhone(phone)
                        navController.navigate(AppSelection.BadgeAccountInstructionScreen.route)
                    },
                    content = {
                        Text(
                            style = MaterialTheme.typography.headlineSmall,
                            modifier = Modifier.padding(5.dp),
                            text = stringResource(R.string.create_an_account)
                        )
                    })
            }
        }
    }
}

/**
 * The first preview uses the default configuration; the second switches to night mode and draws a
 * background so the dark theme colours are visible.
 */
@Preview(name = "Light Mode")
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
    name = "Dark Mode"
)
@Composable
fun ContactScreenPreview() {
    // Each preview creates its own navigation controller and builds a new view model directly with
    // no arguments, so no entered data is shared between the two previews.
    val navController = rememberNavController()
    BTDInstallerTheme {
        ContactScreen(
            navController = navController,
            viewModel = CreateAccountViewModel()
        )
    }
}
