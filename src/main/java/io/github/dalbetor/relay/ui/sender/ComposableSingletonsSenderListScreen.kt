/*
 * Provides the snackbar and empty-state slots for the sender list. The snackbar slot picks a
 * renderer for each shown message, and the empty slot fills a lazy list item.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.common.AppSnackbar
import io.github.dalbetor.uikit.common.AppSnackbarData
import io.github.dalbetor.uikit.text.AppText

internal val senderSnackbar: @Composable (AppSnackbarData) -> Unit = { data ->
    // Snackbars with an action (undo) show a countdown before they close
    if (data.visuals.actionLabel != null) {
        // The countdown variant gets the same data plus 5000L, while a message whose action label
        // is null falls through to the stock snackbar below.
        UndoCountdownSnackbar(data, 5000L)
    } else {
        AppSnackbar(data)
    }
}
internal val senderEmptyMessage: @Composable LazyItemScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 48.dp)) {
        AppText(stringResource(R.string.sender_empty_message))
    }
}
