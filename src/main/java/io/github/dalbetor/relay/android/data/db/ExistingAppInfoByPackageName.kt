/*
 * Looks up the stored app record for a package name through the DAO and passes its nullable result
 * back unchanged.
 */
package io.github.dalbetor.relay.android.data.db

import io.github.dalbetor.relay.android.data.db.dao.AppInfoDao
import io.github.dalbetor.smscode.db.entity.AppInfo

internal suspend fun existingAppInfoByPackageName(
    dao: AppInfoDao,
    packageName: String,
): AppInfo? {
    return dao.getByPackageName(packageName)
}
