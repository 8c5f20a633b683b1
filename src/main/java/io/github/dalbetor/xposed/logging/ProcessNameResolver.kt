/*
 * Resolves the process name once and caches it; a failure yields an empty string, which is cached
 * too.
 */
package io.github.dalbetor.xposed.logging

import android.app.Application

object ProcessNameResolver {
    @Volatile
    private var cached: String? = null

    private fun resolve(): String {
        return runCatching { Application.getProcessName() }.getOrNull().orEmpty()
    }

    fun currentProcessName(): String {
        return cached ?: resolve().also { cached = it }
    }
}
