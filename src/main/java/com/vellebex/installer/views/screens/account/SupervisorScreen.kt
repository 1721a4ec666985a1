/*
 * Renders a scrolling form that collects a supervisor's first, middle and last name plus email and
 * phone, then hands them to the account-creation view model. Each field's text and focus flag are
 * remembered state local to the composable. Each TitleTextField reads its pair and writes both
 * back through its callback, which recomposes the screen. Nothing reaches the view model until
 * Next is pressed. At that point the five strings, including any still empty, are packed into one
 * Supervisor and stored before navigation to the verify-account route.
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
import androidx.compose.material3.Divider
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
import java.util.Locale

import com.vellebex.installer.R
import com.vellebex.installer.navigation.AppSelection
import com.vellebex.installer.ui.theme.BTDInstallerTheme
import com.vellebex.installer.ui.theme.darkBlue
import com.vellebex.installer.viewModels.CreateAccountViewModel
import com.vellebex.installer.viewModels.Supervisor
import com.vellebex.installer.views.common.TitleTextField

/**
 * One colour is shared by the heading, both prompts and the divider, so changing it restyles all
 * of them at once; the Next button keeps the theme's default colours.
 */
private val mainColor = darkBlue

@Composable
fun SupervisorScreen(navController: NavHostController, viewModel: CreateAccountViewModel) {
    // Each value starts as an empty string. remember keeps it only across recompositions, so a
    // configuration change, or leaving this composable and coming back, resets all five.
    var firstName by remember { mutableStateOf("") }
    var middleName by remember { mutableStateOf("") }
    var lastName by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var phone by remember { mutableStateOf("") }

    // Each field's focus flag lives here, not inside the field, and is passed as the field's error
    // flag.
    var firstNameFocused by remember { mutableStateOf(false) }
    var middleNameFocused by remember { mutableStateOf(false) }
    var lastNameFocused by remember { mutableStateOf(false) }
    var emailFocused by remember { mutableStateOf(false) }
    var phoneFocused by remember { mutableStateOf(false) }

    Box(
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(start = 30.dp, end = 30.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This and the later weighted spacers split leftover height between them in the ratio
            // 0.5 : 0.1 : 0.5.
            Spacer(modifier = Modifier.weight(0.5f))

            Text(
                text = stringResource(R.string.supervisor_information),
                modifier = Modifier.padding(start = 5.dp, top = 20.dp, bottom = 10.dp),
                color = mainColor,
                fontSize = 30.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    lineHeight = 1.em
                )
            )

            Spacer(modifier = Modifier.weight(0.1f))

            Text(
                text = stringResource(R.string.please_provide_your_supervisor_s_name),
                modifier = Modifier.padding(start = 0.dp, top = 15.dp, bottom = 0.dp),
                color = mainColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )

            // The three name fields are grouped in their own full-width column, so they stack
            // top-down under their prompt.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The callback delivers the new text and the current focus state together, and
                // both are written on every call. The field's next recomposition therefore sees
                // the updated value and flag.
                TitleTextField(
                    title = stringResource(R.string.first_name),
                    fieldInfo = firstName,
                    error = firstNameFocused
                ) { newText, focused ->
                    firstName = newText
                    firstNameFocused = focused
                }
                TitleTextField(
                    title = stringResource(R.string.middle_name),
                    fieldInfo = middleName,
                    error = middleNameFocused
                ) { newText, focused ->
                    middleName = newText
                    middleNameFocused = focused
                }
                TitleTextField(
                    title = stringResource(R.string.last_name),
                    fieldInfo = lastName,
                    error = lastNameFocused
                ) { newText, focused ->
                    lastName = newText
                    lastNameFocused = focused
                }
            }
            // The horizontal padding keeps the rule 50 dp short of each side, visually separating
            // the name group from the contact group.
            Divider(modifier = Modifier.padding(start = 50.dp, top = 20.dp, end = 50.dp, bottom = 30.dp), thickness = 1.dp, color = mainColor)
            Text(
                text = stringResource(R.string.please_provide_your_supervisor_s_contact_information),
                modifier = Modifier.padding(start = 0.dp, top = 15.dp, bottom = 0.dp),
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
                // Email and phone follow the same pattern as the name fields. Their values are
                // read only when Next is pressed, not validated or pushed earlier.
                TitleTextField(
                    title = stringResource(R.string.email),
                    fieldInfo = email,
                    error = emailFocused
                ) { newText, focused ->
                    email = newText
                    emailFocused = focused
                }
                TitleTextField(
                    title = stringResource(R.string.phone_number),
                    fieldInfo = phone,
                    error = phoneFocused
                ) { newText, focused ->
                    phone = newText
                    phoneFocused = focused
                }
            }
            Spacer(modifier = Modifier.weight(0.5f))
            // The button sits in its own padded column so it keeps 40 dp of clearance below it
            // when the content scrolls to the end.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The supervisor is stored before navigation, so the verify screen can read it
                // from the same view model. The arguments are positional with phone before email,
                // the reverse of their on-screen order, so they must stay in the order Supervisor
                // declares its parameters.
                Button(
                    onClick = {
                        viewModel.setSupervisor(Supervisor(firstName, middleName, lastName, phone, email))
                        navController.navigate(AppSelection.VerifyAccountScreen.route)
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(R.string.next).uppercase(Locale.ROOT),
                        modifier = Modifier.padding(8.dp),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * The preview builds its own NavController and constructs a fresh CreateAccountViewModel directly.
 * The rendered screen therefore shares no state with a real account-creation flow.
 */
@Preview
@Composable
fun SupervisorScreenPreview() {
    val navController = rememberNavController()
    BTDInstallerTheme {
        SupervisorScreen(
            navController = navController,
            viewModel = CreateAccountViewModel()
        )
    }
}
