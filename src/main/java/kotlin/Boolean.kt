/*
 * Private inline helpers run a block on a condition, returning its result or null, or passing the
 * Boolean through unchanged.
 */
package kotlin

private inline fun <T> ifOrNull(condition: Boolean, block: () -> T): T? {
    if (condition) {
        return block()
    } else {
        return null
    }
}

@IgnorableReturnValue
private inline fun Boolean.onFalse(action: () -> Unit): Boolean = also { if (!it) action() }

@IgnorableReturnValue
private inline fun Boolean.onTrue(action: () -> Unit): Boolean = also { if (it) action() }
