/*
 * Builds a sender's settings form from a list of field specs and keeps the whole edit in a
 * SenderSettingDraft, a JSON object of field values. Loading an existing sender fills the name,
 * template and draft; each field, the type's extra content and the template dialog write back
 * through plain state setters. buildSender turns the current state into a Sender and is shared by
 * the test send and the save, so a test uses unsaved edits. Composition locals let the hosting
 * screen add entries for forward filters, notification rules and the active schedule, and the
 * current UI kit style picks the layout.
 */
package io.github.dalbetor.relay.ui.sender.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.model.MsgInfo
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.sender.SenderSettingDraft
import io.github.dalbetor.relay.sender.SenderSettingDrafts
import io.github.dalbetor.relay.sender.fromSenderWithDefaults
import io.github.dalbetor.relay.ui.sender.SenderCustomTemplateDialog
import io.github.dalbetor.relay.ui.sender.SenderViewModel
import io.github.dalbetor.relay.ui.sender.getSenderTypeName
import io.github.dalbetor.relay.ui.sender.saveSenderSync
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.rememberSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar
import io.github.dalbetor.uikit.surface.AppListItem
import io.github.dalbetor.uikit.surface.AppSecondaryButton
import io.github.dalbetor.uikit.surface.AppSegmentedOption
import io.github.dalbetor.uikit.surface.AppSingleChoiceSegmentedSelector
import io.github.dalbetor.uikit.surface.AppTextField
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/** The sender's notification-rules entry; null for a sender not saved yet. */
val LocalSenderNotifyScopeEntry = compositionLocalOf<SenderNotifyScopeEntry?> { null }

/** The sender's forward-filter entry; null for a sender not saved yet. */
val LocalSenderForwardFilterEntry = compositionLocalOf<SenderForwardFilterEntry?> { null }

/** The active schedule being edited with the form. */
val LocalSenderActiveScheduleEntry = compositionLocalOf<SenderActiveScheduleEntry?> { null }

/** One field's text in the draft; absent or non-text values read as empty. */
internal fun SenderSettingDraft.text(name: String): String =
    values[name]?.let { runCatching { it.jsonPrimitive.contentOrNull }.getOrNull() }.orEmpty()

/**
 * Returns a copy with this key added or replaced and all other keys kept; the text is always
 * stored as a JSON string, so typing 3 stores "3" and never a number.
 */
internal fun SenderSettingDraft.with(name: String, text: String): SenderSettingDraft =
    copy(values = JsonObject(values + (name to JsonPrimitive(text))))

/**
 * A sender form built from field specs: the name, one input per visible field (a selector when
 * the field has options), the type's extra content, the filter and notification-rule entries, a
 * test send and save. A new sender is saved enabled only when its required fields are filled.
 */
