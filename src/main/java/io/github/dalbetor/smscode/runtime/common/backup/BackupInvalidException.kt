/*
 * Exception for invalid backups; the cause-only constructor passes a null message, not the
 * default.
 */
package io.github.dalbetor.smscode.runtime.common.backup

class BackupInvalidException(
    message: String? = "Backup invalid",
    cause: Throwable? = null,
) : Exception(message, cause) {
    constructor(cause: Throwable?) : this(message = null, cause = cause)
}
