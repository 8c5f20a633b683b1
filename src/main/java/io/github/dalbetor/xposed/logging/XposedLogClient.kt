/*
 * Turns log calls into events, sanitizes them, and delivers each one to a content provider by
 * calling ContentResolver.insert on a single background worker. Until a Context is known, either
 * attached or found by reflection on ActivityThread, events wait in a bounded buffer that drops
 * the oldest entries. attachContext drains that buffer. The authority is read when each event is
 * delivered, so configure has to run before delivery for inserts to reach the right provider. A
 * null result or an exception from insert starts a one-minute backoff, during which events are
 * dropped at submission and again at delivery. Atomic counters record each outcome and are read by
 * snapshot.
 */
package io.github.dalbetor.xposed.logging

import android.content.Context
import android.os.Process
import android.util.Log
import java.lang.reflect.Method
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

object XposedLogClient {
    /**
     * Capacity of the worker's task queue; submissions beyond it go to the rejection handler.
     */
    private const val EXECUTOR_QUEUE_LIMIT = 256
    /**
     * Capacity of the pre-context buffer; once it is full, each new event evicts the oldest one.
     */
    private const val ZYGOTE_BUFFER_LIMIT = 128
    /**
     * Length of the window after a failed insert during which events are dropped instead of
     * delivered.
     */
    private const val PROVIDER_BACKOFF_MS = 60_000L

    /**
     * Point-in-time view of delivery state. Each field is read separately, so the values are not
     * taken together atomically. Because recordDrop bumps droppedCount and one reason counter
     * together, droppedCount tracks the sum of the five reason counters, including
     * providerNullCount and providerExceptionCount.
     */
    data class DeliverySnapshot(
        val acceptedCount: Long,
        val deliveredCount: Long,
        val droppedCount: Long,
        val droppedQueueFullCount: Long,
        val droppedZygoteOverflowCount: Long,
        val droppedBackoffCount: Long,
        val providerNullCount: Long,
        val providerExceptionCount: Long,
        val queueDepth: Int,
        val zygoteBufferDepth: Int,
        val providerUnavailableUntilMs: Long,
        val lastProviderFailureAtMs: Long,
    )

    /**
     * Each reason maps to exactly one counter in recordDrop.
     */
    private enum class DropReason {
        QUEUE_FULL,
        ZYGOTE_OVERFLOW,
        BACKOFF,
        PROVIDER_NULL,
        PROVIDER_EXCEPTION,
    }

    /**
     * Supplies sequence numbers only to events built from a LogRecord.
     */
    private val sequence = AtomicLong()
    private val acceptedCount = AtomicLong()
    private val deliveredCount = AtomicLong()
    val droppedCount = AtomicLong()
    private val droppedQueueFullCount = AtomicLong()
    private val droppedZygoteOverflowCount = AtomicLong()
    private val droppedBackoffCount = AtomicLong()
    private val providerNullCount = AtomicLong()
    private val providerExceptionCount = AtomicLong()
    /**
     * Guards the handoff between the pre-context buffer and localContext, so buffering in send
     * cannot interleave with a flush in attachContext.
     */
    private val zygoteLock = Any()
    private val zygoteBuffer = LinkedBlockingQueue<XposedLogEvent>(ZYGOTE_BUFFER_LIMIT)
    /**
     * Set when a reflective lookup yields no Context, so later sends skip the reflection;
     * attachContext clears it.
     */
    private val contextLookupFailed = AtomicBoolean(false)
    private val lastProviderFailureAtMs = AtomicLong()
    
    /**
     * Wall-clock milliseconds until which delivery is suppressed; 0 means no backoff.
     */
    @Volatile
    private var providerUnavailableUntilMs: Long = 0L
    
    // Single worker thread; tasks rejected by a full queue are counted as drops.
    private val logExecutor = ThreadPoolExecutor(
        0,
        1,
        60L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue<Runnable>(EXECUTOR_QUEUE_LIMIT),
        RejectedExecutionHandler { _, _ -> recordDrop(DropReason.QUEUE_FULL) },
    )

    /**
     * Used to build the insert URI at delivery time.
     */
    @Volatile
    private var authority: String = ""

    /**
     * Stamped into every event that emit builds.
     */
    @Volatile
    private var source: String = "module"

    @Volatile
    private var localContext: Context? = null

    @Volatile
    private var cachedCurrentApplication: Method? = null

    /**
     * Becomes true only after the reflective method is found, so a failed lookup is retried unless
     * contextLookupFailed blocks it.
     */
    @Volatile
    private var reflectionResolved: Boolean = false

    fun configure(authority: String, source: String) {
        this.authority = authority
        this.source = source
    }

    /**
     * Prefers the application context. It clears any earlier lookup failure and backoff before
     * flushing, so buffered events are not dropped because of a backoff left from an earlier
     * failure.
     */
    fun attachContext(context: Context) {
        synchronized(zygoteLock) {
            localContext = context.applicationContext ?: context
            contextLookupFailed.set(false)
            providerUnavailableUntilMs = 0L
            flushZygoteBufferLocked()
        }
    }

