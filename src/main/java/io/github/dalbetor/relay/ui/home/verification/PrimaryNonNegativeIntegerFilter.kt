/*
 * Wraps filterNonNegativeIntegerInput as a function object that a text field can take as its input
 * filter.
 */
package io.github.dalbetor.relay.ui.home.verification

import io.github.dalbetor.relay.ui.common.filterNonNegativeIntegerInput

internal object PrimaryNonNegativeIntegerFilter : (String) -> String {
    override fun invoke(value: String): String = filterNonNegativeIntegerInput(value)
}
