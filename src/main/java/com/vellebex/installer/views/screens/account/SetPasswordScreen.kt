/*
 * Shows a set-password screen that takes the password twice and, on confirmation, stores it in the
 * shared account view model and moves to the congratulations route. Each field's text and error
 * flag live in remembered local state. TitleTextField reports both through its onValueChange
 * callback. The screen compares the two fields only when deciding whether the button is enabled.
 * The preview renders the screen with a fresh nav controller and view model inside the app theme.
 */
package com.vellebex.installer.views.screens.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.vellebex.installer.views.common.TitleTextField

/**
 * Applied to both heading texts so they share one colour.
 */
private val mainColor = darkBlue

@Composable
fun SetPasswordScreen(
    navController: NavHostController,
    viewModel: CreateAccountViewModel
) {
    // Held with remember, so the values survive recomposition but start again as empty strings
    // whenever the composable leaves and re-enters composition.
    var password by remember { mutableStateOf("") }
    var passwordAgain by remember { mutableStateOf("") }
    // These flags are never computed here; they take whatever error value TitleTextField passes
    // back with each edit.
    var passwordError by remember { mutableStateOf(false) }
    var passwordAgainError by remember { mutableStateOf(false) }

    Box(contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(start = 30.dp, end = 30.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Together with the later spacers (0.5 below the form and 0.1 between the headings),
            // these weights set the ratio for sharing any spare height around the content.
            Spacer(modifier = Modifier.weight(0.5f))

            Text(
                text = stringResource(R.string.set_password),

                modifier = Modifier.padding(
                    start = 5.dp,
                    top = 5.dp,
                    bottom = 10.dp
                ),

                color = mainColor,

                fontSize = 30.sp,

                fontWeight = FontWeight.SemiBold,

                textAlign = TextAlign.Center,

                style = TextStyle(lineHeight = 1.em)
            )

            Spacer(modifier = Modifier.weight(0.1f))

            Text(
                text = stringResource(R.string.please_provide_your_password),

                modifier = Modifier.padding(start = 0.dp, top = 15.dp, bottom = 20.dp),

                color = mainColor,

                fontSize = 20.sp,

                fontWeight = FontWeight.SemiBold,

                textAlign = TextAlign.Center
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Text and error flag are written in the same callback, so they always describe
                // the same input.
                TitleTextField(
                    title = stringResource(R.string.password),
                    fieldInfo = password,
                    error = passwordError,
                    isPassword = true,
                    onValueChange = { newText, isError ->
                        password = newText
                        passwordError = isError
                    }
                )

                // This field is validated on its own terms only; a mismatch with the first field
                // shows no error and just keeps the button disabled.
                TitleTextField(
                    title = stringResource(R.string.password_again),
                    fieldInfo = passwordAgain,
                    error = passwordAgainError,
                    isPassword = true,
                    onValueChange = { newText, isError ->
                        passwordAgain = newText
                        passwordAgainError = isError
                    }
                )
            }

            Spacer(modifier = Modifier.weight(0.5f))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Recomputed on every recomposition. For example, "abc"/"abc" with both flags
                // false enables the button, while "abc"/"abd" or an empty first field keeps it
                // disabled even when no error is flagged.
                val buttonEnabled = (password.isNotEmpty() && passwordError == false) &&
                        (passwordAgain.isNotEmpty() && passwordAgainError == false) &&
                        (password == passwordAgain)

                // The password is stored in the view model before navigating, so it is already set
                // when the next route is reached.
                Button(
                    onClick = {
                        viewModel.setPassword(password)
                        navController.navigate(route = AppSelection.CongratsScreen.route)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = buttonEnabled
                ) {
                    // Kotlin's uppercase() is locale-invariant, so the label is capitalised the
                    // same way whatever the device language.
                    Text(
                        text = stringResource(R.string.create_an_account).uppercase(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SetPasswordScreenPreview() {
    // Created only for the preview; navigation from this instance leads nowhere meaningful.
    val navController = rememberNavController()
    BTDInstallerTheme {
        // A view model built directly here gives the preview its own instance, unconnected to any
        // other screen.
        val viewModel = CreateAccountViewModel()
        SetPasswordScreen(navController, viewModel)
    }
}
