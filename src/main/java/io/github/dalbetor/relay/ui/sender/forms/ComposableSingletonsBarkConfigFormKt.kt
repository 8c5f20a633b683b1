/*
 * Holds three composable values as single object-level instances for the Bark sender form: two
 * lock icons labelled for the encryption IV and key fields, and a section slot.
 */
package io.github.dalbetor.relay.ui.sender.forms

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.sender.SenderSettingDraft
import io.github.dalbetor.uikit.surface.AppIcon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock

object `ComposableSingletons$BarkConfigFormKt` {
    internal val `lambda$1179963450`: @Composable () -> Unit = {
        AppIcon(
            Icons.Filled.Lock,
            stringResource(R.string.sender_form_label_bark_encryption_iv),
        )
    }
    internal val `lambda$1574065128`: @Composable () -> Unit = {
        AppIcon(
            Icons.Filled.Lock,
            stringResource(R.string.sender_form_label_bark_encryption_key),
        )
    }
    /**
     * Takes the current draft and its change callback and hands both unchanged to
     * BarkEncryptionFields, so edits there reach the form through onChange.
     */
    internal val `lambda$2117195954`: @Composable (SenderSettingDraft, (SenderSettingDraft) -> Unit) -> Unit =
        { draft, onChange ->
            BarkEncryptionFields(draft, onChange)
        }
}
