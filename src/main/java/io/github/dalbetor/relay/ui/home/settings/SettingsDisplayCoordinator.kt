/*
 * Builds display-setting actions for composition, remembering the language callback so it is
 * recreated only when the view model or apply callback changes.
 */
package io.github.dalbetor.relay.ui.home.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberSettingsDisplayActions(
    viewModel: SettingsViewModel,
    onApplyLanguageAfterPersist: () -> Unit,
): SettingsDisplayActions {
    // Persists the chosen language tag first, then applies it.
    val onLanguageSelected: (String) -> Unit = remember(viewModel, onApplyLanguageAfterPersist) {
        { languageTag ->
            viewModel.persistLanguageTag(languageTag)
            onApplyLanguageAfterPersist()
        }
    }
    // A new wrapper is built on each recomposition, but its callback keeps its identity.
    return SettingsDisplayActions(
        onLanguageSelected = onLanguageSelected,
    )
}
