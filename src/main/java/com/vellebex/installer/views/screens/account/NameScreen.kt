/*
 * Collects the first, middle and last name and a phone number for account creation, checking each
 * value as it is typed, then hands them to CreateAccountViewModel and moves to the badge
 * instruction screen. All input lives in local Compose state until Next is pressed, so the view
 * model receives nothing from partial edits. Per-field error flags feed both the fields' error
 * display and the Next button's enabled condition. System back presses are consumed while the
 * screen is shown.
 */
package com.vellebex.installer.views.screens.account

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
 * Single color shared by every heading and note on this screen, so changing it here recolors them
 * together.
 */
private val mainColor = darkBlue


/**
 * Holds its own form state and writes to the view model only from the Next button; the caller
 * supplies the NavHostController that owns the destination route.
 */
@Composable
fun NameScreen(navController: NavHostController, viewModel: CreateAccountViewModel) {

    // Each value is held with remember, so it survives recomposition but starts empty again once
    // this composable leaves the composition.
    var firstName by remember { mutableStateOf("") }
    var lastName by remember { mutableStateOf("") }
    var middleName by remember { mutableStateOf("") }
    var phone by remember { mutableStateOf("")}
    // Error flags start false, so no field shows an error before the user has typed into it.
    var firstNameIsEmpty by remember { mutableStateOf(false) }
    var lastNameIsEmpty by remember { mutableStateOf(false) }
    var middleNameIsEmpty by remember { mutableStateOf(false) }
    var phoneNumberInvalid by remember { mutableStateOf(false)}

    // Back button
    val backDispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current).onBackPressedDispatcher
    // Keyed on Unit, so the callback is registered once when the screen enters the composition. It
    // is created enabled and its handler does nothing, so a back press reaches it and is swallowed
    // instead of popping the navigation stack.
    DisposableEffect(Unit) {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // override back
            }
        }
        // The callback can be enabled or disabled here or in handleOnBackPressed()
        backDispatcher.addCallback(callback)

        // When the effect leaves the Composition, remove the callback
        onDispose {
            callback.remove()
        }
    }

    Box( contentAlignment = Alignment.Center){
        Column(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(start = 30.dp, end = 30.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
           Spacer(Modifier.weight(0.5f))
            Text(
                text = stringResource(R.string.let_s_start_creating_an_account),
                modifier = Modifier.padding(start = 5.dp, top = 30.dp),
                color = mainColor,
                fontSize = 30.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    lineHeight = 1.em,
                ),
                )

            Spacer(Modifier.weight(0.1f))
            Text(
                text = stringResource(R.string.please_provide_your_name),
                modifier = Modifier.padding(start = 0.dp, end = 0.dp, top = 15.dp, bottom = 20.dp),
                color = mainColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )

            Column(
                Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Only letters and whitespace are kept, so typing "Ann3-Marie" stores "AnnMarie";
                // isLetter accepts any Unicode letter, so accented names pass. The empty flag is
                // set from the raw input.
                TitleTextField(
                    title = stringResource(R.string.first_name),
                    fieldInfo = firstName,
                    error = firstNameIsEmpty,
                    isPassword = false,
                    capitalizeWords = true,
                    onValueChange = { newValue, isEmpty ->
                        val filteredValue = newValue.filter { it.isLetter() || it.isWhitespace() }
                        firstName = filteredValue
                        firstNameIsEmpty = newValue.isEmpty()
                    },
                )

                // Same filter as the first name, but the error flag comes from the field's own
                // isEmpty argument. Nothing about the middle name appears in the Next button's
                // enabled condition, so it can be left blank.
                TitleTextField(
                    title = stringResource(R.string.middle_name),
                    fieldInfo = middleName,
                    error = middleNameIsEmpty,
                    isPassword = false,
                    capitalizeWords = true,
                    onValueChange = { newValue, isEmpty ->
                        val filteredValue = newValue.filter { it.isLetter() || it.isWhitespace() }
                        middleName = filteredValue
                        middleNameIsEmpty = isEmpty
                     },
                )

                // Filtered and flagged the same way as the first name. The button's enabled
                // condition checks both this flag and lastName itself.
                TitleTextField(
                    title = stringResource(R.string.last_name),
                    fieldInfo = lastName,
                    error = lastNameIsEmpty,
                    isPassword = false,
                    capitalizeWords = true,
                    onValueChange = { newValue, isEmpty ->
                        val filteredValue = newValue.filter { it.isLetter() || it.isWhitespace() }
                        lastName = filteredValue
                        lastNameIsEmpty = newValue.isEmpty()
                    },
                )

                // The field's error slot is fed the invalid-number flag, so its error state
                // shows a failed isValidPhoneNumber check rather than emptiness. The flag starts
                // false before any typing, so the Next button also requires phone.isNotEmpty().
                TitleTextField(
                    title = stringResource(R.string.phone_number),
                    fieldInfo = phone,
                    error = phoneNumberInvalid,
                    isNumber = true,
                    onValueChange = {newValue, _ ->
                        phone = newValue
                        phoneNumberInvalid = !isValidPhoneNumber(newValue)
                    },
                )

            }

            Spacer(Modifier.weight(0.5f))
            Text(
                text = stringResource(R.string.this_is_a_highly_secure_app_for_protecting_lives_and_merchandise_therefore_we_need_to_verify_and_validate_you_and_your_credentials_please_be_patient),
                modifier = Modifier.padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = 30.dp),
                color = mainColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                )
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {

                // The four setters run before navigate, so the next screen can read the values
                // from the shared view model as soon as it is shown.
                Button(
                    onClick = {
                        //Save data in the view model
                        viewModel.setFirstName(firstName)
                        viewModel.setMiddleName(middleName)
                        viewModel.setLastName(lastName)
                        viewModel.setPhone(phone)
                        navController.navigate(AppSelection.BadgeAccountInstructionScreen.route)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = 50.dp),
                    enabled = firstName.isNotEmpty() && !firstNameIsEmpty && lastName.isNotEmpty() && phone.isNotEmpty() && !phoneNumberInvalid && !lastNameIsEmpty
                ) {
                    // Label text is forced to white regardless of theme, so it relies on the
                    // button's container color for contrast.
                    Text(
                        text = stringResource(R.string.next),
                        Modifier.padding(start = 30.dp, end = 30.dp, top = 5.dp, bottom = 5.dp),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = Color.White
                    )
                }

            }
        }
    }
 }

/**
 * Design-time preview only. It is not reached from app navigation.
 */
@Preview(showBackground = true)
@Composable
fun NameScreenPreview() {
    // A throwaway controller built here, with no NavHost attached to it.
    val navController = rememberNavController()
    BTDInstallerTheme {
        // A view model built directly with its constructor, so the preview starts from that
        // constructor's initial state, separate from any instance the app uses.
        NameScreen(navController, CreateAccountViewModel())
    }
}
