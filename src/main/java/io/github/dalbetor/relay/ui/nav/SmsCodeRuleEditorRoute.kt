/*
 * Serializable route holding an id and an origin; with defaults 0L and "settings" it needs no
 * arguments.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable data class SmsCodeRuleEditorRoute(val id: Long = 0L, val origin: String = "settings")
