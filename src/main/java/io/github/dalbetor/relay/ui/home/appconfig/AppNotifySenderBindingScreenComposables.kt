/*
 * Shows a full-width placeholder titled with the localized empty-list prompt.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.WorkspaceEmptyState

/**
 * As an extension on LazyItemScope, this must be emitted from inside an item block of a lazy list.
 */
@Composable
internal fun LazyItemScope.renderEmptyState() {
    WorkspaceEmptyState(
        title = stringResource(R.string.list_empty_prompt),
        description = "",
        modifier = Modifier.fillMaxWidth(),
    )
}
