/*
 * Provides two reusable Compose form widgets, each with light and dark previews: a titled outlined
 * text field and a checkbox row with a label. The text field's keyboard, masking and error
 * colouring follow its flags. Neither widget stores its value: the caller passes in the current
 * text or checked state and gets each change back through a callback. The caller must then pass
 * the new value back in, or the widget keeps showing the old one.
 */
package com.vellebex.installer.views.common

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.vellebex.installer.R
import com.vellebex.installer.ui.theme.BTDInstallerTheme
import com.vellebex.installer.viewModels.NanpVisualTransformation

/**
 * Shows the title above an outlined field, both in the error colour when error is true. Each
 * accepted edit reaches onValueChange with false as its second argument.
 */
@Composable
fun TitleTextField(
    title: String,
    fieldInfo: String,
    error: Boolean,
    isPassword: Boolean = false,
    isNumber: Boolean = false,
    capitalizeWords: Boolean = false,
    enabled: Boolean = true,
    onValueChange: (String, contentChanged: Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The same colour choice is repeated for the placeholder, so the title and the hint always
        // switch to the error colour together.
        val color = if (error)
            MaterialTheme.colorScheme.error
        else
            MaterialTheme.colorScheme.onBackground
        Text(
            text = title,
            color = color
        )

        // Autocorrect is off only for password fields. The Done action is set for every field
        // type.
        val options = KeyboardOptions(
            capitalization = if (capitalizeWords) KeyboardCapitalization.Words
            else KeyboardCapitalization.None,
            autoCorrect = !isPassword,
            keyboardType = if (isNumber) {
                KeyboardType.Number
            } else {
                KeyboardType.Text
            },
            imeAction = ImeAction.Done
        )

        // Password masking wins when both isPassword and isNumber are set. A visual transformation
        // only changes what is drawn, so fieldInfo keeps the raw characters the user typed.
        val visualTransformation: VisualTransformation = if (isPassword) {
            PasswordVisualTransformation()
        } else if (isNumber) {
            NanpVisualTransformation()
        } else {
            VisualTransformation.None
        }

        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = false,
            value = fieldInfo,
            onValueChange = {
                // Restrict phone number to 10 characters
                if (!isNumber || it.length <= 10) {
                    // In number mode, an edit longer than 10 characters is dropped whole, not cut
                    // short. For example, pasting 11 digits leaves the field showing the old
                    // fieldInfo, since the value shown is the one the caller passes in.
                    onValueChange(it, false)
                }
            },
            placeholder = {
                Text(
                    text = stringResource(R.string.enter_your, title.lowercase()),
                    color = if (error)
                        MaterialTheme.colorScheme.error
                    else
                        MaterialTheme.colorScheme.onBackground
                )
            },
            visualTransformation = visualTransformation,
            keyboardOptions = options,
            singleLine = false,
            isError = error,
        )
    }
}

@Preview(
    showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO, name = "Light Preview"
)
@Preview(
    showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES, name = "Dark Preview"
)
@Composable
fun TitleTextFieldPreview() {
    BTDInstallerTheme {
        // Uses only the required arguments, so the preview shows a plain, enabled, non-error text
        // field.
        TitleTextField(
            title = "First Name",
            fieldInfo = "John",
            error = false,
            onValueChange = { _, _ -> }
        )
    }
}

@Composable
fun CheckboxWithText(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    text: String
) {
    // The row's click handler sends the inverted state. Tapping the label toggles the box the same
    // way a tap on the Checkbox does through its own callback.
    Row(
        modifier = Modifier
            .padding(16.dp)
            .clickable { onCheckedChange(!checked) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.alignByBaseline()
        )

        // Keeps a small fixed gap between the box and its label.
        Spacer(modifier = Modifier.width(4.dp))

        Text(
            text = text
        )
    }
}

@Preview(
    showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO, name = "Light Preview"
)
@Preview(
    showSystemUi = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES, name = "Dark Preview"
)
@Composable
fun CheckboxWithTextPreview() {
    // The checked value is a constant true and the callback is empty, so the preview always shows
    // a ticked box, even after taps.
    CheckboxWithText(
        checked = remember {
            true
        },
        onCheckedChange = {},
        text = "I verify this step is completed"
    )
}
