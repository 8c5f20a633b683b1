/*
 * Wraps filterNonNegativeIntegerInput as a second function object, with the same filtering as
 * PrimaryNonNegativeIntegerFilter.
 */
package io.github.dalbetor.relay.ui.home.verification

import io.github.dalbetor.relay.ui.common.filterNonNegativeIntegerInput

internal object SecondaryNonNegativeIntegerFilter : (String) -> String {
    override fun invoke(value: String): String = filterNonNegativeIntegerInput(value)
}
