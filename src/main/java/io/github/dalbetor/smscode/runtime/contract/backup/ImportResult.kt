/*
 * Lists the outcomes of an import: one success and five ways a backup is refused.
 */
package io.github.dalbetor.smscode.runtime.contract.backup

/**
 * The outcome of reading a backup: success, or why it could not be used.
 */
enum class ImportResult {
    SUCCESS,
    READ_ERROR,
    BACKUP_INVALID,
    VERSION_MISSED,
    VERSION_TOO_OLD,
    VERSION_TOO_NEW,
}
