package io.github.dalbetor.relay.ui.home.forward

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.AppColorRole
import io.github.dalbetor.uikit.theme.appColor
import unnamed.zr1

/**
 * Only callable with a zr1 receiver in scope.
 */
@Composable
private fun zr1.renderChannelHistoryHint() {
    // Muted colour and small text set the hint apart.
    AppText(
        text = stringResource(R.string.forward_filter_channel_history_hint),
        color = appColor(AppColorRole.OnSurfaceVariant),
        role = AppTextRole.BodySmall
    )
}
