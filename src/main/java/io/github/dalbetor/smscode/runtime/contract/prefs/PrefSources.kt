/*
 * Defines one shared source label constant, the string "default".
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

object PrefSources {
    const val SOURCE_DEFAULT = "default"
}
