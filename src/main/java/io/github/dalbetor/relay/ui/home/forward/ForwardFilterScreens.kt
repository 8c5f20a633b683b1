/*
 * Builds the two forward-filter pages, one for global rules per message type and one for a single
 * app's notification rules. Both read the full rule list from ForwardFilterViewModel and filter it
 * locally by scope and type. Two remembered values drive the dialog: editorState picks add or
 * edit, and editorVisible shows ForwardFilterEditor. Saving turns the editor state back into a
 * ForwardFilterRule with the page's fixed scope, and enable toggles resolve ids through
 * onEnabledChanged against the unfiltered list.
 */
package io.github.dalbetor.relay.ui.home.forward

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.model.ForwardFilterRule
import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterEditorState
import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterRuleEditorDialog
import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterRuleList
import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterScreenScaffold
import io.github.dalbetor.relay.ui.forwardfilter.toEditorState
import io.github.dalbetor.uikit.common.rememberSnackbarHostState
import io.github.dalbetor.uikit.surface.AppListItem
import io.github.dalbetor.uikit.surface.AppTextButton
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.AppColorRole
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.appColor
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import org.koin.compose.viewmodel.koinViewModel

/** The global forward filters, which every message of the chosen type passes, one type at a time. */
@Composable
fun GlobalForwardFilterScreen(
    onBack: () -> Unit,
    model: ForwardFilterViewModel = koinViewModel(),
) {
    val allRules by model.forwardFilterRules.collectAsState()
    // Starts at "sms"; the scaffold's query slot carries this type, so whatever onQueryChange
    // reports becomes the type used for both the list and new rules.
    var msgType by remember { mutableStateOf("sms") }
    // Recomputed on every recomposition: with msgType "sms", a global rule of type "sms" is
    // listed, while global rules of other types stay in allRules but are hidden.
    val rules = allRules.filter { it.scopeType == GLOBAL_SCOPE && it.msgType == msgType }
    // A null state adds a rule; otherwise the rule with that id is edited.
    var editorState by remember { mutableStateOf<ForwardFilterEditorState?>(null) }
    // Kept apart from editorState because null already means adding; dismissing only clears this
    // flag, and the add action resets editorState to null before showing the dialog.
    var editorVisible by remember { mutableStateOf(false) }
    // Toggles pass allRules rather than the filtered rules, so onEnabledChanged looks the id up
    // among every rule.
    ForwardFilterScreenScaffold(
        title = stringResource(R.string.forward_filter_global_title),
        onBack = onBack,
        snackbarHostState = rememberSnackbarHostState(),
        query = msgType,
        onQueryChange = { msgType = it },
        rules = rules,
        onAddRuleClick = {
            editorState = null
            editorVisible = true
        },
        onEditRule = { rule ->
            editorState = rule.toEditorState()
            editorVisible = true
        },
        onEnabledChange = { id, enabled -> onEnabledChanged(model, allRules, id, enabled) },
        onDeleteRule = model::deleteForwardFilterRule,
    )
    if (editorVisible) {
        // The saved rule takes msgType as it is at confirm time, not when the dialog opened, and
        // maps the Boolean enabled flag to 1 or 0; a new rule arrives with id 0 from
        // ForwardFilterEditor.
        ForwardFilterEditor(editorState, onDismiss = { editorVisible = false }) { state ->
            model.saveForwardFilterRule(
                ForwardFilterRule(
                    id = state.id, msgType = msgType, scopeType = GLOBAL_SCOPE, policy = state.policy,
                    matchMode = state.matchMode, pattern = state.pattern, enabled = if (state.enabled) 1 else 0,
                ),
            )
            editorVisible = false
        }
    }
}

/**
 * One app's forward filters over its notifications, with the app's recent notifications below as
 * a guide to what the patterns should match.
 */
