/*
 * Why a read returned its value: stored, key absent, or undecodable.
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

enum class PreferenceValueOrigin {
    STORED,
    DEFAULT_MISSING,
    DEFAULT_TYPE_MISMATCH,
}
