/*
 * Wraps filterNonNegativeIntegerInput as a (String) -> String function value that can be passed
 * where an input filter is expected.
 */
package io.github.dalbetor.relay.ui.home.forward

import io.github.dalbetor.relay.ui.common.filterNonNegativeIntegerInput

internal val forwardKeepAliveNonNegativeIntegerFilter: (String) -> String = { value ->
    filterNonNegativeIntegerInput(value)
}
