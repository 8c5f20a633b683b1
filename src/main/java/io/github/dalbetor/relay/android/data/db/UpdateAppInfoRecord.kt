/*
 * Writes back an existing app record with a new label, blocking and forwarding flags, and
 * notification template; copy keeps all of its other fields.
 */
package io.github.dalbetor.relay.android.data.db

import io.github.dalbetor.relay.android.data.db.dao.AppInfoDao
import io.github.dalbetor.smscode.db.entity.AppInfo

internal suspend fun updateAppInfoRecord(
    dao: AppInfoDao,
    existing: AppInfo,
    label: String,
    blocked: Boolean,
    forwarding: Boolean,
    forwardingConfigured: Boolean,
    notifyTemplate: String?,
) {
    dao.insert(
        existing.copy(
            label = label,
            isBlocked = blocked,
            isForwarding = forwarding,
            isForwardingConfigured = forwardingConfigured,
            notifyTemplate = notifyTemplate.orEmpty(),
        )
    )
}
