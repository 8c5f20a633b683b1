/*
 * Holds the framework's report about the module and derives from it whether the module is active.
 */
package io.github.dalbetor.smscode.runtime.common.utils

/**
 * What the Xposed framework reports to the app about the module: its name and version, and the
 * libxposed API level it runs the module under. An empty name means no framework runs the module;
 * -1 means the API level is not known.
 */
data class FrameworkInfo(
    val frameworkName: String,
    val frameworkVersion: String,
    val apiVersion: Int
) {
    /**
     * Only the name decides this; the version and the API level are not consulted.
     */
    val isActive: Boolean get() = frameworkName.isNotEmpty()
}
