/*
 * Key function that ignores its argument and returns null for every value.
 */
package io.github.dalbetor.relay.ui.backup

private object ItemsDefaultKey : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
