/*
 * Keeps the keys whose initial loading was shown in one set for the process lifetime; marking a
 * key twice has no further effect.
 */
package io.github.dalbetor.uikit.foundation

/**
 * 会话级初始加载追踪（仅退出 APP 后重置）。
 */
object SessionLoadingRegistry {
    private val shownKeys = mutableSetOf<String>()

    fun shouldShowInitial(key: String): Boolean = key !in shownKeys

    fun markShown(key: String) {
        shownKeys += key
    }
}
