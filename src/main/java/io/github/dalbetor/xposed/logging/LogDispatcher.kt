/*
 * Sanitizes structured records on the caller's thread and hands them to one daemon worker, which
 * appends each record to every sink in turn, so callers don't wait on sinks. A bounded queue caps
 * pending work. When the queue is full or the dispatcher is closed, records are dropped and
 * counted, and atomic counters feed snapshot.
 */
package io.github.dalbetor.xposed.logging

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class LogDispatcher(
    private val sinks: List<StructuredLogSink>,
    private val sanitizer: StructuredLogSanitizer = StructuredLogSanitizer(),
    queueCapacity: Int = 256,
    threadName: String = "structured-log-dispatcher",
) : StructuredLogSink, AutoCloseable {
    init {
        require(queueCapacity > 0) { "queueCapacity must be positive" }
    }

    private val queue = ArrayBlockingQueue<Runnable>(queueCapacity)
    /**
     * With zero core threads and a maximum of one, the worker is created on demand and ends after
     * 30 idle seconds. While it runs, tasks wait in the queue, and a full queue makes execute
     * throw RejectedExecutionException.
     */
    private val executor = ThreadPoolExecutor(
        0,
        1,
        30L,
        TimeUnit.SECONDS,
        queue,
        DaemonThreadFactory(threadName),
    )
    private val enqueuedCount = java.util.concurrent.atomic.AtomicLong()
    private val deliveredCount = java.util.concurrent.atomic.AtomicLong()
    private val droppedCount = java.util.concurrent.atomic.AtomicLong()
    private val sinkFailureCount = java.util.concurrent.atomic.AtomicLong()
    @Volatile
    private var closed = false

    /**
     * append discards the DeliveryResult, so callers using the sink interface see drops only
     * through snapshot.
     */
    override fun append(record: LogRecord) {
        dispatch(record)
    }

    fun dispatch(record: LogRecord): DeliveryResult {
        if (closed) {
            droppedCount.incrementAndGet()
            return DeliveryResult.CLOSED
        }

        val sanitizedRecord = sanitizer.sanitize(record)
        return try {
            executor.execute {
                // A record counts as delivered only when every sink accepted it.
                var allSinksSucceeded = true
                // runCatching keeps one failing sink from skipping the rest. Each failure is
                // counted, so one record can add several to sinkFailureCount.
                sinks.forEach { sink ->
                    runCatching { sink.append(sanitizedRecord) }
                        .onFailure {
                            allSinksSucceeded = false
                            sinkFailureCount.incrementAndGet()
                        }
                }
                if (allSinksSucceeded) {
                    deliveredCount.incrementAndGet()
                }
            }
            enqueuedCount.incrementAndGet()
            DeliveryResult.ENQUEUED
        } catch (_: RejectedExecutionException) {
            droppedCount.incrementAndGet()
            DeliveryResult.QUEUE_FULL
        }
    }

    fun snapshot(): DispatcherSnapshot {
        return DispatcherSnapshot(
            enqueuedCount = enqueuedCount.get(),
            deliveredCount = deliveredCount.get(),
            droppedCount = droppedCount.get(),
            sinkFailureCount = sinkFailureCount.get(),
            queueDepth = queue.size,
            closed = closed,
        )
    }

    /**
     * shutdown lets queued records drain on the worker. Later dispatch calls return CLOSED, and a
     * call that passed the flag check before close is rejected and reported as QUEUE_FULL.
     */
    override fun close() {
        if (closed) return
        closed = true
        executor.shutdown()
    }

    private class DaemonThreadFactory(
        private val namePrefix: String,
    ) : ThreadFactory {
        override fun newThread(runnable: Runnable): Thread {
            return Thread(runnable, namePrefix).apply {
                isDaemon = true
            }
        }
    }
}
