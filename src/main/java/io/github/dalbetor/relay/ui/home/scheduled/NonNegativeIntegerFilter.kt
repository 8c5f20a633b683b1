/*
 * Exposes filterNonNegativeIntegerInput as a singleton String-to-String function object that can
 * be passed as a value.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import io.github.dalbetor.relay.ui.common.filterNonNegativeIntegerInput

private object NonNegativeIntegerFilter : (String) -> String {
    override fun invoke(input: String): String = filterNonNegativeIntegerInput(input)
}
