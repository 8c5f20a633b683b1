/*
 * Shared JSON settings: unknown keys are ignored, defaults are written, null properties are left
 * out and output is indented.
 */
package io.github.dalbetor.smscode.runtime.common.serialization

import kotlinx.serialization.json.Json

object JsonConfig {
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        explicitNulls = false
        prettyPrint = true
    }
}
