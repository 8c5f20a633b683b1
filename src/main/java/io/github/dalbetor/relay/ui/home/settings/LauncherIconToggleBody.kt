/*
 * Applies a launcher icon visibility toggle by asking the view model to change the icon, then
 * storing the outcome under pref_show_launcher_icon and publishing the hook preference mirror. On
 * failure, the UI state and the stored preference are set to the opposite of the requested value
 * and the failure message appears in a snackbar. On success, the requested value is stored and
 * notifySaved runs.
 */
package io.github.dalbetor.relay.ui.home.settings

import android.content.Context

import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.android.prefs.HookPreferenceMirror
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun applyLauncherIconToggle(
    model: SettingsViewModel,
    enabled: Boolean,
    source: PreferenceDataSource,
    appContext: Context,
    notifySaved: () -> Unit,
    snackbarHostState: AppSnackbarHostState,
    failureMessage: String,
    launcherIconVisibleState: MutableState<Boolean>,
) {
    val applied = model.setLauncherIconVisible(enabled)
    if (!applied) {
        // Roll back the toggle and the stored preference when the launcher icon could not be changed.
        val previous = !enabled
        launcherIconVisibleState.value = previous
        source.setBoolean("pref_show_launcher_icon", previous)
        HookPreferenceMirror.publish(appContext)
        snackbarHostState.showLatestSnackbar(failureMessage)
        return
    }
    source.setBoolean("pref_show_launcher_icon", enabled)
    // In both branches, publish runs after setBoolean, so it comes after the preference write.
    HookPreferenceMirror.publish(appContext)
    notifySaved()
}