    /**
     * Caller must hold zygoteLock. Without a context it leaves the buffer untouched. Each buffered
     * event passes through the backoff check in submitToExecutor.
     */
    private fun flushZygoteBufferLocked() {
        val ctx = localContext ?: return
        while (true) {
            val buffered = zygoteBuffer.poll() ?: break
            submitToExecutor(ctx, buffered)
        }
    }

    fun d(tag: String, message: String?, sensitive: Boolean = false) = emit("D", tag, message, null, sensitive = sensitive)

    fun e(tag: String, message: String?, throwable: Throwable? = null, sensitive: Boolean = false) = emit("E", tag, message, throwable, sensitive = sensitive)

    fun i(tag: String, message: String?, sensitive: Boolean = false) = emit("I", tag, message, null, sensitive = sensitive)

    fun v(tag: String, message: String?, sensitive: Boolean = false) = emit("V", tag, message, null, sensitive = sensitive)

    fun w(tag: String, message: String?, sensitive: Boolean = false) = emit("W", tag, message, null, sensitive = sensitive)

    /**
     * Bridges android.util.Log-style priorities; the message here is non-null and throwableText is
     * passed through as given.
     */
    fun append(priority: Int, tag: String, message: String, force: Boolean = false, route: String? = null, sensitive: Boolean = false, throwableText: String? = null) =
        emit(levelFor(priority), tag, message, null, force, route, sensitive, throwableText)

    fun send(record: LogRecord) = send(XposedLogEvent.fromRecord(record, sequence.incrementAndGet()))

    /**
     * Sanitizes first, so events held in the buffer are already sanitized. When a context is
     * known, submission skips the lock entirely.
     */
    fun send(event: XposedLogEvent) {
        val sanitizedEvent = sanitizeEvent(event)
        localContext?.let {
            submitToExecutor(it, sanitizedEvent)
            return
        }
        synchronized(zygoteLock) {
            // Checks localContext again under the lock, because attachContext may have set it
            // since the unlocked read; otherwise it falls back to reflection.
            val context = localContext ?: currentApplicationContext()
            if (context == null) {
                // No context yet (e.g. still in zygote): keep the newest events, dropping the oldest.
                while (zygoteBuffer.size >= ZYGOTE_BUFFER_LIMIT) {
                    if (zygoteBuffer.poll() != null) {
                        recordDrop(DropReason.ZYGOTE_OVERFLOW)
                    }
                }
                if (!zygoteBuffer.offer(sanitizedEvent)) {
                    recordDrop(DropReason.ZYGOTE_OVERFLOW)
                }
                return
            }
            submitToExecutor(context, sanitizedEvent)
        }
    }

    /**
     * Backoff is checked both here and at delivery, because a failure can start the window while a
     * task is still queued. With the non-throwing rejection handler, execute returns normally even
     * when the queue is full.
     */
    private fun submitToExecutor(ctx: Context, sanitizedEvent: XposedLogEvent) {
        if (isProviderBackoffActive()) {
            recordDrop(DropReason.BACKOFF)
            return
        }
        logExecutor.execute { deliverToProvider(ctx, sanitizedEvent) }
        acceptedCount.incrementAndGet()
    }

    /**
     * queueDepth counts tasks still waiting and excludes the one running.
     */
    fun snapshot(): DeliverySnapshot = DeliverySnapshot(
        acceptedCount = acceptedCount.get(),
        deliveredCount = deliveredCount.get(),
        droppedCount = droppedCount.get(),
        droppedQueueFullCount = droppedQueueFullCount.get(),
        droppedZygoteOverflowCount = droppedZygoteOverflowCount.get(),
        droppedBackoffCount = droppedBackoffCount.get(),
        providerNullCount = providerNullCount.get(),
        providerExceptionCount = providerExceptionCount.get(),
        queueDepth = logExecutor.queue.size,
        zygoteBufferDepth = zygoteBuffer.size,
        providerUnavailableUntilMs = providerUnavailableUntilMs,
        lastProviderFailureAtMs = lastProviderFailureAtMs.get(),
    )

    /**
     * Tasks already taken by the worker are not cleared and may still update counters after the
     * reset.
     */
    internal fun resetForTest() {
        synchronized(zygoteLock) {
            zygoteBuffer.clear()
            localContext = null
            cachedCurrentApplication = null
            reflectionResolved = false
            contextLookupFailed.set(false)
            providerUnavailableUntilMs = 0L
        }
        logExecutor.queue.clear()
        droppedCount.set(0L)
        acceptedCount.set(0L)
        deliveredCount.set(0L)
        droppedQueueFullCount.set(0L)
        droppedZygoteOverflowCount.set(0L)
        droppedBackoffCount.set(0L)
        providerNullCount.set(0L)
        providerExceptionCount.set(0L)
        lastProviderFailureAtMs.set(0L)
    }

