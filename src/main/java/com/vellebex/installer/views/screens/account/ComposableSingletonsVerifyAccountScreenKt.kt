/*
 * Holds the submit label and previews for VerifyAccountScreen and its sub-views. The main preview
 * fills a CreateAccountViewModel with sample supervisor, contact, name and image data, then passes
 * it with a new UserViewModel and a remembered nav controller to the screen. The other previews
 * each render one section from literal values. Every image preview converts the same drawable into
 * a URI through ResourceUriHandler using the current Context.
 */
package com.vellebex.installer.views.screens.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.compose.rememberNavController
import com.vellebex.installer.R
import com.vellebex.installer.viewModels.CreateAccountViewModel
import com.vellebex.installer.viewModels.ResourceUriHandler
import com.vellebex.installer.viewModels.Supervisor
import com.vellebex.installer.viewModels.UserViewModel

/**
 * A singleton object to hold composable functions used in the VerifyAccountScreen.
 *
 * @see [com.vellebex.installer.views.screens.account.VerifyAccountScreen]
 */
object ComposableSingletonsVerifyAccountScreenKt {
    /**
     * fillMaxWidth makes the Text span the row, so TextAlign.Center centres it across the whole
     * width rather than within the text's bounds.
     */
    internal val submitLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.submit),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }

    /**
     * The view model is not wrapped in remember, so every recomposition rebuilds and refills it,
     * which keeps the preview data identical between renders.
     */
    internal val verifyAccountPreview: @Composable () -> Unit = {
        val context = LocalContext.current
        val file = ResourceUriHandler.getUriForResourceId(
            context = context,
            id = R.drawable.jefferson,
        )

        val viewModel = CreateAccountViewModel().apply {
            // The supervisor is set as one Supervisor object, including a middle name, phone
            // and email.
            setSupervisor(Supervisor(
                firstName = "George",
                middleName = "Middle",
                lastName = "McFly",
                phone = "1(555)345-4324",
                email = "g.mcfly@test.com"
            ))
            // One jefferson URI is reused for the badge, ID and selfie images, each set with
            // orientation = 0.
            setBadgeImageUri(
                uri = file,
                orientation = 0
            )
            setIdImageUri(
                uri = file,
                orientation = 0
            )
            setSelfieImageUri(
                uri = file,
                orientation = 0
            )
            // apply runs these setters in order on the new instance before it is handed to the
            // screen.
            setPhone("1(324)454-8765")
            setEmail("me.test@example.com")
            setFirstName("Thomas")
            setLastName("Jefferson")
        }

        VerifyAccountScreen(
            navController = rememberNavController(),
            viewModel = viewModel,
            userViewModel = UserViewModel()
        )
    }

    /**
     * Arguments are positional and must follow SupervisorInformationView's parameter order; no
     * middle name is passed, unlike the supervisor in the main preview.
     */
    internal val supervisorInformationPreview: @Composable () -> Unit = {
        SupervisorInformationView(
            "Mickey",
            "Mouse",
            "1(876)123-9999",
            "mickey.mouse@example.com"
        )
    }

    /**
     * An empty middleName is passed instead of a value, so this preview covers the case with no
     * middle name.
     */
    internal val accountInformationPreview: @Composable () -> Unit = {
        val context = LocalContext.current
        val uri = ResourceUriHandler.getUriForResourceId(
            context = context,
            id = R.drawable.jefferson,
        )

        AccountInformationView(
            selfieImage = uri,
            firstName = "Thomas",
            middleName = "",
            lastName = "Jefferson",
            navController = rememberNavController()
        )
    }

    internal val contactInformationPreview: @Composable () -> Unit = {
        ContactInformationView(
            phoneNumber = "1(545)345-1234",
            emailAddress = "test@example.com"
        )
    }

    /**
     * LocalContext.current is read inside each preview body because composition locals are only
     * readable during composition.
     */
    internal val idPreview: @Composable () -> Unit = {
        val context = LocalContext.current
        val uri = ResourceUriHandler.getUriForResourceId(
            context = context,
            id = R.drawable.jefferson
        )
        IdView(
            imageUri = uri,
            navController = rememberNavController()
        )
    }

    /**
     * The badge number is passed as a literal String, with no numeric type or formatting in
     * between.
     */
    internal val badgePreview: @Composable () -> Unit = {
        val context = LocalContext.current
        val uri = ResourceUriHandler.getUriForResourceId(
            context = context,
            id = R.drawable.jefferson
        )
        BadgeView(
            imageUri = uri,
            badgeNumber = "123456",
            navController = rememberNavController()
        )
    }
}
