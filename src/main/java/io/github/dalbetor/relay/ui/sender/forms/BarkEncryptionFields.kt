/*
 * Edits Bark's encryption settings inside the sender draft: a three-way selector writes
 * encryptionType, and the key and IV fields appear only when a mode other than none is chosen.
 * Every edit goes out through onChange as a new draft with one key replaced. Nothing is held
 * locally, so the caller's draft is the only state.
 */
package io.github.dalbetor.relay.ui.sender.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.sender.SenderSettingDraft
import io.github.dalbetor.uikit.surface.AppSegmentedOption
import io.github.dalbetor.uikit.surface.AppSingleChoiceSegmentedSelector
import io.github.dalbetor.uikit.surface.AppTextField
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole

/** Bark's push encryption: none, AES-CBC or AES-GCM, with its key and IV. */
@Composable
internal fun BarkEncryptionFields(draft: SenderSettingDraft, onChange: (SenderSettingDraft) -> Unit) {
    // A missing or blank type reads as none, so a fresh draft shows none selected and hides the
    // key fields without writing anything to the draft.
    val type = draft.text("encryptionType").ifBlank { "none" }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        AppText(stringResource(R.string.sender_form_label_bark_encryption_type), role = AppTextRole.BodySmall)
        AppSingleChoiceSegmentedSelector(
            options = listOf(
                AppSegmentedOption("none", stringResource(R.string.sender_form_label_bark_encryption_none)),
                AppSegmentedOption("cbc", stringResource(R.string.sender_form_label_bark_encryption_cbc)),
                AppSegmentedOption("gcm", stringResource(R.string.sender_form_label_bark_encryption_gcm)),
            ),
            value = type,
            onValueChange = { onChange(draft.with("encryptionType", it)) },
        )
        // Returns from the Column only; choosing none again hides the key and IV but leaves their
        // values in the draft, since the selector writes only encryptionType.
        if (type == "none") return@Column
        // gcm gets its own description; any other value that reaches here, including cbc, gets the
        // CBC text.
        AppText(
            stringResource(
                if (type == "gcm") R.string.sender_form_label_bark_encryption_gcm_desc else R.string.sender_form_label_bark_encryption_cbc_desc,
            ),
            role = AppTextRole.BodySmall,
        )
        AppTextField(
            value = draft.text("encryptionKey"),
            onValueChange = { onChange(draft.with("encryptionKey", it)) },
            label = stringResource(R.string.sender_form_label_bark_encryption_key),
            placeholder = stringResource(R.string.sender_form_label_bark_encryption_key_hint),
            trailingIcon = `ComposableSingletons$BarkConfigFormKt`.`lambda$1574065128`,
            modifier = Modifier.fillMaxWidth(),
        )
        AppTextField(
            value = draft.text("encryptionIv"),
            onValueChange = { onChange(draft.with("encryptionIv", it)) },
            label = stringResource(R.string.sender_form_label_bark_encryption_iv),
            placeholder = stringResource(R.string.sender_form_label_bark_encryption_iv_hint),
            trailingIcon = `ComposableSingletons$BarkConfigFormKt`.`lambda$1179963450`,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
