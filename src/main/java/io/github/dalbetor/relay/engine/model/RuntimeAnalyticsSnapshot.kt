package io.github.dalbetor.relay.engine.model

/** Counts of the runtime's work since one start time, and the dispatch counts per sender type. */
data class RuntimeAnalyticsSnapshot(
    val smsCount: Long,
    val codeSmsCount: Long,
    val autoInputAttempts: Long,
    val autoInputSuccess: Long,
    val autoInputFailed: Long,
    val dispatchTotal: Long,
    val dispatchSuccess: Long,
    val dispatchFailed: Long,
    val dispatchBySenderType: List<SenderDispatchStat>,
)
