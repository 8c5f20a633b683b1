package io.github.dalbetor.xposed.logging

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import java.util.UUID

/**
 * Base [android.content.ContentProvider] for IPC-based log ingestion from hooked processes.
 * Hooked processes insert structured log rows (source, level, tag, message, throwable, route, …) at content://[authority]/entry.
 * The default [query] always returns null (no read access).
 * Implement [appendLog] to deliver each sanitized [XposedLogEvent] to the storage layer.
 * @see XposedLogEvent
 * @see XposedLogIngressPolicy
 */
abstract class BaseXposedLogProvider : ContentProvider() {
    abstract val authority: String

    /** Appends a sanitized log event to the backing storage. */
    abstract fun appendLog(event: XposedLogEvent)

    /** The ingress quota policy, or null for no rate limiting. */
    open val ingressPolicy: LogProviderQuotaPolicy? = null

    override fun onCreate(): Boolean = true

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Only the "entry" path on this provider's own authority is handled; anything else returns
        // null.
        if (uri.authority != authority || uri.lastPathSegment != "entry") return null
        val ctx = context?.applicationContext ?: return null
        // The caller check runs before any value is read, so rejected callers never touch the
        // quota.
        if (!isCallerAllowed(ctx)) return null
        val input = values ?: return null
        val callerUid = Binder.getCallingUid()
        // Size is the UTF-8 byte count of every value's string form, with null counted as zero. It
        // is measured before any truncation, and this is what the quota charges.
        val requestBytes = input.valueSet().sumOf { (it.value?.toString()?.toByteArray(Charsets.UTF_8)?.size ?: 0).toLong() }
        // With no policy every call passes; over quota the insert is dropped by returning null.
        ingressPolicy?.let { policy ->
            if (!policy.tryAcquire(callerUid, requestBytes, System.currentTimeMillis())) return null
        }
        // A "sanitized" value of true from the caller skips the sanitizer for message and
        // throwable. Missing or false runs it.
        val sanitized = input.getAsBoolean("sanitized") == true
        val route = input.getAsString("route")?.let { XposedLogIngressPolicy.truncateUtf8(it, 128) }
        // The route is cut to 128 UTF-8 bytes before the check, so the check sees the value that
        // is stored.
        if (!isRouteAllowed(route)) return null
        val source = sanitizeSegment(input.getAsString("source"))
        val level = XposedLogIngressPolicy.normalizeLevel(input.getAsString("level"))
        val tag = XposedLogIngressPolicy.truncateUtf8(input.getAsString("tag").orEmpty(), 128)
        val message = if (sanitized) {
            input.getAsString("message").orEmpty()
        } else {
            DefaultLogSanitizer.sanitizeIfEnabled(input.getAsString("message").orEmpty())
        }
        // Limits apply after sanitizing: 64 KiB for the message and 128 KiB for the throwable, in
        // UTF-8 bytes.
        val messageLimit = XposedLogIngressPolicy.truncateUtf8(message, 64 * 1024)
        val throwableText = if (sanitized) {
            input.getAsString("throwable").orEmpty()
        } else {
            DefaultLogSanitizer.sanitizeIfEnabled(input.getAsString("throwable").orEmpty())
        }
        val throwableLimit = XposedLogIngressPolicy.truncateUtf8(throwableText, 128 * 1024)
        val force = input.getAsBoolean("force") ?: false
        val sensitive = input.getAsBoolean("sensitive") ?: false
        val packageName = XposedLogIngressPolicy.truncateUtf8(input.getAsString("package_name").orEmpty(), 256)
        val processName = XposedLogIngressPolicy.truncateUtf8(input.getAsString("process_name").orEmpty(), 256)
        // pid and uid come from Binder, never from the values. The event is always marked
        // sanitized, and a missing schema version becomes 2. A blank or missing event ID gets a
        // random UUID.
        val event = XposedLogEvent(
            source = source,
            level = level,
            tag = tag,
            message = messageLimit,
            throwable = throwableLimit,
            route = route,
            force = force,
            sensitive = sensitive,
            packageName = packageName,
            processName = processName,
            pid = Binder.getCallingPid(),
            uid = callerUid,
            sanitized = true,
            schemaVersion = input.getAsInteger("schema_version") ?: 2,
            eventId = input.getAsString("event_id")?.takeIf(String::isNotBlank) ?: UUID.randomUUID().toString(),
            sequence = input.getAsLong("sequence") ?: 0L,
            attributesJson = input.getAsString("attributes") ?: "{}",
        )
        appendLog(event)
        // A non-null URI means the row was accepted; every rejection above returns null.
        return XposedLogEvent.appendUri(authority)
    }

    /** Always returns null; this provider offers no read access. */
    override fun query(uri: Uri, projection: Array<out String?>?, selection: String?, selectionArgs: Array<out String?>?, sortOrder: String?): Cursor? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String?>?): Int = 0
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String?>?): Int = 0
    override fun getType(uri: Uri): String? = null

    /** Returns true if the current caller is allowed to insert log entries. */
    open fun isCallerAllowed(context: Context): Boolean = CallerGuard.isCallerAllowed(context)
    /** Returns true if the log [route] should be accepted. Subclasses override to enforce route-level ACLs. */
    open fun isRouteAllowed(route: String?): Boolean = true
    open fun sanitizeSegment(value: String?): String {
        // Null or blank becomes "module". Characters outside letters, digits, '.', '_' and '-'
        // become '_', and the result is capped at 64 characters.
        if (value.isNullOrBlank()) return "module"
        return value.replace(Regex("[^A-Za-z0-9._-]"), "_").take(MAX_SEGMENT_LENGTH)
    }

    companion object {
        private const val MAX_SEGMENT_LENGTH = 64
    }
}
