/*
 * Holds the outcome of one accessibility auto-input attempt, with the same four fields as the
 * ordered broadcast result.
 */
package io.github.dalbetor.smscode.runtime.verification

object AutoInputAccessibilityNodeHelper {
    /**
     * The outcome of one auto-input attempt: which [strategy] was used, why it failed ([reason],
     * blank on success) and the package of the window that had focus.
     */
    data class Result(
        val success: Boolean,
        val strategy: String,
        val reason: String,
        val windowPackage: String,
    )
}
