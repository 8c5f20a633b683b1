/*
 * Builds the forward-filter page's content once and hands it to the frame for the current style.
 * The content is a scrolling column of the message-type tabs over the rule list. query serves as
 * the selected tab, and each callback is passed straight through to the tabs, the list or the
 * frame's add action. The frame supplies the top bar, back button and snackbar host, and passes
 * the content its padding.
 */
package io.github.dalbetor.relay.ui.forwardfilter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.model.ForwardFilterRule
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle

/**
 * A forward-filter page: message-type tabs (query is the selected type) over the rule list, in
 * the Material or Miuix frame with the add action.
 */
@Composable
fun ForwardFilterScreenScaffold(
    title: String,
    onBack: () -> Unit,
    snackbarHostState: AppSnackbarHostState,
    query: String,
    onQueryChange: (String) -> Unit,
    rules: List<ForwardFilterRule>,
    onAddRuleClick: () -> Unit,
    onEditRule: (ForwardFilterRule) -> Unit,
    onEnabledChange: (Long, Boolean) -> Unit,
    onDeleteRule: (Long) -> Unit,
) {
    // The frame's padding is applied outside the scroll and the 16 dp side margins inside it, so
    // the whole column scrolls within the frame's bounds.
    val content: @Composable (androidx.compose.foundation.layout.PaddingValues) -> Unit = { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The tab shown as selected follows query, and a tap reports the new type through
            // onQueryChange.
            ForwardFilterMsgTypeTabs(selected = query, onSelect = onQueryChange)
            ForwardFilterRuleList(
                rules = rules,
                emptyText = stringResource(R.string.forward_filter_empty),
                onToggle = onEnabledChange,
                onEdit = onEditRule,
                onDelete = onDeleteRule,
            )
        }
    }
    // Every style other than Miuix gets the Material frame.
    if (currentUiKitStyle() == UiKitStyle.Miuix) {
        ForwardFilterScreenScaffoldMiuix(title, onBack, snackbarHostState, onAddRuleClick, content)
    } else {
        ForwardFilterScreenScaffoldMaterial(title, onBack, snackbarHostState, onAddRuleClick, content)
    }
}
