/*
 * Holds the process-wide diagnostics config, which starts as defaults; install swaps it and
 * current reads it.
 */
package io.github.dalbetor.smscode.runtime.common.diagnostics

object RuntimeDiagnosticsEnvironment {
    @Volatile
    private var config: RuntimeDiagnosticsConfig = RuntimeDiagnosticsConfig()

    fun current(): RuntimeDiagnosticsConfig = config

    fun install(newConfig: RuntimeDiagnosticsConfig) {
        config = newConfig
    }
}
