/*
 * Key function that ignores its input and returns null for any value.
 */
package io.github.dalbetor.relay.ui.home.overview

private object NullItemKey : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
