/*
 * Edits one forwarding rule held as local Compose state. The state is copied from RuleViewModel's
 * rule list once, when an existing id first appears, and saved back through saveRule. Every
 * control replaces the whole Rule with a copy, so fields such as type, filed, check, value,
 * senderId and senderList only change through copy. The form itself is a single body lambda,
 * handed to the Miuix or Material shell chosen by the current UI style along with the title, the
 * save text, the save handler and whether saving is allowed.
 */
package io.github.dalbetor.relay.ui.rule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.model.Rule
import io.github.dalbetor.relay.ui.sender.displayName
import io.github.dalbetor.uikit.surface.AppFilterChip
import io.github.dalbetor.uikit.surface.AppSegmentedOption
import io.github.dalbetor.uikit.surface.AppSingleChoiceSegmentedSelector
import io.github.dalbetor.uikit.surface.AppTextField
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import org.koin.compose.viewmodel.koinViewModel

/**
 * Adds or edits a forwarding rule: the message type (tab), what it matches (everything, the
 * sender - the package name for app notifications - or the content), how, and the sender it
 * routes to. Saving writes the rule and goes back.
 */
@Composable
fun RuleConfigScreen(
    ruleId: Long,
    onBack: () -> Unit,
    viewModel: RuleViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val rules by viewModel.ruleList.collectAsState()
    val senders by viewModel.senderList.collectAsState()
    var rule by remember { mutableStateOf(Rule()) }
    // A new rule (id 0) counts as loaded from the start, so the effect below never replaces it.
    var loaded by remember { mutableStateOf(ruleId == 0L) }
    // ruleList starts as an empty list, so for an existing rule the effect waits for an emission
    // that contains the id. After the copy, loaded stays true and later emissions never overwrite
    // the user's edits. If the id never appears, the form keeps the default Rule.
    LaunchedEffect(rules) {
        if (!loaded) rules.firstOrNull { it.id == ruleId }?.let { rule = it.copy(); loaded = true }
    }
    // A rule routes to a sender: Save stays off until one is chosen.
    val saveEnabled = senders.any { it.id == rule.senderId }
    // Keeps only the senderList entry matching senderId, so a rule saved here routes to one
    // sender; if a loaded rule's list lacks that id, the saved list is empty. onBack is passed as
    // the completion callback.
    val onSave: () -> Unit = {
        val senderList = rule.senderList.filter { it.id == rule.senderId }
        viewModel.saveRule(rule.copy(senderList = senderList), onBack)
    }
    val body: @Composable (PaddingValues) -> Unit = { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = padding.calculateTopPadding())
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Changing the type remaps a sender match field to the new type through senderField,
            // while content and match-all stay as they are. For example, an sms rule matching
            // phone_num becomes package_name when switched to app.
            AppSingleChoiceSegmentedSelector(
                options = listOf(
                    AppSegmentedOption("sms", stringResource(R.string.sender_active_schedule_sms)),
                    AppSegmentedOption("call", stringResource(R.string.sender_active_schedule_call_notify)),
                    AppSegmentedOption("app", stringResource(R.string.sender_active_schedule_app_notify)),
                ),
                value = rule.type,
                onValueChange = { type -> rule = rule.copy(type = type, filed = senderField(type, rule.filed)) },
            )
            AppTextField(
                value = rule.title,
                onValueChange = { rule = rule.copy(title = it) },
                label = stringResource(R.string.rule_config_name_label),
                modifier = Modifier.fillMaxWidth(),
            )
            AppText(stringResource(R.string.rule_config_match_field_label), role = AppTextRole.BodySmall)
            // The middle option's key follows the type, so it equals rule.filed whenever the rule
            // matches by sender: package_name for app rules, phone_num for sms and call.
            AppSingleChoiceSegmentedSelector(
                options = listOf(
                    AppSegmentedOption("transpond_all", stringResource(R.string.rule_config_match_all)),
                    AppSegmentedOption(senderField(rule.type, "phone_num"), stringResource(R.string.rule_config_match_sender)),
                    AppSegmentedOption("msg_content", stringResource(R.string.rule_config_match_content)),
                ),
                value = rule.filed,
                onValueChange = { rule = rule.copy(filed = it) },
            )
            // Match-all needs no mode or value, so those controls are hidden; the stored check and
            // value are kept, not cleared.
            if (rule.filed != "transpond_all") {
                AppText(stringResource(R.string.rule_config_match_mode_label), role = AppTextRole.BodySmall)
                AppSingleChoiceSegmentedSelector(
                    options = listOf(
                        AppSegmentedOption("is", stringResource(R.string.rule_config_match_exact)),
                        AppSegmentedOption("contain", stringResource(R.string.rule_config_match_contains)),
                        AppSegmentedOption("regex", stringResource(R.string.rule_config_match_regex)),
                    ),
                    value = rule.check,
                    onValueChange = { rule = rule.copy(check = it) },
                )
                AppTextField(
                    value = rule.value,
                    onValueChange = { rule = rule.copy(value = it) },
                    label = stringResource(
                        if (rule.filed == "msg_content") R.string.rule_config_content_value_label else R.string.rule_config_sender_value_label,
                    ),
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            AppText(stringResource(R.string.rule_config_sender_target_label), role = AppTextRole.BodySmall)
            if (senders.isEmpty()) AppText(stringResource(R.string.rule_config_sender_placeholder))
            // Choosing a sender sets senderId and a one-element senderList built from its id and
            // name with an empty jsonSetting.
            senders.forEach { sender ->
                AppFilterChip(
                    label = sender.displayName(context),
                    selected = sender.id == rule.senderId,
                    onClick = {
                        rule = rule.copy(
                            senderId = sender.id,
                            senderList = listOf(io.github.dalbetor.smscode.db.entity.Sender(id = sender.id, name = sender.name, jsonSetting = "")),
                        )
                    },
                )
            }
            AppTextField(
                value = rule.smsTemplate,
                onValueChange = { rule = rule.copy(smsTemplate = it) },
                label = stringResource(R.string.rule_config_template_label),
                placeholder = stringResource(R.string.rule_config_template_placeholder),
                singleLine = false,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
    val title = stringResource(R.string.rule_list)
    val saveText = stringResource(if (ruleId == 0L) R.string.rule_config_save_new else R.string.rule_config_save_update)
    // Both shells take the same arguments, and the body only uses the top of the padding they
    // pass.
    when (currentUiKitStyle()) {
        UiKitStyle.Miuix -> RuleConfigScreenMiuix(title, onBack, onSave, saveText, saveEnabled, body)
        UiKitStyle.Expressive -> RuleConfigScreenMaterial(title, onBack, onSave, saveText, saveEnabled, body)
    }
}

/** The "sender" field of a rule: the package name for app notifications, else the number. */
private fun senderField(type: String, field: String): String = when {
    // Only the two sender fields are remapped: phone_num or package_name follows the type, and
    // anything else passes through. With type call and field package_name the result is phone_num;
    // with type app and msg_content it stays msg_content.
    field != "phone_num" && field != "package_name" -> field
    type == "app" -> "package_name"
    else -> "phone_num"
}
