/*
 * Provides the Miuix overview shell along with two small helpers: an actions-slot helper that
 * draws nothing, and a body helper.
 */
package io.github.dalbetor.relay.ui.home.overview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import io.github.dalbetor.uikit.surface.PageScaffoldMiuix
import top.yukonga.miuix.kmp.basic.Text

@Composable
internal fun RowScope.renderPlaceholder() = Unit

/**
 * It ignores the state it is given and always shows fixed text.
 */
@Composable
internal fun ColumnScope.renderBody(
    state: OverviewUiState,
) = Text("Overview body")

/** The Miuix shell of the overview: a top bar with the title and actions over the body. */
@Composable
internal fun OverviewScreenMiuix(
    title: String,
    actions: @Composable RowScope.() -> Unit,
    body: @Composable (Dp, PaddingValues) -> Unit,
) {
    // The padding is split as in the Material shell, so the same body lambda works with either
    // scaffold.
    PageScaffoldMiuix(title = title, actions = actions) { innerPadding, _ ->
        body(innerPadding.calculateTopPadding(), innerPadding)
    }
}
