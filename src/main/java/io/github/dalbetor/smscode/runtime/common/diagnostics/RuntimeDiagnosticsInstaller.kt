/*
 * Installs the diagnostics config through a supplied function, which defaults to
 * RuntimeDiagnosticsEnvironment.install, and reports the outcome as an app.monitor event. The
 * provider is invoked only when installation actually runs. After one success, later calls return
 * immediately.
 */
package io.github.dalbetor.smscode.runtime.common.diagnostics

import io.github.dalbetor.xposed.logging.MagiskOtel

class RuntimeDiagnosticsInstaller(
    private val install: (RuntimeDiagnosticsConfig) -> Unit = RuntimeDiagnosticsEnvironment::install,
    private val configProvider: () -> RuntimeDiagnosticsConfig,
) {
    @Volatile
    private var installed = false

    fun ensureInstalled() {
        // Lock-free fast path; the volatile flag makes a finished install visible to other
        // threads.
        if (installed) return
        synchronized(this) {
            // Rechecked under the lock so racing threads install only once.
            if (!installed) {
                runCatching {
                    install(configProvider())
                    // Set only after install returns, so a throwing provider or install leaves it
                    // false and the next call retries.
                    installed = true
                    MagiskOtel.event(
                        "app.monitor",
                        mapOf(
                            "result" to "ok",
                            "duration_ms" to "0",
                            "process" to "app",
                            "stage" to "diagnostics_install",
                            "reason" to "installed",
                        ),
                        true,
                    )
                }.onFailure { error ->
                    // Report the failure, then propagate it to the caller
                    MagiskOtel.event(
                        "app.monitor",
                        mapOf(
                            "result" to "error",
                            "duration_ms" to "0",
                            "process" to "app",
                            "stage" to "diagnostics_install",
                            "reason" to "install_failed",
                            "error_class" to error.javaClass.simpleName,
                        ),
                        false,
                    )
                    throw error
                }
            }
        }
    }
}
