/*
 * Names the directories and file prefix used for the runtime log and diagnostic bundles, and sets
 * how many days of log are kept. current() asks RuntimeDiagnosticsEnvironment for the config in
 * use.
 */
package io.github.dalbetor.smscode.runtime.common.diagnostics

/**
 * Where the runtime log lives (under the app's files directory), where diagnostic bundles are
 * built (under its cache directory), and how many days the log keeps.
 */
data class RuntimeDiagnosticsConfig(
    val logDirectoryName: String = "runtime_logs",
    val exportDirectoryName: String = "diagnostics",
    val exportFilePrefix: String = "diagnostics_",
    val retentionDays: Int = 7,
) {
    companion object {
        fun current(): RuntimeDiagnosticsConfig = RuntimeDiagnosticsEnvironment.current()
    }
}
