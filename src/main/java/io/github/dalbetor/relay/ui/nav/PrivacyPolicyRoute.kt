package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

/** The privacy policy page, opened from the Settings tab. */
@Serializable
object PrivacyPolicyRoute
