package io.github.dalbetor.relay.sender.plugin.e2ee

import android.content.Context

/** The entry class a plugin archive names; the test class path stands in for the archive's classes. */
object E2eePluginEntry {
    @JvmStatic
    fun sdkVersion(): String = "test"

    @JvmStatic
    fun install(context: Context) = Unit
}
