/*
 * Shows one sender's forward filter rules for the chosen message type in an alert dialog, and can
 * add, edit, toggle or delete them. The selected tab picks which rule flow the view model
 * supplies. Toggle and delete go straight to the model. Add and edit set the editing state and
 * open the rule editor on top of the list. Saving passes the sender, the current tab and the
 * edited fields to the model, and then closes the editor.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.model.ForwardFilterRule
import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterMsgTypeTabs
import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterRuleEditorDialog
import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterRuleList
import io.github.dalbetor.uikit.surface.AppAlertDialog
import io.github.dalbetor.uikit.surface.AppTextButton
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.AppColorRole
import io.github.dalbetor.uikit.theme.appColor

@Composable
internal fun SenderForwardFilterDialog(
    senderId: Long,
    senderName: String,
    onDismiss: () -> Unit,
    model: SenderViewModel
) {
    val context = LocalContext.current
    // Starts on "sms". Switching tabs changes this value, which re-keys the flow below.
    var msgType by remember { mutableStateOf("sms") }
    // Keyed on senderId and msgType, so a new flow is built only when either changes. The list is
    // empty until that flow emits.
    val rules by remember(senderId, msgType) { model.senderForwardRulesFlow(senderId, msgType) }
        .collectAsState(emptyList())
    // Null means the editor adds a new rule. Otherwise it holds a copy of the rule being edited.
    var editingRule by remember { mutableStateOf<SenderDialogEditingRule?>(null) }
    var showEditor by remember { mutableStateOf(false) }
    AppAlertDialog(
        onDismissRequest = onDismiss,
        title = {
            val title = if (senderName.isBlank()) {
                // A blank sender name falls back to the plain title. Otherwise the name fills the
                // formatted title.
                stringResource(id = R.string.forward_filter_sender_title)
            } else {
                context.getString(R.string.forward_filter_sender_title_with_name, senderName)
            }
            AppText(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis)
        },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 420.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                ForwardFilterMsgTypeTabs(selected = msgType, onSelect = { msgType = it })
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Clearing editingRule before showing the editor makes it open in add mode
                    // with default values.
                    AppTextButton(
                        text = stringResource(R.string.forward_filter_action_add),
                        onClick = {
                            editingRule = null
                            showEditor = true
                        }
                    )
                }
                // The empty text is shown here. ForwardFilterRuleList also gets emptyText, but
                // this branch reaches it only with at least one rule.
                if (rules.isEmpty()) {
                    AppText(
                        text = stringResource(R.string.forward_filter_empty),
                        role = AppTextRole.BodySmall,
                        color = appColor(AppColorRole.OnSurfaceVariant)
                    )
                } else {
                    // Edit copies the chosen rule into editingRule so the editor opens prefilled.
                    // Toggle and delete act by id through the model.
                    ForwardFilterRuleList(
                        rules = rules,
                        emptyText = stringResource(R.string.forward_filter_empty),
                        onToggle = { id, enabled -> model.setForwardFilterRuleEnabled(id, enabled) },
                        onEdit = { rule ->
                            editingRule = rule.toDialogEditingRule()
                            showEditor = true
                        },
                        onDelete = { id -> model.deleteForwardFilterRule(id) }
                    )
                }
            }
        },
        confirmButton = { AppTextButton(text = stringResource(id = R.string.confirm), onClick = onDismiss) }
    )
    // The editor is composed after the alert dialog and outside it, so it appears over it while
    // showEditor is true.
    if (showEditor) {
        // A local copy lets the null checks below smart-cast the delegated state.
        val rule = editingRule
        val title = if (rule == null) {
            stringResource(R.string.forward_filter_add_rule)
        } else {
            stringResource(R.string.forward_filter_edit_rule)
        }
        // With no rule being edited, the fields start as "allow", "contains", an empty pattern and
        // enabled. The first callback closes the editor, and the second receives five values and
        // ignores the last.
        ForwardFilterRuleEditorDialog(
            title,
            rule?.policy ?: "allow",
            rule?.matchMode ?: "contains",
            rule?.pattern ?: "",
            rule?.enabled ?: true,
            false,
            "",
            emptyList(),
            { showEditor = false },
            { policy, matchMode, pattern, enabled, _ ->
                model.saveSenderForwardFilterRule(
                    senderId,
                    msgType,
                    editingRule?.id ?: 0L,
                    policy,
                    matchMode,
                    pattern,
                    enabled
                )
                // Hides the editor right after handing the rule to the model; the list updates
                // through the collected flow.
                showEditor = false
            }
        )
    }
}

/**
 * The enabled flag is an Int here, and only 1 becomes true, so 0 or 2 both give false.
 */
private fun ForwardFilterRule.toDialogEditingRule(): SenderDialogEditingRule {
    return SenderDialogEditingRule(
        id = id,
        policy = policy,
        matchMode = matchMode,
        pattern = pattern,
        enabled = enabled == 1
    )
}
