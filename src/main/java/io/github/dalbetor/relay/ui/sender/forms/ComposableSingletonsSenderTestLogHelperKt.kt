/*
 * Holds two row-scoped labels for the sender test and log helper: one for sending a test and one
 * for copying the log.
 */
package io.github.dalbetor.relay.ui.sender.forms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.text.AppText

object `ComposableSingletons$SenderTestLogHelperKt` {
    /**
     * The RowScope receiver lets these labels be used as content inside rows.
     */
    internal val `lambda$676449769`: @Composable RowScope.() -> Unit = {
        AppText(stringResource(R.string.sender_test_send))
    }
    internal val `lambda$_993446954`: @Composable RowScope.() -> Unit = {
        AppText(stringResource(R.string.sender_copy_log))
    }
}
