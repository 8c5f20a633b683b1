/*
 * Models a lookup outcome: a found value tagged with a source string, or one of two valueless
 * outcomes.
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

sealed class PrefRead<out T> {
    data class Hit<T>(val value: T, val source: String) : PrefRead<T>()
    object Miss : PrefRead<Nothing>()
    object Unavailable : PrefRead<Nothing>()
}
