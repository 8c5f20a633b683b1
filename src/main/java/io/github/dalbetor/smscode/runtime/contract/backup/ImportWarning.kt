/*
 * Lists notes an import can carry even though it succeeded.
 */
package io.github.dalbetor.smscode.runtime.contract.backup

/**
 * A backup that was read but deserves a note: it was written by another app version.
 */
enum class ImportWarning {
    APP_VERSION_MISMATCH,
}
