/*
 * Orders SMS records by ascending date, so an earlier date sorts first.
 */
package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.smscode.db.entity.SmsMsg
import java.util.Comparator

internal class RecordDateComparator : Comparator<SmsMsg> {
    override fun compare(first: SmsMsg, second: SmsMsg): Int {
        return compareValues(first.date, second.date)
    }
}
