/*
 * Settings building blocks whose look follows LocalUiKitStyle. Both SectionCard overloads draw
 * through SectionCardFrame, which picks a Miuix or a Material card. The row items wrap AppListItem
 * with a switch, an arrow or a divided switch as trailing content. These composables hold no
 * setting state: checked, expanded and selected come from the caller, and every tap is reported
 * through a callback. TextInputDialog is the exception, keeping its own draft text, and
 * NonNegativeIntegerInputDialog narrows it to integer entry.
 */
package io.github.dalbetor.uikit.preference

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.R
import io.github.dalbetor.uikit.surface.AppAlertDialog
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.surface.AppListItem
import io.github.dalbetor.uikit.surface.AppTextButton
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import top.yukonga.miuix.kmp.basic.Card as MiuixCard
import top.yukonga.miuix.kmp.basic.Text as MiuixText
import top.yukonga.miuix.kmp.theme.MiuixTheme

/**
 * A titled card of settings rows. When collapsible, tapping the title toggles the rows through
 * onHeaderClick and only the title shows while collapsed.
 */
@Composable
fun SectionCard(
    title: String,
    collapsible: Boolean = false,
    expanded: Boolean = true,
    onHeaderClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    SectionCardFrame(modifier) {
        // The title is clickable only when collapsible and onHeaderClick is set; a collapsible
        // card without it shows the arrow but cannot be toggled by a tap.
        SectionTitle(
            title = title,
            modifier = if (collapsible && onHeaderClick != null) Modifier.clickable(onClick = onHeaderClick) else Modifier,
            trailing = if (collapsible) {
                { AppIcon(if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, null) }
            } else {
                null
            },
        )
        // expanded is ignored for non-collapsible cards, so they always show their content.
        if (!collapsible || expanded) {
            content()
        }
    }
}

/**
 * A titled card whose header row carries a summary and, when showSwitch is true, a switch that
 * shows checked; tapping the header calls onClick.
 */
@Composable
fun SectionCard(
    title: String,
    summary: String,
    showSwitch: Boolean,
    checked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    SectionCardFrame(modifier) {
        AppListItem(
            title = title,
            summary = summary,
            trailingContent = if (showSwitch) {
                { Switch(checked = checked, onCheckedChange = { onClick() }) }
            } else {
                null
            },
            onClick = onClick,
        )
        // Unlike the collapsible overload, content always shows here.
        content()
    }
}

@Composable
private fun SectionCardFrame(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The early return keeps the two looks exclusive. The Miuix card uses 12 dp side margins; the
    // Material card uses 16 dp and the surfaceContainerLow colour.
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        MiuixCard(modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp), content = content)
        return
    }
    Card(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        Column(content = content)
    }
}

@Composable
private fun SectionTitle(title: String, modifier: Modifier, trailing: (@Composable () -> Unit)?) {
    // The caller's modifier, such as the header clickable, comes before the padding, so the tap
    // area includes the padding.
    Row(
        modifier = modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 14.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
            MiuixText(
                text = title,
                modifier = Modifier.weight(1f),
                color = MiuixTheme.colorScheme.onSurfaceVariantSummary,
                style = MiuixTheme.textStyles.body2,
            )
        } else {
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge,
            )
        }
        trailing?.invoke()
    }
}

/** A row that opens something: title, optional summary and leading content, and an arrow. */
@Composable
fun AppArrowItem(
    title: String,
    modifier: Modifier = Modifier,
    summary: String? = null,
    enabled: Boolean = true,
    leadingContent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    AppListItem(
        title = title,
        modifier = modifier,
        summary = summary,
        enabled = enabled,
        leadingContent = leadingContent,
        trailingContent = { AppIcon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null) },
        onClick = onClick,
    )
}

/**
 * A row with a switch. The switch (and the row, unless onTitleClick is given) toggles checked;
 * onTitleClick makes the text part a separate tap target.
 */
@Composable
fun StateSwitchItem(
    title: String,
    summary: String?,
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onTitleClick: (() -> Unit)? = null,
    onCheckedChange: (Boolean) -> Unit,
) {
    AppListItem(
        title = title,
        modifier = modifier,
        summary = summary,
        enabled = enabled,
        trailingContent = {
            Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
        },
        onClick = onTitleClick ?: { onCheckedChange(!checked) },
    )
}

/** A row whose text runs onAction, with a switch behind a divider that toggles checked. */
@Composable
fun ActionSwitchItem(
    title: String,
    summary: String?,
    checked: Boolean,
    onAction: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    AppListItem(
        title = title,
        modifier = modifier,
        summary = summary,
        enabled = enabled,
        trailingContent = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // End padding spaces the divider from the switch; vertical padding keeps it
                // shorter than the row.
                VerticalDivider(modifier = Modifier.padding(end = 12.dp).padding(vertical = 4.dp))
                Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
            }
        },
        onClick = onAction,
    )
}

/**
 * A dialog with one text field. inputFilter rewrites every edit; validator returns an error
 * message or null, and confirm is enabled only while it returns null.
 */
@Composable
fun TextInputDialog(
    title: String,
    value: String,
    onDismiss: () -> Unit,
    hint: String? = null,
    validator: (String) -> String? = { null },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    inputFilter: (String) -> String = { it },
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    autoFocus: Boolean = false,
    show: Boolean = true,
    onConfirm: (String) -> Unit,
) {
    // Returning before rememberSaveable drops the draft while hidden, so showing the dialog again
    // starts from value.
    if (!show) return
    // value seeds the draft only when the dialog enters composition, and later changes to value
    // are not picked up. The draft survives configuration changes.
    var text by rememberSaveable { mutableStateOf(value) }
    // Runs on every recomposition against the current draft, so the error text and confirm state
    // follow each edit.
    val error = validator(text)
    val focusRequester = remember { FocusRequester() }
    AppAlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            OutlinedTextField(
                value = text,
                onValueChange = { text = inputFilter(it) },
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                placeholder = hint?.let { { Text(it) } },
                supportingText = error?.let { { Text(it) } },
                isError = error != null,
                keyboardOptions = keyboardOptions,
                singleLine = singleLine,
                maxLines = maxLines,
            )
        },
        confirmButton = {
            AppTextButton(
                text = stringResource(R.string.uikit_action_confirm),
                onClick = { onConfirm(text) },
                enabled = error == null,
            )
        },
        dismissButton = {
            AppTextButton(text = stringResource(R.string.uikit_action_cancel), onClick = onDismiss)
        },
    )
    if (autoFocus) {
        // Keyed on Unit, so focus is requested once each time the dialog enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}

/** A radio button; a null onClick leaves the click to the enclosing row. */
@Composable
fun AppRadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    RadioButton(selected = selected, onClick = onClick, modifier = modifier, enabled = enabled)
}

/**
 * A TextInputDialog for a whole number of at least minValue: only digits can be typed, and
 * errorMessage shows while the text is no such number.
 */
@Composable
fun NonNegativeIntegerInputDialog(
    title: String,
    initialValue: Int,
    errorMessage: String,
    minValue: Int = 0,
    hint: String? = null,
    onDismissRequest: () -> Unit,
    onConfirm: (Int) -> Unit,
) {
    TextInputDialog(
        title = title,
        value = initialValue.toString(),
        onDismiss = onDismissRequest,
        hint = hint,
        validator = { text -> if ((text.toIntOrNull() ?: -1) >= minValue) null else errorMessage },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        inputFilter = { text -> text.filter { it in '0'..'9' } },
        onConfirm = { text -> text.toIntOrNull()?.let(onConfirm) },
    )
}
