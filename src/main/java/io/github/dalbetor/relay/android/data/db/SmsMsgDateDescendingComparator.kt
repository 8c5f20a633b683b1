/*
 * Orders messages newest first by swapping the operands, so null dates sort last.
 */
package io.github.dalbetor.relay.android.data.db

import io.github.dalbetor.smscode.db.entity.SmsMsg

internal class SmsMsgDateDescendingComparator : Comparator<SmsMsg> {
    override fun compare(lhs: SmsMsg, rhs: SmsMsg): Int {
        return compareValues(rhs.date, lhs.date)
    }
}
