/*
 * A six-argument function reference whose invoke builds the scheduler list for the work runtime.
 * It puts a system job scheduler first, after enabling SystemJobService and logging, and then an
 * in-process scheduler that reaches the processor through a WorkLauncher. The shared INSTANCE
 * records owner, name and JVM signature for the reference; invoke itself uses none of them.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemjob.SystemJobService
import kotlin.jvm.functions.Function6
import kotlin.jvm.internal.FunctionReferenceImpl

class CreateSchedulersFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function6<Context, WorkConfiguration, TaskExecutor, WorkDatabase, Trackers, WorkProcessor, List<Any>> {

    override fun invoke(
        context: Context,
        configuration: WorkConfiguration,
        taskExecutor: TaskExecutor,
        database: WorkDatabase,
        trackers: Trackers,
        processor: WorkProcessor
    ): List<Any> {
        return buildList {
            val systemJobScheduler = SystemJobScheduler(context, database, configuration)
            // The service component is enabled before the list is returned, so it is already
            // enabled by the time callers get the job scheduler.
            PackageManagerHelper.setComponentEnabled(context.packageManager, ComponentName(context, SystemJobService::class.java), true, ServiceEnabledChecker.INSTANCE)
            WorkLogger.getInstance().debug(SchedulerTags.TAG, "Created SystemJobScheduler and enabled SystemJobService")
            add(systemJobScheduler)

            // The launcher and the scheduler share the same processor and task executor.
            add(InProcessScheduler(context, configuration, trackers, processor, WorkLauncher(processor, taskExecutor), taskExecutor))
        }
    }

    companion object {
        @JvmField
        val INSTANCE = CreateSchedulersFunction(
            6,
            IconCache::class.java,
            "createSchedulers",
            "createSchedulers(Landroid/content/Context;Landroidx/work/Configuration;Landroidx/work/impl/utils/taskexecutor/TaskExecutor;Landroidx/work/impl/WorkDatabase;Landroidx/work/impl/constraints/trackers/Trackers;Landroidx/work/impl/Processor;)Ljava/util/List;",
            1
        )
    }
}
