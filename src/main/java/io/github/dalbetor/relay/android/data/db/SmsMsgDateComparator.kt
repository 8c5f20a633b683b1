/*
 * Orders messages by date, oldest first; compareValues places null dates before any date.
 */
package io.github.dalbetor.relay.android.data.db

import io.github.dalbetor.smscode.db.entity.SmsMsg

internal class SmsMsgDateComparator : Comparator<SmsMsg> {
    override fun compare(lhs: SmsMsg, rhs: SmsMsg): Int {
        return compareValues(lhs.date, rhs.date)
    }
}
