package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * A top bar with a title, leading and trailing actions, and, while expanded, a search field under
 * it; the field's close icon runs onToggleSearch.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkspaceTopBarSearchOverlay(
    title: String,
    query: String,
    placeholder: String,
    leadingContent: @Composable (() -> Unit)?,
    trailingAction: @Composable RowScope.() -> Unit,
    enabled: Boolean,
    colors: TopAppBarScrollBehavior?,
    shape: Shape?,
    expanded: Boolean,
    searchContentDescription: String,
    onToggleSearch: () -> Unit,
    topBarScope: UiKitGlassTopBarScope?,
    content: @Composable ColumnScope.() -> Unit,
    backdrop: @Composable ColumnScope.() -> Unit,
    onQueryChange: (String) -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        backdrop()
        AppTopBar(
            title = title,
            modifier = Modifier.uiKitSurfaceGlassSample(topBarScope),
            navigationIcon = leadingContent,
            actions = trailingAction,
            scrollBehavior = colors,
            containerColor = if (topBarScope != null) Color.Transparent else chromeSurfaceColor(),
        )
        if (expanded) {
            AppTextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                enabled = enabled,
                placeholder = placeholder,
                trailingIcon = {
                    AppIconButton(onClick = onToggleSearch) { AppIcon(Icons.Filled.Close, searchContentDescription) }
                },
            )
        }
        content()
    }
}
