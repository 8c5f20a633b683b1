/*
 * Keeps activity-window buckets in a private SharedPreferences file. ActiveWindowClaims gets a
 * reader for single keys and a writer that stores every given window's bucket in one edit, and
 * claimWindows forwards the current time to it.
 */
package io.github.dalbetor.xposed.logging

import android.content.Context

class InstallationActivityTracker(context: android.content.Context, preferencesName: String) {
    private val preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    private val claims = ActiveWindowClaims(
        readBucket = { preferenceKey ->
            preferences.getString(preferenceKey, null)
        },
        writeBuckets = { windows ->
            preferences.edit().run {
                windows.forEach { window ->
                    putString(window.preferenceKey, window.bucket)
                }
                // commit writes synchronously and returns whether it succeeded, unlike apply.
                commit()
            }
        },
    )

    internal fun claimWindows(nowMillis: Long): List<ActiveWindow> {
        return claims.claim(nowMillis)
    }
}
