package io.github.dalbetor.uikit.preference

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text

@Composable
fun SectionHeader(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Colour and style are read from the current MaterialTheme, so the header follows whichever
    // theme is provided at this point.
    val theme = MaterialTheme
    Text(
        text = text,
        modifier = modifier,
        color = theme.colorScheme.primary,
        style = theme.typography.labelLarge,
    )
}
