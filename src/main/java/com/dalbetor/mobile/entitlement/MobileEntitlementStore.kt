/*
 * Keeps a device's entitlement state in one private SharedPreferences file: the token, device id,
 * key thumbprint, a pending challenge id, a last-confirmed timestamp and renewal backoff values.
 * Every method opens the same file by name, so they all share one store. Writes use commit, which
 * blocks until stored, and most return its Boolean so callers can detect a failed write. save and
 * clearLease also reset other keys, so the choice between them decides what survives.
 */
package com.dalbetor.mobile.entitlement

import android.content.Context

object MobileEntitlementStore {
    private const val NAME = "mobile_entitlement"
    private const val KEY_ENTITLEMENT = "entitlement"
    private const val KEY_DEVICE_ID = "device_id"
    private const val KEY_KEY_THUMBPRINT = "key_thumbprint"
    private const val KEY_PENDING_CHALLENGE = "pending_challenge"
    private const val KEY_LAST_CONFIRMED_AT = "last_confirmed_at"

    /**
     * A blank device id or thumbprint reads as null, so callers only need to check for null; the
     * token is returned as stored.
     */
    fun read(context: Context): EntitlementSnapshot {
        val prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        return EntitlementSnapshot(
            token = prefs.getString(KEY_ENTITLEMENT, null),
            deviceId = prefs.getString(KEY_DEVICE_ID, null)?.takeIf { it.isNotBlank() },
            keyThumbprint = prefs.getString(KEY_KEY_THUMBPRINT, null)?.takeIf { it.isNotBlank() },
        )
    }

    /**
     * Saving a new entitlement also drops the renewal retry time and failure count, so the next
     * readRenewBackoff returns 0 and 0.
     */
    fun save(context: Context, token: String, deviceId: String, keyThumbprint: String): Boolean =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_ENTITLEMENT, token)
            .putString(KEY_DEVICE_ID, deviceId)
            .putString(KEY_KEY_THUMBPRINT, keyThumbprint)
            .remove("renew_retry_at")
            .remove("renew_failures")
            .commit()

    /**
     * Wipes every key, including the thumbprint and backoff, and ignores the commit result.
     */
    fun clear(context: Context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .commit()
    }

    /**
     * Unlike clear, this keeps the key thumbprint and the renewal backoff values, so a later
     * renewal still sees earlier failures.
     */
    fun clearLease(context: Context): Boolean =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_ENTITLEMENT)
            .remove(KEY_DEVICE_ID)
            .remove(KEY_PENDING_CHALLENGE)
            .remove(KEY_LAST_CONFIRMED_AT)
            .commit()

    fun readPendingChallenge(context: Context): String? =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_PENDING_CHALLENGE, null)

    fun savePendingChallenge(context: Context, challengeId: String): Boolean =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_PENDING_CHALLENGE, challengeId)
            .commit()

    fun clearPendingChallenge(context: Context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().remove(KEY_PENDING_CHALLENGE).commit()
    }

    /**
     * First is the retry time, second the failure count; both are 0 when never recorded.
     */
    fun readRenewBackoff(context: Context): Pair<Long, Int> {
        val prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        return prefs.getLong("renew_retry_at", 0L) to prefs.getInt("renew_failures", 0)
    }

    fun recordRenewFailure(context: Context, retryAt: Long, failures: Int): Boolean =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit()
            .putLong("renew_retry_at", retryAt)
            .putInt("renew_failures", failures)
            .commit()

    /**
     * 0 means no confirmation has been saved.
     */
    fun readLastConfirmedAt(context: Context): Long =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong(KEY_LAST_CONFIRMED_AT, 0L)

    fun saveLastConfirmedAt(context: Context, value: Long): Boolean =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong(KEY_LAST_CONFIRMED_AT, value).commit()

    fun saveKeyThumbprint(context: Context, keyThumbprint: String): Boolean =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_KEY_THUMBPRINT, keyThumbprint)
            .commit()
}