@Composable
internal fun SchemaSenderConfigForm(
    senderId: Long,
    senderType: Int,
    fields: List<SchemaSenderFormFieldSpec>,
    onFormExit: () -> Unit,
    viewModel: SenderViewModel,
    extraContent: @Composable (SenderSettingDraft, (SenderSettingDraft) -> Unit) -> Unit =
        `ComposableSingletons$SchemaSenderConfigFormKt`.`lambda$509610926`,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = rememberSnackbarHostState()
    var name by remember { mutableStateOf("") }
    // A new sender starts from an empty JSON object for its type with schema defaults applied; an
    // existing sender shows this too until its load finishes.
    var draft by remember { mutableStateOf(SenderSettingDrafts.fromJson(senderType, "{}").withSchemaDefaults()) }
    var stored by remember { mutableStateOf<Sender?>(null) }
    var customTemplate by remember { mutableStateOf("") }
    var showTemplateDialog by remember { mutableStateOf(false) }
    // Ids of 0 or below mean a new sender and skip the load; if the lookup finds nothing, stored
    // stays null and the form behaves as for a new sender.
    LaunchedEffect(senderId) {
        val sender = if (senderId > 0L) viewModel.getSender(senderId) else null
        if (sender != null) {
            stored = sender
            name = sender.name
            customTemplate = sender.customTemplate
            draft = SenderSettingDrafts.fromSenderWithDefaults(sender)
        }
    }
    val scheduleEntry = LocalSenderActiveScheduleEntry.current
    // A new sender gets status 1 only when no required field is missing, and 0 otherwise, while an
    // existing one keeps its stored status; the name is trimmed, and the schedule entry's value
    // wins over the stored one when present.
    val buildSender: () -> Sender = {
        val base = stored ?: Sender(id = 0L, type = senderType, name = "", jsonSetting = "{}", status = 0)
        base.copy(
            name = name.trim(),
            jsonSetting = draft.values.toString(),
            customTemplate = customTemplate,
            status = if (stored == null) (if (draft.missingRequiredFields().isEmpty()) 1 else 0) else base.status,
            activeSchedule = scheduleEntry?.schedule ?: base.activeSchedule,
        )
    }
    val onSubmit: () -> Unit = {
        scope.launch {
            // runCatching covers both building and saving, so any failure shows the snackbar and
            // leaves the form open with its edits.
            runCatching { viewModel.saveSenderSync(buildSender()) }
                .onSuccess {
                    // One frame lets the screen's collected lastSavedStatus see this save before
                    // onFormExit reads it.
                    withFrameNanos { }
                    onFormExit()
                }
                .onFailure { snackbarHostState.showLatestSnackbar(context.getString(R.string.sender_form_save_failed)) }
        }
    }
    // The edit title is chosen by senderId alone, even before the load finishes.
    val title = stringResource(
        if (senderId > 0L) R.string.sender_form_edit_title else R.string.sender_form_create_title,
        getSenderTypeName(context, senderType),
    )
    // Only the top inset from the scaffold is applied; the bottom is left to
    // navigationBarsPadding.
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
            AppTextField(
                value = name,
                onValueChange = { name = it },
                label = stringResource(R.string.sender_form_name_label),
                modifier = Modifier.fillMaxWidth(),
            )
            // Visibility is checked against the current draft on every recomposition, so changing
            // one field can show or hide others; a hidden field's value stays in the draft and is
            // saved with it.
            fields.filter { it.visible(draft) }.forEach { field -> SchemaField(field, draft) { draft = it } }
            // Gets the same draft and setter as the fields, the shape that BarkEncryptionFields
            // and OAuth2DeviceAuthSection take.
            extraContent(draft) { draft = it }
            AppListItem(
                title = stringResource(R.string.sender_custom_template_title),
                summary = stringResource(
                    if (customTemplate.isBlank()) R.string.sender_custom_template_summary_default
                    else R.string.sender_custom_template_summary_configured,
                ),
                onClick = { showTemplateDialog = true },
            )
            // Shown only when the hosting screen provides the entry; the click passes the entry's
            // own sender id.
            LocalSenderForwardFilterEntry.current?.let { entry ->
                AppListItem(
                    title = stringResource(R.string.sender_filter_summary_default),
                    summary = entry.summary,
                    onClick = { entry.onClick(entry.senderId) },
                )
            }
            LocalSenderNotifyScopeEntry.current?.let { entry ->
                AppListItem(title = entry.summary, onClick = { entry.onClick(entry.senderId) })
            }
            AppSecondaryButton(
                text = stringResource(R.string.sender_test_send),
                onClick = {
                    scope.launch {
                        // The test uses the form's current, unsaved state, including a new sender
                        // with id 0, and does not save it.
                        val result = viewModel.testSender(buildSender(), testMessage(context.getString(R.string.sender_test_message_template)))
                        snackbarHostState.showLatestSnackbar(
                            if (result.success) context.getString(R.string.sender_test_succeeded)
                            else context.getString(R.string.sender_test_failed, result.message),
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
    Box(Modifier.fillMaxSize()) {
        val submitText = stringResource(R.string.save)
        // Both styles receive the same title, actions and body, so the form content does not
        // depend on the style.
        when (currentUiKitStyle()) {
            UiKitStyle.Miuix -> SchemaSenderConfigFormMiuix(title, onFormExit, onSubmit, submitText, body)
            UiKitStyle.Expressive -> SchemaSenderConfigFormMaterial(title, onFormExit, onSubmit, submitText, body)
        }
        // Drawn over the form at the bottom, above the navigation bar, so save and test messages
        // show in either style.
        AppSnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter).navigationBarsPadding())
    }
    if (showTemplateDialog) {
        // Confirming only changes customTemplate in memory; it reaches storage with the next save.
        SenderCustomTemplateDialog(
            template = customTemplate,
            onDismiss = { showTemplateDialog = false },
            onConfirm = { customTemplate = it; showTemplateDialog = false },
        )
    }
}

/**
 * Draws one field: a segmented selector when the spec has option labels, each option value paired
 * with its label resource; otherwise a text field that is single-line unless minLines is above 1.
 * Both write the chosen or typed text back under the field's name.
 */
@Composable
private fun SchemaField(
    field: SchemaSenderFormFieldSpec,
    draft: SenderSettingDraft,
    onChange: (SenderSettingDraft) -> Unit,
) {
    val value = draft.text(field.name)
    if (field.optionLabelRes.isNotEmpty()) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            AppText(stringResource(field.labelRes), role = AppTextRole.BodySmall)
            AppSingleChoiceSegmentedSelector(
                options = field.optionLabelRes.map { (option, label) -> AppSegmentedOption(option, stringResource(label)) },
                value = value,
                onValueChange = { onChange(draft.with(field.name, it)) },
            )
        }
        return
    }
    AppTextField(
        value = value,
        onValueChange = { onChange(draft.with(field.name, it)) },
        label = stringResource(field.labelRes),
        placeholder = field.placeholderRes?.let { stringResource(it) },
        supportingText = field.supportingTextRes?.let { res -> { AppText(stringResource(res), role = AppTextRole.BodySmall) } },
        singleLine = field.minLines <= 1,
        modifier = Modifier.fillMaxWidth(),
    )
}

/** The message a test send carries. */
private fun testMessage(text: String): MsgInfo {
    // The test message carries the current time and fixed sender and title values, with the
    // template text as both text and content.
    val now = System.currentTimeMillis()
    return MsgInfo(msgType = 1, from = "10086", title = "SMS Relay", text = text, content = text, date = now)
}
