/*
 * Adapts a lazily supplied SharedPreferences into the three-state PreferenceRead model. Every
 * typed read goes through readRaw, which resolves the preferences, snapshots all entries and tells
 * a missing key apart from a failure; the typed readers then coerce the raw value or return
 * Unavailable. Errors from the provider or from reading go to onError through report.
 */
package io.github.dalbetor.xposed.preferences

import android.content.SharedPreferences

/**
 * SharedPreferences 适配源：只依赖一个惰性 `provider` 取 [SharedPreferences]，不绑定具体来源，只读取。
 *
 * 取 SP 或读取键失败时先经 `onError` 上报，读取返回 [PreferenceRead.Unavailable]；
 * 值类型不匹配时直接返回 [PreferenceRead.Unavailable]。
 *
 * @param provider 惰性取 SP；其抛出的异常归 [onError]。
 * @param onError 失败回调；默认静默忽略，回调自身抛出的异常被忽略。
 */
class SharedPreferencesSource(
    override val sourceName: String,
    private val provider: () -> SharedPreferences,
    private val onError: (operation: String, throwable: Throwable) -> Unit = { _, _ -> },
) : PreferenceSource {

    init {
        require(sourceName.isNotBlank()) { "Preference source name must not be blank" }
    }

    // ---------------- provider 取 SP ----------------

    private fun readRaw(key: String): PreferenceRead<Any?> {
        // A blank key returns Missing without calling provider or onError.
        if (key.isBlank()) return PreferenceRead.Missing
        // provider runs again on every read, with no caching; if it throws, the error is reported
        // as "resolve preferences" and the read yields Unavailable.
        val prefs = runCatching { provider() }
            .onFailure { report("resolve preferences", it) }
            .getOrNull() ?: return PreferenceRead.Unavailable
        return runCatching {
            // Reading the whole map lets containsKey tell a key stored with null apart from an
            // absent one; each typed reader then decides what a null value means.
            val all = prefs.all
            if (all.containsKey(key)) PreferenceRead.Hit(all[key], sourceName)
            else PreferenceRead.Missing
        }.onFailure {
            report("read key '$key'", it)
        }.getOrElse { PreferenceRead.Unavailable }
    }

    /** 调用 onError；回调自身的异常被吞掉，不影响读取结果。 */
    private fun report(operation: String, error: Throwable) {
        runCatching { onError(operation, error) }
    }

    // ---------------- PreferenceSource 实现 ----------------

    override fun readBoolean(key: String, defaultValue: Boolean): PreferenceRead<Boolean> =
        when (val raw = readRaw(key)) {
            is PreferenceRead.Hit -> when (val v = raw.value) {
                // A stored null reads as Unavailable; numbers map by toInt() != 0, so 0.5f becomes
                // 0 and reads false; strings go through parseBoolean, so " Yes " is true and
                // "maybe" is Unavailable.
                null -> PreferenceRead.Unavailable
                is Boolean -> PreferenceRead.Hit(v, sourceName)
                is Number -> PreferenceRead.Hit(v.toInt() != 0, sourceName)
                is String -> v.parseBoolean()?.let { PreferenceRead.Hit(it, sourceName) }
                    ?: PreferenceRead.Unavailable
                else -> PreferenceRead.Unavailable
            }
            PreferenceRead.Missing -> PreferenceRead.Missing
            PreferenceRead.Unavailable -> PreferenceRead.Unavailable
        }

    override fun readInt(key: String, defaultValue: Int): PreferenceRead<Int> =
        when (val raw = readRaw(key)) {
            is PreferenceRead.Hit -> when (val v = raw.value) {
                // Other numbers are truncated by toInt(), e.g. 2.9f reads 2; strings are trimmed
                // first, so " 42 " reads 42 while "4.2" is Unavailable.
                null -> PreferenceRead.Unavailable
                is Int -> PreferenceRead.Hit(v, sourceName)
                is Number -> PreferenceRead.Hit(v.toInt(), sourceName)
                is String -> v.trim().toIntOrNull()
                    ?.let { PreferenceRead.Hit(it, sourceName) } ?: PreferenceRead.Unavailable
                else -> PreferenceRead.Unavailable
            }
            PreferenceRead.Missing -> PreferenceRead.Missing
            PreferenceRead.Unavailable -> PreferenceRead.Unavailable
        }

    override fun readString(key: String, defaultValue: String): PreferenceRead<String> =
        when (val raw = readRaw(key)) {
            is PreferenceRead.Hit -> {
                // Unlike the other readers, a stored null becomes a Hit carrying defaultValue, and
                // a non-String value such as 3 is returned as its toString() text "3".
                val text = when (val v = raw.value) {
                    null -> defaultValue
                    is String -> v
                    else -> v.toString()
                }
                PreferenceRead.Hit(text, sourceName)
            }
            PreferenceRead.Missing -> PreferenceRead.Missing
            PreferenceRead.Unavailable -> PreferenceRead.Unavailable
        }

    // Matching is case-insensitive after trimming; anything outside these two word sets returns
    // null.
    private fun String.parseBoolean(): Boolean? = when (trim().lowercase()) {
        "1", "true", "yes", "on", "y" -> true
        "0", "false", "no", "off", "n" -> false
        else -> null
    }
}
