/*
 * Shows and edits one sender's forward-filter rules for the path typed into the query field. The
 * rule list comes from a SenderViewModel flow keyed by sender id and query. The title uses the
 * sender's name, looked up in the model's sender list. Adding or editing a rule opens an editor
 * dialog that is prefilled from the held editor state, and confirming saves through the model with
 * the current query as the path. Toggling a rule also shows a snackbar, while deleting goes
 * straight to the model.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterEditorState
import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterRuleEditorDialog
import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterScreenScaffold
import io.github.dalbetor.relay.ui.forwardfilter.toEditorState
import io.github.dalbetor.uikit.common.rememberSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar
import kotlinx.coroutines.launch

@Composable
fun SenderForwardFilterScreen(
        senderId: Long,
        onBack: () -> Unit,
        model: SenderViewModel = viewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = rememberSnackbarHostState()
    // The text is resolved here, during composition, so the snackbar coroutine launched from the
    // toggle callback can use it.
    val savedSnackbarText = context.getString(R.string.pref_sync_snackbar)

    // The query starts as "sms" and is also the path passed when saving, so changing it changes
    // both the listed rules and where new or edited rules are stored.
    var query by remember { mutableStateOf("sms") }
    // Null means the dialog adds a new rule, and a value means it edits that rule; its id, or 0L
    // when null, goes to the save call.
    var editorState by remember { mutableStateOf<ForwardFilterEditorState?>(null) }
    var editorVisible by remember { mutableStateOf(false) }

    // Keyed on senderId and query, so a new flow is built only when one of them changes; the list
    // stays empty until the first emission.
    val rules by
            remember(senderId, query) { model.senderForwardRulesFlow(senderId, query) }
                    .collectAsState(initial = emptyList())

    val senderList by model.senderList.collectAsState()
    // Blank when no sender with this id is in the list yet, which selects the title without a
    // name.
    val senderName = senderList.firstOrNull { it.id == senderId }?.name.orEmpty()

    ForwardFilterScreenScaffold(
            title =
                    if (senderName.isBlank()) {
                        stringResource(R.string.forward_filter_sender_title)
                    } else {
                        stringResource(R.string.forward_filter_sender_title_with_name, senderName)
                    },
            onBack = onBack,
            snackbarHostState = snackbarHostState,
            query = query,
            onQueryChange = { query = it },
            rules = rules,
            onAddRuleClick = {
                editorState = null
                editorVisible = true
            },
            onEditRule = { rule ->
                editorState = rule.toEditorState()
                editorVisible = true
            },
            onEnabledChange = { id, enabled ->
                model.setForwardFilterRuleEnabled(id, enabled)
                scope.launch { snackbarHostState.showLatestSnackbar(savedSnackbarText) }
            },
            onDeleteRule = model::deleteForwardFilterRule,
    )

    // Dismissing or confirming hides the dialog but leaves editorState as it was; the add button
    // clears it before reopening.
    if (editorVisible) {
        // With no editor state, the dialog starts from "allow", "contains", an empty pattern and
        // enabled. The scope selector is hidden, so the scope argument of onConfirm is ignored.
        ForwardFilterRuleEditorDialog(
                title =
                        if (editorState == null) {
                            stringResource(R.string.forward_filter_add_rule)
                        } else {
                            stringResource(R.string.forward_filter_edit_rule)
                        },
                initialPolicy = editorState?.policy ?: "allow",
                initialMatchMode = editorState?.matchMode ?: "contains",
                initialPattern = editorState?.pattern.orEmpty(),
                initialEnabled = editorState?.enabled ?: true,
                showScopeSelector = false,
                initialScope = "",
                scopeOptions = emptyList(),
                onDismiss = { editorVisible = false },
                onConfirm = { policy, matchMode, pattern, enabled, _ ->
                    model.saveSenderForwardFilterRule(
                            senderId = senderId,
                            path = query,
                            id = editorState?.id ?: 0L,
                            policy = policy,
                            matchMode = matchMode,
                            pattern = pattern,
                            enabled = enabled,
                    )
                    editorVisible = false
                },
        )
    }
}
