/*
 * Turns the framework report held in a FrameworkInfo into an issue the app can show, or null when
 * there is nothing to say. Only an active framework with a known API level below the interceptor
 * level yields a FrameworkIssue, which carries the name and version for the message.
 */
package io.github.dalbetor.smscode.runtime.common.utils

/**
 * Decides whether the framework that runs the module can run its hooks.
 */
object FrameworkCompatibilityMonitor {
    /**
     * The first libxposed API level whose hookers are plain interceptors; below it the framework
     * only accepts annotated hooker classes, which the module's hooks are not.
     */
    private const val INTERCEPTOR_HOOKER_API = 101

    /**
     * An active framework that cannot run the module's hooks; the framework's name and version
     * (empty when not reported) let the message name it.
     */
    data class FrameworkIssue(
        val frameworkName: String,
        val frameworkVersion: String,
        val apiVersion: Int
    )

    /** Null for a module that is not active, or whose framework's API level is unknown or new enough. */
    @JvmStatic
    fun inspect(info: FrameworkInfo): FrameworkIssue? {
        /**
         * An empty name, or an API level of 0 or -1, gives null because there is nothing to judge.
         */
        if (!info.isActive || info.apiVersion <= 0) return null
        /**
         * For example, level 100 yields an issue, while 101 or higher yields null.
         */
        if (info.apiVersion >= INTERCEPTOR_HOOKER_API) return null
        return FrameworkIssue(info.frameworkName, info.frameworkVersion, info.apiVersion)
    }
}