    /**
     * The first call resolves and caches ActivityThread.currentApplication. Later calls reuse the
     * cached method. Any null result sets contextLookupFailed, which short-circuits lookups until
     * attachContext. A found Context is stored in localContext, so later sends take the fast path.
     */
    private fun currentApplicationContext(): Context? {
        if (contextLookupFailed.get()) {
            return null
        }
        val context = if (!reflectionResolved) {
            runCatching {
                val candidate = Class.forName("android.app.ActivityThread")
                    .getDeclaredMethod("currentApplication")
                    .apply { isAccessible = true }
                cachedCurrentApplication = candidate
                reflectionResolved = true
                candidate
            }.getOrNull()?.let(::invokeCurrentApplication)
        } else {
            cachedCurrentApplication?.let(::invokeCurrentApplication)
        }
        if (context == null) {
            contextLookupFailed.set(true)
        } else {
            localContext = context
            contextLookupFailed.set(false)
        }
        return context
    }

    /**
     * Returns null when the invocation throws or returns something other than a Context, and
     * prefers the application context.
     */
    private fun invokeCurrentApplication(method: Method): Context? = runCatching {
        (method.invoke(null) as? Context)?.let { it.applicationContext ?: it }
    }.getOrNull()

    /**
     * Runs on the worker thread.
     */
    private fun deliverToProvider(context: Context, event: XposedLogEvent) {
        if (isProviderBackoffActive()) {
            recordDrop(DropReason.BACKOFF)
            return
        }
        try {
            val inserted = context.contentResolver.insert(
                XposedLogEvent.appendUri(authority),
                event.toContentValues(),
            )
            // A null URI from insert counts as provider failure and starts the backoff.
            if (inserted == null) {
                markProviderUnavailable()
                recordDrop(DropReason.PROVIDER_NULL)
            } else {
                deliveredCount.incrementAndGet()
                // A successful insert ends any backoff that another failure started.
                providerUnavailableUntilMs = 0L
            }
        } catch (_: Exception) {
            markProviderUnavailable()
            recordDrop(DropReason.PROVIDER_EXCEPTION)
        }
    }

    /**
     * Example: a failure at now=1000 sets the limit to 61000; the check is true at 60999 and false
     * from 61000 on.
     */
    private fun isProviderBackoffActive(now: Long = System.currentTimeMillis()): Boolean {
        return now < providerUnavailableUntilMs
    }

    private fun markProviderUnavailable() {
        val now = System.currentTimeMillis()
        providerUnavailableUntilMs = now + PROVIDER_BACKOFF_MS
        lastProviderFailureAtMs.set(now)
    }

    /**
     * Increments the total and the matching reason counter.
     */
    private fun recordDrop(reason: DropReason) {
        droppedCount.incrementAndGet()
        when (reason) {
            DropReason.QUEUE_FULL -> droppedQueueFullCount.incrementAndGet()
            DropReason.ZYGOTE_OVERFLOW -> droppedZygoteOverflowCount.incrementAndGet()
            DropReason.BACKOFF -> droppedBackoffCount.incrementAndGet()
            DropReason.PROVIDER_NULL -> providerNullCount.incrementAndGet()
            DropReason.PROVIDER_EXCEPTION -> providerExceptionCount.incrementAndGet()
        }
    }

    /**
     * Marks the event sanitized whether or not DefaultLogSanitizer changes the text.
     */
    private fun sanitizeEvent(event: XposedLogEvent): XposedLogEvent {
        return event.copy(
            message = DefaultLogSanitizer.sanitizeIfEnabled(event.message),
            throwable = DefaultLogSanitizer.sanitizeIfEnabled(event.throwable),
            sanitized = true,
        )
    }

    /**
     * Explicit throwableText wins over the Throwable's stack trace. packageName is empty until a
     * context is known, and a null message becomes an empty string.
     */
    private fun emit(
        level: String,
        tag: String,
        message: String?,
        throwable: Throwable?,
        force: Boolean = false,
        route: String? = null,
        sensitive: Boolean = false,
        throwableText: String? = null,
    ) {
        send(
            XposedLogEvent(
                source = source,
                level = level,
                tag = tag,
                message = message.orEmpty(),
                throwable = throwableText ?: throwable?.stackTraceToString().orEmpty(),
                route = route,
                force = force,
                sensitive = sensitive,
                packageName = localContext?.packageName.orEmpty(),
                processName = ProcessNameResolver.currentProcessName(),
                pid = Process.myPid(),
                uid = Process.myUid(),
            ),
        )
    }

    /**
     * Any priority other than DEBUG, INFO, WARN or ERROR, including VERBOSE and ASSERT, maps to
     * "V".
     */
    private fun levelFor(priority: Int): String = when (priority) {
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        else -> "V"
    }
}
