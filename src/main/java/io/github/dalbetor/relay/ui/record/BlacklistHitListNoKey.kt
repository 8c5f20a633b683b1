/*
 * A single shared function object that returns null for every argument.
 */
package io.github.dalbetor.relay.ui.record

internal object BlacklistHitListNoKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
