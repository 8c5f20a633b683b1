package io.github.dalbetor.xposed.preferences

/**
 * 跨 API 的偏好读取统一抽象（只读）。
 *
 * 三个读取方法均返回 [PreferenceRead] 三态：
 *   - [PreferenceRead.Hit]：命中
 *   - [PreferenceRead.Missing]：源可用但无此键
 *   - [PreferenceRead.Unavailable]：源不可用、类型不匹配或读取异常
 */
interface PreferenceSource {
    /** 用于诊断 & [PreferenceRead.Hit.source]。 */
    val sourceName: String

    /**
     * In SharedPreferencesSource, defaultValue is never returned for Missing or Unavailable; only
     * readString uses it.
     */
    fun readBoolean(key: String, defaultValue: Boolean): PreferenceRead<Boolean>

    fun readInt(key: String, defaultValue: Int): PreferenceRead<Int>

    fun readString(key: String, defaultValue: String): PreferenceRead<String>
}
