package io.github.dalbetor.relay.data.repository

import android.content.Context
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.engine.model.ScheduledTask
import io.github.dalbetor.relay.engine.service.ScheduledTaskRepository
import io.github.dalbetor.relay.mobilefeature.scheduled.ScheduledTaskScheduler
import kotlinx.coroutines.flow.Flow

/** ScheduledTaskRepository over the scheduled_task table; every change re-arms the task alarm. */
class ScheduledTaskRepositoryImpl(
    private val context: Context,
    private val database: AppDatabase,
) : ScheduledTaskRepository {
    private val dao = database.scheduledTaskDao()

    override val allTasksFlow: Flow<List<ScheduledTask>> = dao.getAllFlow()

    override suspend fun getTaskById(id: Long): ScheduledTask? = dao.getById(id)

    override suspend fun insertTask(task: ScheduledTask): Long =
        dao.insert(ScheduledTaskScheduler.withNextRun(task)).also { ScheduledTaskScheduler.rearm(context, dao) }

    override suspend fun updateTask(task: ScheduledTask) {
        dao.update(ScheduledTaskScheduler.withNextRun(task))
        ScheduledTaskScheduler.rearm(context, dao)
    }

    override suspend fun deleteTask(id: Long) {
        dao.deleteById(id)
        ScheduledTaskScheduler.rearm(context, dao)
    }
}
