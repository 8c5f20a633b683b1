/*
 * Describes one field of a schema-driven sender form: string resources for label, placeholder and
 * supporting text, per-option label resources, line count, secrecy, and a visibility predicate on
 * the draft, which defaults to always visible.
 */
package io.github.dalbetor.relay.ui.sender.forms

import androidx.annotation.StringRes
import io.github.dalbetor.relay.sender.SenderSettingDraft

data class SchemaSenderFormFieldSpec(
    val name: String,
    @param:StringRes val labelRes: Int,
    @param:StringRes val placeholderRes: Int? = null,
    @param:StringRes val supportingTextRes: Int? = null,
    val minLines: Int = 1,
    val optionLabelRes: Map<String, Int> = emptyMap(),
    val visible: (SenderSettingDraft) -> Boolean = { true },
    val isSecret: Boolean = false,
)
