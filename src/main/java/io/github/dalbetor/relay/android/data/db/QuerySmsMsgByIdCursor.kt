/*
 * Answers a single-message query by parsing the id from the URI, loading that message through the
 * DAO and mapping it to at most one cursor row.
 */
package io.github.dalbetor.relay.android.data.db

import android.database.MatrixCursor
import android.net.Uri

import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.smscode.runtime.contract.record.SmsMsgCursorContract

internal suspend fun querySmsMsgByIdCursor(
    data: Uri,
    projection: Array<out String>?,
    provider: DBProvider,
): MatrixCursor {
    // For example, a URI ending in 42 gives id 42, while a missing or non-numeric last segment
    // such as abc throws.
    val id = data.lastPathSegment?.toLongOrNull() ?: throw IllegalArgumentException("Invalid URI: $data")
    val columns = projection ?: SmsMsgCursorContract.defaultColumns
    return MatrixCursor(columns).apply {
        val msg = provider.mDatabase!!.smsMsgDao().getById(id)
        // An unknown id yields an empty cursor that still carries the column names.
        if (msg != null) {
            addRow(provider.buildRow(columns) { column ->
                msgValue(provider, msg, column)
            })
        }
    }
}

private fun msgValue(provider: DBProvider, msg: SmsMsg, column: String): Any? {
    return provider.valueFromSmsMsg(msg, column)
}
