/*
 * Pairs a read value with a string naming where it came from.
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

data class PrefReadResult<T>(
    val value: T,
    val source: String,
)
