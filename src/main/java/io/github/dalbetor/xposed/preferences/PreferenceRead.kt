package io.github.dalbetor.xposed.preferences

/**
 * 偏好读取结果；区分 **Missing**（源可用但无此键）与 **Unavailable**（该源不可用或读取失败）。
 */
sealed class PreferenceRead<out T> {

    /** 命中；[source] 为提供该值的数据源名（用于诊断）。 */
    data class Hit<out T>(val value: T, val source: String) : PreferenceRead<T>()

    /** 数据源可用但不含该键。 */
    object Missing : PreferenceRead<Nothing>()

    /** 数据源不可用、值类型不符或读取失败。 */
    object Unavailable : PreferenceRead<Nothing>()
}
