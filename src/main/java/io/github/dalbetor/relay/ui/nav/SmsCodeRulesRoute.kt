/*
 * Serializable route type carrying one origin string, defaulting to "settings".
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
data class SmsCodeRulesRoute(
    val origin: String = "settings",
)
