/*
 * Lists the forwarding rules from RuleViewModel, optionally narrowed to one sender. The list is
 * handed as a content lambda to the Miuix or Material shell chosen by the current UI style. Each
 * row looks up its target sender's name in the sender list. Both a row tap and the add action go
 * through onEditClick, the add action with id 0, which the editor treats as a new rule.
 */
package io.github.dalbetor.relay.ui.rule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.model.Rule
import io.github.dalbetor.relay.ui.sender.displayName
import io.github.dalbetor.uikit.surface.AppListItem
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import org.koin.compose.viewmodel.koinViewModel

/**
 * The forwarding rules: each names what it matches and the sender it routes to. With a senderId
 * only that sender's rules are listed. A tap edits a rule, the add button opens a new one.
 */
@Composable
fun RuleListScreen(
    senderId: Long,
    onBack: () -> Unit,
    onEditClick: (Long) -> Unit,
    viewModel: RuleViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val listState = rememberLazyListState()
    val rules by viewModel.ruleList.collectAsState()
    val senders by viewModel.senderList.collectAsState()
    // A senderId of 0 or less shows every rule.
    val shown = if (senderId > 0L) rules.filter { ruleItemSenderIds(it).contains(senderId) } else rules
    val title = stringResource(R.string.rule_list_title)
    val addLabel = stringResource(R.string.rule_add_rule_content_description)
    val content: @Composable (PaddingValues) -> Unit = { padding ->
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(top = padding.calculateTopPadding(), bottom = 160.dp),
        ) {
            // The empty message is a keyed item of its own; its String key cannot clash with the
            // Long rule ids.
            if (shown.isEmpty()) {
                item(key = "empty") {
                    Box(Modifier.fillMaxWidth().padding(vertical = 48.dp, horizontal = 16.dp)) {
                        AppText(stringResource(R.string.rule_list_empty_message))
                    }
                }
            }
            // A rule whose sender is not in the sender list shows the unknown-sender text instead
            // of a name. An untitled rule is labelled by ruleSummary.
            items(shown, key = ::ruleItemKey) { rule ->
                val target = senders.firstOrNull { it.id == rule.senderId }?.displayName(context)
                    ?: context.getString(R.string.rule_unknown_sender)
                AppListItem(
                    title = rule.title.ifBlank { ruleSummary(context, rule) },
                    summary = context.getString(R.string.rule_sender_channel_format, target),
                    onClick = { onEditClick(rule.id) },
                )
            }
        }
    }
    when (currentUiKitStyle()) {
        UiKitStyle.Miuix -> RuleListScreenMiuix(title, onBack, { onEditClick(0L) }, addLabel, listState, content)
        UiKitStyle.Expressive -> RuleListScreenMaterial(title, onBack, { onEditClick(0L) }, addLabel, listState, content)
    }
}

/**
 * Rule ids serve as lazy list keys, so they must be unique among the shown rules.
 */
internal fun ruleItemKey(rule: Rule): Any = rule.id

/**
 * Falls back to senderId when senderList is empty: a rule with senderList [] and senderId 3 yields
 * [3], so it still shows under sender 3.
 */
private fun ruleItemSenderIds(rule: Rule): List<Long> = rule.senderList.map { it.id }.ifEmpty { listOf(rule.senderId) }

/** "app: package_name is com.example" style text for a rule without title. */
private fun ruleSummary(context: android.content.Context, rule: Rule): String =
    if (rule.filed == "transpond_all") "${rule.type}: ${context.getString(R.string.rule_config_match_all)}"
    else "${rule.type}: ${rule.filed} ${rule.check} ${rule.value}"
