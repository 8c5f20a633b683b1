package io.github.dalbetor.relay.ui.record

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.theme.AppColorRole
import io.github.dalbetor.uikit.theme.appColor
import unnamed.ClickableModifier
import unnamed.ModifierCompanion
import unnamed.SizeModifiers

@Composable
private fun composeClearDialogTitle() {
    // This is the record-specific title, separate from sms_blacklist_hit_clear_dialog_title.
    AppText(stringResource(R.string.record_clear_dialog_title))
}

@Composable
private fun composeEmptyStateIcon() {
    // The size is fixed at 64 dp, and there is no content description, so the icon has no spoken
    // label.
    AppIcon(
        ClickableModifier.getEmptyIcon(),
        contentDescription = null,
        modifier =
            SizeModifiers.size(
                modifier = ModifierCompanion,
                size = 64.dp,
            ),
        tint = appColor(AppColorRole.OnSurfaceVariant),
    )
}
