package io.github.dalbetor.relay.domain.pipeline

/**
 * 事件管线执行结果：是否已分发、拦截原因与分发错误。
 */
data class EventPipelineResult(
    val dispatched: Boolean,
    val blockedReason: String? = null,
    val dispatchError: Throwable? = null,
)
