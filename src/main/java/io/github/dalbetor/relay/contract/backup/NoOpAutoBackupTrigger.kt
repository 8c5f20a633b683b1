package io.github.dalbetor.relay.contract.backup

/**
 * Discards every request, so no backup is ever scheduled through it.
 */
object NoOpAutoBackupTrigger : AutoBackupTrigger {
    override fun scheduleAutoBackup(reason: String) = Unit
}
