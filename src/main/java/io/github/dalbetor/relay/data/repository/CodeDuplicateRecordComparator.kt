/*
 * Ranks SMS records by a preference score that is computed from each record's package name,
 * company and sender.
 */
package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.smscode.rule.utils.CodeRecordSimilarityUtils
import java.util.Comparator

// Orders records by descending preference score.
internal class CodeDuplicateRecordComparator : Comparator<SmsMsg> {
    override fun compare(first: SmsMsg, second: SmsMsg): Int {
        val s1 = CodeRecordSimilarityUtils.scoreRecordPreference(second.packageName, second.company, second.sender)
        // The second record's score is the first argument. With scores of 3 for first and 5 for
        // second, the result is positive, so the higher-scored record sorts ahead.
        return compareValues(s1, CodeRecordSimilarityUtils.scoreRecordPreference(first.packageName, first.company, first.sender))
    }
}
