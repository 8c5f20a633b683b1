/*
 * Serializable route without arguments; being an object, it has exactly one instance.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
object AppsManageRoute
