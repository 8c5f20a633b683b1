/*
 * Throws NoWhenBranchMatchedException whose message embeds the subject's string form.
 */
package kotlin.internal

import kotlin.NoWhenBranchMatchedException

inline fun throwNoWhenBranchMatchedException(subject: Any): Nothing {
    throw NoWhenBranchMatchedException("No branch matched for subject: $subject")
}
