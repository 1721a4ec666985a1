package com.vellebex.installer.viewModels

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows typed digits as a NANP number, "5554443322" as "(555)444-3322", while the stored text keeps
 * only what was typed. "(" goes before the first character, ")" before the fourth and "-" before
 * the seventh, each only once that character exists.
 */
class NanpVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val original = text.text
        val formatted = StringBuilder()
        original.forEachIndexed { index, char ->
            when (index) {
                0 -> formatted.append('(')
                3 -> formatted.append(')')
                6 -> formatted.append('-')
            }
            formatted.append(char)
        }
        val length = original.length
        // Transformed positions of the inserted characters that exist for this length.
        val inserted = listOfNotNull(
            if (length > 0) 0 else null,
            if (length > 3) 4 else null,
            if (length > 6) 8 else null
        )

        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                var transformed = offset
                if (length > 0) transformed += 1
                if (length > 3 && offset > 3) transformed += 1
                if (length > 6 && offset > 6) transformed += 1
                return transformed
            }

            override fun transformedToOriginal(offset: Int): Int {
                return (offset - inserted.count { it < offset }).coerceIn(0, length)
            }
        }

        return TransformedText(AnnotatedString(formatted.toString()), offsetMapping)
    }
}