@Composable
fun AppForwardFilterScreen(
    packageName: String,
    onBack: () -> Unit,
    model: ForwardFilterViewModel = koinViewModel(),
) {
    // Keyed on packageName, so the model is told the package once per distinct value instead of on
    // every recomposition.
    LaunchedEffect(packageName) { model.setPackageName(packageName) }
    val appState by model.appUiState.collectAsState()
    val allRules by model.forwardFilterRules.collectAsState()
    val history by model.channelHistory.collectAsState()
    // Lists only rules with the "app" scope, the "app_notify" type and this package as scope key;
    // other packages' rules stay in allRules but are hidden.
    val rules = allRules.filter { it.scopeType == APP_SCOPE && it.scopeKey == packageName && it.msgType == APP_MSG_TYPE }
    var editorState by remember { mutableStateOf<ForwardFilterEditorState?>(null) }
    var editorVisible by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val snackbarHostState = rememberSnackbarHostState()
    // One lambda serves both style variants, and the padding the chosen scaffold supplies becomes
    // the list's content padding.
    val content: @Composable (PaddingValues) -> Unit = { padding ->
        LazyColumn(Modifier.fillMaxSize(), state = listState, contentPadding = padding) {
            item {
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                    AppText(stringResource(R.string.forward_filter_app_rules_title), role = AppTextRole.Title)
                    AppTextButton(text = stringResource(R.string.forward_filter_action_add), onClick = {
                        editorState = null
                        editorVisible = true
                    })
                }
            }
            item {
                Row(Modifier.padding(horizontal = 16.dp)) {
                    ForwardFilterRuleList(
                        rules = rules,
                        emptyText = stringResource(R.string.forward_filter_empty),
                        onToggle = { id, enabled -> onEnabledChanged(model, allRules, id, enabled) },
                        onEdit = { rule ->
                            editorState = rule.toEditorState()
                            editorVisible = true
                        },
                        onDelete = model::deleteForwardFilterRule,
                    )
                }
            }
            item { renderChannelHistoryHint() }
            // Each history record is keyed by its id, or by its date when the id is null.
            items(history, key = { it.id ?: it.date }) { record ->
                AppListItem(title = record.sender.orEmpty(), summary = record.body.orEmpty())
            }
        }
    }
    // A blank label, such as "" or "  ", falls back to the package name.
    val title = appState.appLabel.ifBlank { packageName }
    // Both variants get the same title, snackbar state, list state and content; only the
    // surrounding chrome differs by style.
    if (currentUiKitStyle() == UiKitStyle.Miuix) {
        AppForwardFilterScreenMiuix(title, onBack, snackbarHostState, listState, content)
    } else {
        AppForwardFilterScreenMaterial(title, onBack, snackbarHostState, listState, content)
    }
    // Saved rules always get the app scope, the "app_notify" type and this package as scope key,
    // whatever the editor returns.
    if (editorVisible) {
        ForwardFilterEditor(editorState, onDismiss = { editorVisible = false }) { state ->
            model.saveForwardFilterRule(
                ForwardFilterRule(
                    id = state.id, msgType = APP_MSG_TYPE, scopeType = APP_SCOPE, scopeKey = packageName, policy = state.policy,
                    matchMode = state.matchMode, pattern = state.pattern, enabled = if (state.enabled) 1 else 0,
                ),
            )
            editorVisible = false
        }
    }
}

/** The rule editor for adding (state null: allow, contains, enabled) or editing one rule. */
@Composable
private fun ForwardFilterEditor(
    state: ForwardFilterEditorState?,
    onDismiss: () -> Unit,
    onFilterSubmit: (ForwardFilterEditorState) -> Unit,
) {
    // The scope selector is hidden and onConfirm's scope argument is ignored because each caller
    // fixes the scope itself; the returned state keeps the edited rule's id, or 0 when adding.
    ForwardFilterRuleEditorDialog(
        title = stringResource(if (state == null) R.string.forward_filter_add_rule else R.string.forward_filter_edit_rule),
        initialPolicy = state?.policy ?: "allow",
        initialMatchMode = state?.matchMode ?: "contains",
        initialPattern = state?.pattern.orEmpty(),
        initialEnabled = state?.enabled ?: true,
        showScopeSelector = false,
        initialScope = "",
        scopeOptions = emptyList(),
        onDismiss = onDismiss,
        onConfirm = { policy, matchMode, pattern, enabled, _ ->
            onFilterSubmit(ForwardFilterEditorState(state?.id ?: 0L, policy, matchMode, pattern, enabled))
        },
    )
}

/**
 * Looks the id up in the given list and forwards the whole matching rule to the model; an id
 * absent from the list makes no call.
 */
private fun onEnabledChanged(model: ForwardFilterViewModel, rules: List<ForwardFilterRule>, id: Long, enabled: Boolean) {
    rules.firstOrNull { it.id == id }?.let { model.setForwardFilterRuleEnabled(it, enabled) }
}

/**
 * These strings are compared with stored scopeType and msgType values and written into new rules,
 * so changing one hides rules already saved under the old value.
 */
private const val GLOBAL_SCOPE = "global"
private const val APP_SCOPE = "app"
private const val APP_MSG_TYPE = "app_notify"

/**
 * Only callable with a LazyItemScope receiver in scope.
 */
@Composable
private fun LazyItemScope.renderChannelHistoryHint() {
    // Shown once above the history items, in the variant on-surface color and small body text.
    AppText(
        text = stringResource(R.string.forward_filter_channel_history_hint),
        color = appColor(AppColorRole.OnSurfaceVariant),
        role = AppTextRole.BodySmall
    )
}
