/*
 * Writes an auto-input outcome into the result extras of an ordered broadcast, under key names the
 * sender reads back.
 */
package io.github.dalbetor.smscode.runtime.contract.autoinput

import android.os.Bundle

/**
 * The result extras the accessibility service hands back to the sender of an ordered auto-input
 * broadcast.
 */
object AutoInputAccessibilityResultContract {
    /**
     * Both the writer and the reader of the result extras must use these same key names.
     */
    const val EXTRA_SUCCESS = "success"
    const val EXTRA_STRATEGY = "strategy"
    const val EXTRA_REASON = "reason"
    const val EXTRA_WINDOW_PACKAGE = "windowPackage"

    data class OrderedResult(
        val success: Boolean,
        val strategy: String,
        val reason: String,
        val windowPackage: String,
    )

    /**
     * Writes all four values into the given bundle, overwriting any earlier values stored under
     * these keys.
     */
    fun putOrderedResult(bundle: Bundle, result: OrderedResult) {
        bundle.putBoolean(EXTRA_SUCCESS, result.success)
        bundle.putString(EXTRA_STRATEGY, result.strategy)
        bundle.putString(EXTRA_REASON, result.reason)
        bundle.putString(EXTRA_WINDOW_PACKAGE, result.windowPackage)
    }
}
