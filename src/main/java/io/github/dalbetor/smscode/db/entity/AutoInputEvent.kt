package io.github.dalbetor.smscode.db.entity

import androidx.room.Entity

/**
 * One auto-input attempt (table auto_input_event); success and failReason stay null until the
 * result is known.
 */
@Entity(tableName = "auto_input_event")
data class AutoInputEvent(
    val id: Long = 0,
    val recordId: Long? = null,
    val packageName: String? = null,
    val codeLength: Int,
    val attemptAt: Long = System.currentTimeMillis(),
    val success: Boolean? = null,
    val failReason: String? = null,
)
