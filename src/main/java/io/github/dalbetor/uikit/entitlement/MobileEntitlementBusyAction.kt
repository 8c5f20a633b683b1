/*
 * Defines four constants naming entitlement actions: refresh, token, code, Telegram.
 */
package io.github.dalbetor.uikit.entitlement

enum class MobileEntitlementBusyAction {
    REFRESH,
    TOKEN,
    CODE,
    TELEGRAM,
}
