/*
 * Serializable route whose only argument, origin, defaults to "settings".
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable data class SmsCodeRuleSourceRoute(val origin: String = "settings")
