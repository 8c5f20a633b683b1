/*
 * Room converters between Date and epoch milliseconds in both directions; a null on either side
 * stays null.
 */
package io.github.dalbetor.smscode.db.ext

import androidx.room.TypeConverter
import java.util.Date

/**
 * Stores a Date as its epoch milliseconds.
 */
class ConvertersDate {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
