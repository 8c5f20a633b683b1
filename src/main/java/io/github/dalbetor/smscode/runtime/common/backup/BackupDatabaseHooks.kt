/*
 * Three Context callbacks around database snapshot and restore; each defaults to doing nothing.
 */
package io.github.dalbetor.smscode.runtime.common.backup

import android.content.Context

data class BackupDatabaseHooks(
    val beforeDatabaseSnapshot: (Context) -> Unit = { },
    val beforeDatabaseRestore: (Context) -> Unit = { },
    val afterDatabaseRestore: (Context) -> Unit = { },
)
