/*
 * Room converter between a sender list and its comma-joined ids, so ids 3 and 7 become "3,7". When
 * reading, pieces that are not numbers after trimming are skipped, so a column holding no numbers
 * gives an empty list.
 */
package io.github.dalbetor.smscode.db.ext

import androidx.room.TypeConverter
import io.github.dalbetor.smscode.db.entity.Sender

/**
 * Stores a rule's senders as their comma-separated ids (column Rule.sender_list); reading gives
 * back senders that carry only their id.
 */
class ConvertersSenderList {
    @TypeConverter
    fun stringToObject(value: String): List<Sender> =
        value.split(",").mapNotNull { it.trim().toLongOrNull() }.map { Sender(id = it, name = "", jsonSetting = "") }

    @TypeConverter
    fun objectToString(list: List<Sender>): String = list.joinToString(",") { it.id.toString() }
}
