/*
 * Writes one app's config to the repository and then to the config file, on the IO dispatcher
 * under persistMutex so that writes run one at a time. Cancellation is rethrown; other failures
 * are logged and sent to eventQueue as an error event.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import io.github.dalbetor.relay.android.common.utils.XLog
import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.android.data.store.EntityStoreManager
import io.github.dalbetor.relay.android.data.store.EntityType
import io.github.dalbetor.smscode.db.entity.AppInfo

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.withLock

internal suspend fun AppConfigViewModel.persistAppConfigJob(
    packageName: String,
    mutation: Long,
    target: AppInfo,
) {
    try {
        withContext(Dispatchers.IO) {
            persistMutex.withLock {
                // A newer mutation for this package supersedes this one, so an outdated job
                // returns without writing.
                if (!localMutations.isLatest(packageName, mutation)) return@withContext
                if (appInfoHasEffectiveConfig(target)) {
                    configRepository.upsertAppInfo(ConfigMapper.toDomain(target))
                } else {
                    configRepository.removeAppInfosByPackage(listOf(target.packageName))
                }
                // The file is rebuilt from the whole repository, not just target, keeping only
                // entries with effective config.
                val persisted = configRepository.getAllAppInfo()
                    .map(ConfigMapper::toEntity)
                    .filter { appInfoHasEffectiveConfig(it) }
                EntityStoreManager.storeEntitiesToFile(
                    application,
                    EntityType.APP_CONFIG,
                    persisted,
                    AppInfo::class.java,
                )
                Unit
            }
        }
    } catch (cancelled: CancellationException) {
        // Rethrown so that cancelling the caller is not reported as a persist error.
        throw cancelled
    } catch (t: Throwable) {
        XLog.e("Failed to persist app config: $packageName", t)
        eventQueue.send(AppConfigViewModel.AppConfigEvent.Error(t))
    }
}
