/*
 * Value types a PreferenceSpec can describe, one per companion builder.
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

enum class PreferenceValueKind {
    BOOLEAN,
    STRING,
    INT,
    FLOAT,
}
