/*
 * Groups an optional ScheduledTask with nullable per-field error messages; every field defaults to
 * null, so callers set only the values that apply.
 */
package io.github.dalbetor.relay.ui.scheduled

import io.github.dalbetor.relay.engine.model.ScheduledTask

internal data class ScheduledTaskSaveDraft(
    val task: ScheduledTask? = null,
    val simpleWeekdaysError: String? = null,
    val simpleTimeError: String? = null,
    val cronError: String? = null,
    val simSlotError: String? = null,
    val mobilesError: String? = null,
    val contentError: String? = null
)
