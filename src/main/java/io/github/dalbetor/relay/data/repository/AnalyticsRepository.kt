/*
 * Answers runtime analytics queries by reading counts from the app database on the IO dispatcher.
 * One method summarizes configured senders by type. The other gathers SMS, auto-input event and
 * sender dispatch counts from a given start time into a single snapshot.
 */
package io.github.dalbetor.relay.data.repository

import android.content.Context
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.engine.model.RuntimeAnalyticsSnapshot
import io.github.dalbetor.relay.engine.model.SenderConfigurationSnapshot
import io.github.dalbetor.relay.engine.service.RuntimeAnalyticsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The database parameter defaults to the shared instance from the context, so the context is used
 * only when no database is passed.
 */
class AnalyticsRepository(
    context: Context,
    private val db: AppDatabase = AppDatabase.getInstance(context)
) : RuntimeAnalyticsProvider {

    override suspend fun senderConfigurationSnapshot(): SenderConfigurationSnapshot = withContext(Dispatchers.IO) {
        val senders = db.senderDao().getAll()
        // The first map counts all senders per type. For example, two senders of one type with one
        // enabled give 2 and 1.
        SenderConfigurationSnapshot(
            senders.groupingBy { it.type }.eachCount(),
            // Every sender type gets an entry, counting only the enabled senders (status 1)
            senders
                .groupingBy { it.type }
                .fold(0) { count, sender -> if (sender.status == 1) count + 1 else count }
        )
    }

    /**
     * Every count takes the same fromMs start, so all figures cover one time window.
     */
    override suspend fun snapshot(fromMs: Long): RuntimeAnalyticsSnapshot = withContext(Dispatchers.IO) {
        val smsDao = db.smsMsgDao()
        val eventDao = db.autoInputEventDao()
        val dispatchDao = db.senderDispatchLogDao()
        RuntimeAnalyticsSnapshot(
            smsDao.countFrom(fromMs),
            smsDao.countCodeSmsFrom(fromMs),
            eventDao.countAttempts(fromMs),
            eventDao.countSuccess(fromMs),
            eventDao.countFailed(fromMs),
            dispatchDao.countTotalFrom(fromMs),
            dispatchDao.countSuccessFrom(fromMs),
            dispatchDao.countFailedFrom(fromMs),
            dispatchDao.aggregateBySenderType(fromMs)
        )
    }
}
