package io.github.dalbetor.smscode.runtime.contract.diagnostics

/** What the app knows of the hook runtime: its last connection and the last hooked process. */
data class ActivationDiagnosticsSnapshot(
    val lastConnectedAtMs: Long = 0L,
    val recentHookProcess: String? = null,
    val recentHookAtMs: Long = 0L,
)
