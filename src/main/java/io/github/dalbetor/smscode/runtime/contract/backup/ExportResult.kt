package io.github.dalbetor.smscode.runtime.contract.backup

/**
 * The outcome of writing a backup; error holds the failure's message when success is false.
 */
data class ExportResult(
    val success: Boolean,
    val error: String? = null,
)
