/*
 * Picks a diagnostics export depth from the debug-logging flag: FULL adds root-heavy captures, and
 * STANDARD keeps logcat bounded.
 */
package io.github.dalbetor.xposed.diagnostics

internal enum class DiagnosticExportMode {
    STANDARD,
    FULL;

    val capturesRootHeavyDiagnostics: Boolean
        get() = this == FULL

    val usesBoundedLogcat: Boolean
        get() = this == STANDARD

    companion object {
        fun fromDebugLogging(debugLoggingEnabled: Boolean): DiagnosticExportMode {
            return if (debugLoggingEnabled) FULL else STANDARD
        }
    }
}
