package io.github.dalbetor.relay.contract.backup

/**
 * Contract for asking that a backup be scheduled; reason is caller-supplied text.
 */
interface AutoBackupTrigger {
    fun scheduleAutoBackup(reason: String)
}
