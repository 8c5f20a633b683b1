/*
 * Defines the two allowed owner strings and folds any stored value into one of them.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

/**
 * 统一验证码通知归属偏好。
 *
 * 未知取值一律归一为 [PHONE]。
 */
object CodeNotificationOwner {
    const val PHONE = "phone"
    const val APP = "app"
    const val DEFAULT = PHONE

    /**
     * Matching is exact and case-sensitive, so null or "App" returns PHONE.
     */
    fun normalize(value: String?): String {
        return when (value) {
            APP -> APP
            PHONE -> PHONE
            else -> PHONE
        }
    }
}
