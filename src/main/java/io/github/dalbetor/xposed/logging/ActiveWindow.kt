/*
 * Pairs a window with its bucket; window "daily" gives key "active_bucket_daily".
 */
package io.github.dalbetor.xposed.logging

data class ActiveWindow(
    val window: String,
    val bucket: String,
) {
    val preferenceKey: String = "active_bucket_$window"
}
