/*
 * Key function that returns null for any item it is given.
 */
package io.github.dalbetor.relay.ui.record

object ItemsDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
