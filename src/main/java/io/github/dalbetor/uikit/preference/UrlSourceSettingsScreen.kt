/*
 * Shows a settings screen for editing one HTTP or HTTPS source URL, seeded from a flow of the
 * stored value and saved through a suspend callback. The stored value arrives through
 * collectAsState, and a launched effect copies it into the text field unless the user has edited
 * the field since the last value arrived. Each keystroke re-runs isValidHttpUrlSource, and the
 * result drives both the supporting text and whether the save button is enabled. A save writes the
 * callback's returned value back into the field and reports the outcome in a snackbar.
 */
package io.github.dalbetor.uikit.preference

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar
import io.github.dalbetor.uikit.surface.AppTextField
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.rememberSaveableTextFieldState
import java.net.URI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * onSaveValue returns the value it actually stored, and the screen shows that value rather than
 * the typed text, so the callback may normalize its input.
 */
@Composable
fun UrlSourceSettingsScreen(
    title: String,
    fieldLabel: String,
    hintText: String,
    invalidUrlMessage: String,
    savedMessage: String,
    saveFailedMessage: String,
    saveContentDescription: String,
    sourceUrlFlow: Flow<String>,
    onSaveValue: suspend (String) -> String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts as an empty string until the flow emits, so the field briefly treats the stored value
    // as empty.
    val persistedValue by sourceUrlFlow.collectAsState(initial = "")
    val fieldValue = rememberSaveableTextFieldState()
    val currentText = fieldValue.text.toString()
    // Holds the last source value copied into or written to the field; comparing against it tells
    // whether the user has edited since then.
    var lastObservedValue by rememberSaveable { mutableStateOf("") }
    // False until the first emission is handled, so that emission always overwrites the field even
    // if restored text differs.
    var observedValue by rememberSaveable { mutableStateOf(false) }
    // Kept only in plain remember, so a configuration change drops an in-flight saving flag back
    // to false.
    var saving by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { AppSnackbarHostState() }
    // An empty or blank field counts as valid, so an empty URL can be saved.
    val validationError =
        if (isValidHttpUrlSource(currentText)) {
            null
        } else {
            invalidUrlMessage
        }

    // Runs again on each distinct stored value. For example, the source gives "a", the user types
    // "ab", then the source gives "c": "ab" differs from "a", so the field keeps "ab" and
    // lastObservedValue becomes "c".
    LaunchedEffect(persistedValue) {
        // Only replace the field text when it still matches the last value taken from the source.
        if (!observedValue || fieldValue.text.toString() == lastObservedValue) {
            fieldValue.setTextAndPlaceCursorAtEnd(persistedValue)
        }
        lastObservedValue = persistedValue
        observedValue = true
    }

    // The saving guard blocks a second coroutine while one is running, and the validation check
    // uses the value from the current composition.
    fun save() {
        if (!saving && validationError == null) {
            scope.launch {
                saving = true
                // runCatching turns a thrown save into the failure snackbar instead of crashing
                // the scope.
                runCatching {
                    onSaveValue(fieldValue.text.toString())
                }.onSuccess { savedValue ->
                    lastObservedValue = savedValue
                    fieldValue.setTextAndPlaceCursorAtEnd(savedValue)
                    snackbarHostState.showLatestSnackbar(savedMessage)
                }.onFailure {
                    snackbarHostState.showLatestSnackbar(saveFailedMessage)
                }
                // Reset after both outcomes so the button becomes usable again.
                saving = false
            }
        }
    }

    // The save action is enabled only when not saving, the text is valid, and the trimmed text
    // differs from the stored value.
    Scaffold(
        modifier = modifier,
        topBar = {
            AppTopBar(
                title = title,
                navigationIcon = {
                    NavigationBackButton(onBack = onBack)
                },
                actions = {
                    IconButton(
                        onClick = ::save,
                        enabled = !saving && validationError == null && currentText.trim() != persistedValue,
                    ) {
                        SaveIcon(contentDescription = saveContentDescription)
                    }
                },
            )
        },
        snackbarHost = { SnackbarHostContent(snackbarHostState) },
        content = { innerPadding ->
            UrlFieldContent(
                state = fieldValue,
                label = fieldLabel,
                currentText = currentText,
                validationError = validationError,
                hintText = hintText,
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .padding(16.dp),
            )
        },
    )
}

/**
 * imePadding lifts snackbars above the on-screen keyboard.
 */
@Composable
private fun SnackbarHostContent(snackbarHostState: AppSnackbarHostState) {
    AppSnackbarHost(snackbarHostState, Modifier.imePadding())
}

@Composable
private fun SaveIcon(contentDescription: String) {
    Icon(
        imageVector = Icons.Filled.Save,
        contentDescription = contentDescription,
    )
}

@Composable
private fun NavigationBackButton(
    onBack: () -> Unit,
) {
    IconButton(onClick = onBack) {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
            contentDescription = null,
        )
    }
}

/**
 * Lays out the URL field with the validation message taking the place of the hint while the text
 * is invalid.
 */
@Composable
private fun UrlFieldContent(
    state: TextFieldState,
    label: String,
    currentText: String,
    validationError: String?,
    hintText: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        AppTextField(
            state = state,
            label = label,
            modifier = Modifier.fillMaxWidth(),
            supportingText = {
                Text(
                    text = validationError ?: hintText,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Text(validationError ?: hintText)
            },
            trailingIcon =
                if (currentText.isNotEmpty()) {
                    { ClearTextButton(state = state) }
                } else {
                    // The clear button appears only while the field has text.
                    null
                },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
        )
    }
}

@Composable
private fun ClearTextButton(state: TextFieldState) {
    IconButton(
        onClick = { clearFieldText(state) },
    ) {
        Icon(
            imageVector = Icons.Rounded.Clear,
            contentDescription = null,
        )
    }
}

/**
 * Clearing leaves empty text, which the validator accepts.
 */
private fun clearFieldText(state: TextFieldState) {
    state.clearText()
}

fun isValidHttpUrlSource(value: String): Boolean {
    val text = value.trim()
    // An empty trimmed value is valid by rule and means no source is set.
    if (text.isEmpty()) return true

    return runCatching {
        val uri = URI(text)
        uri.scheme.equals("http", ignoreCase = true) || uri.scheme.equals("https", ignoreCase = true)
    }.getOrDefault(false) && runCatching {
        // A null host, as in a relative or host-less URI, fails the check, as does any query
        // string or #fragment.
        val uri = URI(text)
        uri.host?.isNotBlank() == true && uri.rawQuery == null && uri.rawFragment == null
    }.getOrDefault(false)
}
