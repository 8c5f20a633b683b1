/*
 * Holds two composable values for the sender active-schedule editor: its title text and an icon
 * for removing a time range.
 */
package io.github.dalbetor.relay.ui.sender.forms

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.text.AppText
import unnamed.ScheduleIcons

object `ComposableSingletons$SenderActiveScheduleEditorKt` {
    internal val `lambda$_350367671`: @Composable () -> Unit = {
        AppText(stringResource(R.string.sender_active_schedule_editor_title))
    }
    /**
     * The icon's description uses the remove-range string, so screen readers announce what tapping
     * it does.
     */
    internal val `lambda$766607500`: @Composable () -> Unit = {
        AppIcon(
            ScheduleIcons.removeRange(),
            stringResource(R.string.sender_active_schedule_remove_range),
        )
    }
}
