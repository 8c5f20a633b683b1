/*
 * Holds an immutable snapshot of one work item's identity, state, timing, retry and backoff
 * settings, constraints, tags, and output or progress data. As a data class, it compares by value
 * and supports copy with changed fields.
 */
package unnamed

data class WorkInfoPojo(
    val id: String,
    val state: WorkState,
    val output: WorkData,
    val initialDelay: Long,
    val intervalDuration: Long,
    val flexDuration: Long,
    val constraints: WorkConstraints,
    val runAttemptCount: Int,
    val backoffPolicy: BackoffMode,
    val backoffDelayDuration: Long,
    val lastEnqueueTime: Long,
    val periodCount: Int,
    val generation: Int,
    val nextScheduleTimeOverride: Long,
    val stopReason: Int,
    val tags: List<String>,
    val workerClassName: String,
    val progress: List<WorkData>,
)
