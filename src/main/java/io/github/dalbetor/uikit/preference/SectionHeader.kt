package io.github.dalbetor.uikit.preference

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import unnamed.LocalAppTheme
import unnamed.Text

@Composable
fun SectionHeader(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Colour and style are read from the current LocalAppTheme, so the header follows whichever
    // theme is provided at this point.
    val theme = LocalAppTheme.current
    Text(
        text = text,
        modifier = modifier,
        color = theme.colors.sectionHeader,
        style = theme.textStyles.sectionHeader,
    )
}
