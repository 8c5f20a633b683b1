/*
 * Serializable route data with two optional fields: a nullable source string and a flag that
 * defaults to false.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
data class CloudBackupRoute(
    val initialSource: String? = null,
    val backupNow: Boolean = false,
)
