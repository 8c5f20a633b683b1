/*
 * Returns every stored message as a cursor, ordered by date according to the caller's sort string,
 * with cells filled by the provider's column mapping.
 */
package io.github.dalbetor.relay.android.data.db

import android.database.MatrixCursor

import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.smscode.runtime.contract.record.SmsMsgCursorContract

internal suspend fun querySmsMsgsCursor(
    provider: DBProvider,
    projection: Array<out String>?,
    sortOrder: String?,
): MatrixCursor {
    val messages = provider.mDatabase!!.smsMsgDao().getAll()
    // The sort string is trimmed and lowercased, so " Date ASC " matches ascending order; null or
    // blank falls back to newest first, and any other value keeps the DAO's order.
    val sorted = when (sortOrder?.trim()?.lowercase()) {
        "date asc" -> messages.sortedWith(SmsMsgDateComparator())
        null, "", "date desc" -> messages.sortedWith(SmsMsgDateDescendingComparator())
        else -> messages
    }
    val columns = projection ?: SmsMsgCursorContract.defaultColumns
    return MatrixCursor(columns).apply {
        sorted.forEach { msg ->
            addRow(provider.buildRow(columns) { column ->
                msgValue(provider, msg, column)
            })
        }
    }
}

private fun msgValue(provider: DBProvider, msg: SmsMsg, column: String): Any? {
    return provider.valueFromSmsMsg(msg, column)
}
