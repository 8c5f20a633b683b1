package io.github.dalbetor.smscode.db.entity

import androidx.room.Entity

/**
 * Per-app forwarding settings, keyed by package name (table app_info).
 */
@Entity(tableName = "app_info", primaryKeys = ["package_name"])
data class AppInfo(
    val packageName: String,
    val label: String? = null,
    val isBlocked: Boolean = false,
    val isForwarding: Boolean = false,
    val isForwardingConfigured: Boolean = false,
    val notifyTemplate: String = "",
)
