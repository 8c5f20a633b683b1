/*
 * Groups a plugin's SDK version string with the DexClassLoader and the reflected installEntry
 * method.
 */
package io.github.dalbetor.relay.sender.plugin

import dalvik.system.DexClassLoader
import java.lang.reflect.Method

internal class ResidentPlugin(
    val sdkVersion: String,
    val classLoader: DexClassLoader,
    val installEntry: Method
)
