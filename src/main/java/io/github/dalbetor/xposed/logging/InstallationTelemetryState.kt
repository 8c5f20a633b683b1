/*
 * Pairs an installation identifier with the tracker holding its activity windows.
 */
package io.github.dalbetor.xposed.logging

data class InstallationTelemetryState(
    val installationId: String,
    val tracker: InstallationActivityTracker,
)
