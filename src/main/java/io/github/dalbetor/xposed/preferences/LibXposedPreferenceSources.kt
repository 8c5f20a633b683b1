/*
 * Builds read-only SharedPreferencesSource instances over either the host's own private
 * SharedPreferences or a libxposed remote preference group. Neither factory touches preferences
 * when it is called; the returned source calls its provider on each read, so any failure surfaces
 * later through onError.
 */
package io.github.dalbetor.xposed.preferences

import android.content.Context
import android.content.SharedPreferences
import io.github.libxposed.api.XposedInterface

/**
 * 本地偏好与 libxposed 远程偏好的 [SharedPreferencesSource] 工厂。
 */
object LibXposedPreferenceSources {

    /**
     * 宿主应用自身的普通本地偏好（对标 `Context.getSharedPreferences`）。
     */
    fun local(
        context: Context,
        name: String,
        onError: (operation: String, throwable: Throwable) -> Unit = { _, _ -> },
    ): SharedPreferencesSource {
        // A blank name fails here with IllegalArgumentException, not at read time; the name also
        // forms sourceName, e.g. "local:settings".
        require(name.isNotBlank()) { "Local preference name must not be blank" }
        return SharedPreferencesSource(
            sourceName = "local:$name",
            // 以 MODE_PRIVATE 惰性取 SP；provider 抛出 → onError 上报
            provider = { context.getSharedPreferences(name, Context.MODE_PRIVATE) },
            onError = onError,
        )
    }

    /**
     * libxposed 远程偏好通道。
     */
    fun remote(
        xposed: XposedInterface,
        group: String,
        onError: (operation: String, throwable: Throwable) -> Unit = { _, _ -> },
    ): SharedPreferencesSource {
        // The same check for group; a Hit from this source reports "remote_libxposed:" plus the
        // group.
        require(group.isNotBlank()) { "Remote preference group must not be blank" }
        return SharedPreferencesSource(
            sourceName = "remote_libxposed:$group",
            // provider 抛出 → onError 上报
            provider = { xposed.getRemotePreferences(group) },
            onError = onError,
        )
    }
}
