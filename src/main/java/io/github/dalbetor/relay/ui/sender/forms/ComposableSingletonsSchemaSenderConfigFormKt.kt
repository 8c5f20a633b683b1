/*
 * Holds a form-section value shaped like the other section slots, taking a draft and callback but
 * ignoring both.
 */
package io.github.dalbetor.relay.ui.sender.forms

import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.sender.SenderSettingDraft

object `ComposableSingletons$SchemaSenderConfigFormKt` {
    // Renders nothing.
    internal val `lambda$509610926`: @Composable (SenderSettingDraft, (SenderSettingDraft) -> Unit) -> Unit =
        { _, _ ->
        }
}
