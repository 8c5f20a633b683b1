/*
 * Converts every SMS record from the view model's record repository into a BackupSmsRecord for
 * export, with each field copied unchanged.
 */
package io.github.dalbetor.relay.ui.home.settings

import io.github.dalbetor.smscode.runtime.contract.backup.BackupSmsRecord

internal suspend fun performBackupRecords(viewModel: SettingsViewModel): List<BackupSmsRecord> {
    // Field names differ between the stored record and the backup contract; for example date
    // becomes msgSendTime and processedTime becomes msgProcessTime, so a record field that is not
    // mapped here is left out of the backup.
    return viewModel.recordRepository.queryAll().map { record ->
        BackupSmsRecord(
            msgSender = record.sender,
            msgBody = record.body,
            msgSendTime = record.date,
            msgProcessTime = record.processedTime,
            msgCompany = record.company,
            msgSmsCode = record.smsCode,
            msgPackageName = record.packageName,
            msgType = record.msgType,
            callType = record.callType,
            forwardStatus = record.forwardStatus,
            forwardTarget = record.forwardTarget,
            forwardMessage = record.forwardMessage,
            forwardTime = record.forwardTime,
        )
    }
}
