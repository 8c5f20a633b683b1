/*
 * Scores how much a record tells about its origin, so that among records of the same code, the
 * higher score is preferred.
 */
package io.github.dalbetor.smscode.rule.utils

object CodeRecordSimilarityUtils {
    /**
     * Among records of the same code, the one that says more wins: a package name weighs most,
     * then a company, then a sender.
     */
    fun scoreRecordPreference(packageName: String?, company: String?, sender: String?): Int {
        // The weights 4, 2 and 1 let a package name outscore any mix of the others: a package name
        // alone gives 4, while company plus sender gives 3.
        var score = 0
        if (!packageName.isNullOrBlank()) score += 4
        if (!company.isNullOrBlank()) score += 2
        if (!sender.isNullOrBlank()) score += 1
        return score
    }
}
