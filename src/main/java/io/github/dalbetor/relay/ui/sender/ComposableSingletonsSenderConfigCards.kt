/*
 * Defines three header slots for the app, call and SMS config cards. Each one is a padded column
 * with a one-line subtitle title above a shared muted summary. The three bodies are identical
 * apart from the title resource, so a layout change made to one must be repeated in the other two
 * to keep the cards aligned.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.AppColorRole
import io.github.dalbetor.uikit.theme.appColor

/**
 * Uses 12 dp of padding on the sides and 14 dp on the top and bottom, with 4 dp between title and
 * summary; the same numbers recur in the other two headers.
 */
internal val appConfigCardHeader: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // maxLines = 1 keeps a long translated title from wrapping, while the summary below has no
        // line limit and may wrap.
        AppText(stringResource(R.string.sender_app_config_title), role = AppTextRole.Subtitle, maxLines = 1)
        AppText(
            stringResource(R.string.sender_config_card_summary),
            role = AppTextRole.BodySmall,
            color = appColor(AppColorRole.OnSurfaceVariant),
        )
    }
}
internal val callConfigCardHeader: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        AppText(stringResource(R.string.sender_call_config_title), role = AppTextRole.Subtitle, maxLines = 1)
        AppText(
            stringResource(R.string.sender_config_card_summary),
            role = AppTextRole.BodySmall,
            color = appColor(AppColorRole.OnSurfaceVariant),
        )
    }
}
internal val smsConfigCardHeader: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        AppText(stringResource(R.string.sender_sms_config_title), role = AppTextRole.Subtitle, maxLines = 1)
        AppText(
            stringResource(R.string.sender_config_card_summary),
            role = AppTextRole.BodySmall,
            color = appColor(AppColorRole.OnSurfaceVariant),
        )
    }
}
