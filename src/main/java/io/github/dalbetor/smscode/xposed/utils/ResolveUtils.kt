/*
 * Reads a public static int field by reflection, with a fallback value.
 */
package io.github.dalbetor.smscode.xposed.utils

import io.github.dalbetor.xposed.markInterruptedIfNeeded
import io.github.dalbetor.xposed.rethrowIfFatal

fun resolveStaticIntFieldOrDefault(owner: Class<*>, fieldName: String, defaultValue: Int): Int {
    return runCatching {
        owner.getField(fieldName).getInt(null)
    }.onFailure {
        it.markInterruptedIfNeeded()
        // An instance field makes getInt(null) throw; unless rethrown here, that failure yields
        // defaultValue.
        it.rethrowIfFatal()
    }.getOrElse {
        defaultValue
    }
}
