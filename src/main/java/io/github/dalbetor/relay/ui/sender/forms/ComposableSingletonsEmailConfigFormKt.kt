/*
 * Holds two composable values for the email sender form: a revoke label for row-based content and
 * a section slot for the OAuth2 device-authorisation part.
 */
package io.github.dalbetor.relay.ui.sender.forms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.sender.SenderSettingDraft
import io.github.dalbetor.uikit.text.AppText

object `ComposableSingletons$EmailConfigFormKt` {
    /**
     * The RowScope receiver lets this be placed where row content is expected.
     */
    internal val `lambda$933281686`: @Composable RowScope.() -> Unit = {
        AppText(stringResource(R.string.sender_form_oauth2_revoke))
    }
    /**
     * Passes the draft and change callback straight through to OAuth2DeviceAuthSection.
     */
    internal val `lambda$_68683840`: @Composable (SenderSettingDraft, (SenderSettingDraft) -> Unit) -> Unit =
        { draft, onChange ->
            OAuth2DeviceAuthSection(draft, onChange)
        }
}
