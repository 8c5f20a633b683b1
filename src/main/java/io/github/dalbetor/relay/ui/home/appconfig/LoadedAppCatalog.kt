/*
 * Pairs an immutable list of AppInfo entries with a set of package name strings.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import io.github.dalbetor.smscode.db.entity.AppInfo
import kotlinx.collections.immutable.ImmutableList

internal data class LoadedAppCatalog(
    val apps: ImmutableList<AppInfo>,
    val systemPackages: Set<String>,
)
