package io.github.dalbetor.relay.contract.prefs

/**
 * What the Xposed runtime reports about itself; the framework fields are null when unknown.
 */
data class XpCapabilities(
    val runtime: String,
    val frameworkName: String,
    val frameworkVersion: String?,
    val frameworkVersionCode: Long?,
    val apiVersion: Int?,
    val remotePreferencesAvailable: Boolean,
    val hotReloadSupported: Boolean,
    val sensitiveDebugLogSupported: Boolean,
)
