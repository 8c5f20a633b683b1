/*
 * SearchOverlayContent shows a top bar search overlay whose query and open flag come from a
 * SearchOverlayState, and sends toggles and typed text back into that state.
 * rememberSearchOverlayState keeps the query in saveable state and builds the state object once.
 * Each edit updates that saved query and then calls the caller's newest callback, so typed text
 * comes back after recreation.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.graphics.Shape

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchOverlayContent(
    state: SearchOverlayState,
    title: String,
    placeholder: String,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingAction: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = false,
    colors: TopAppBarScrollBehavior? = null,
    shape: Shape? = null,
    glassTopBarScope: UiKitGlassTopBarScope? = null,
    content: @Composable ColumnScope.() -> Unit = {},
    backdrop: @Composable ColumnScope.() -> Unit = {},
) {
    WorkspaceTopBarSearchOverlay(
        title = title,
        query = state.query,
        placeholder = placeholder,
        leadingContent = leadingContent,
        trailingAction = trailingAction,
        enabled = enabled,
        colors = colors,
        shape = shape,
        expanded = state.expanded,
        searchContentDescription = placeholder,
        onToggleSearch = { state.toggle() },
        topBarScope = glassTopBarScope,
        content = content,
        backdrop = backdrop,
        onQueryChange = { value -> state.updateQuery(value) },
    )
}

@Composable
fun rememberSearchOverlayState(
    initialQuery: String = "",
    onSearchChange: (String) -> Unit = {},
): SearchOverlayState {
    // Lets the emit lambda, built only once, still reach the newest onSearchChange without
    // rebuilding the state.
    val currentOnSearchChange by rememberUpdatedState(onSearchChange)
    val query = rememberSaveable { mutableStateOf(initialQuery) }
    // Emit writes the saveable query before notifying, so the text restored after recreation is
    // always the last one reported.
    val emit: (String) -> Unit = remember {
        { value ->
            query.value = value
            currentOnSearchChange(value)
        }
    }
    // The state object is built once from the saved query. The saved query here is
    // seeded from initialQuery and is what restores across recreation.
    return remember {
        // If the restored query is not blank, such as "abc", the new state starts expanded. Later
        // changes to initialQuery are ignored.
        SearchOverlayState(
            initialQuery = query.value,
            onSearchChange = emit,
        )
    }
}
