/*
 * Holds a required source label plus optional process, pid, uid and thread details.
 */
package io.github.dalbetor.xposed.logging

data class LogRuntimeContext(
    val source: String,
    val processName: String? = null,
    val pid: Int? = null,
    val uid: Int? = null,
    val threadName: String? = null,
)
