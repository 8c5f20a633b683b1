/*
 * Holds the string keys used for preference storage, the subset to leave out of backups, and
 * appearance keys paired with their default values.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

/**
 * Stored values are found only by these exact strings, so changing one leaves data saved under the
 * old string unread.
 */
object SharedPreferenceKeys {
    const val MOBILE_ENTITLEMENT_TOKEN = "entitlement_token"
    const val MOBILE_ENTITLEMENT_AUTOMATION_ALLOWED = "mobile_entitlement_automation_allowed"
    const val BACKUP_COMPAT_TIP_SHOWN = "pref_backup_compat_tip_shown"

    /**
     * Only the two entitlement keys are listed here, and the backup tip flag is not.
     */
    val BACKUP_EXCLUDED = setOf(
        MOBILE_ENTITLEMENT_TOKEN,
        MOBILE_ENTITLEMENT_AUTOMATION_ALLOWED
    )

    object Appearance {
        const val PALETTE_STYLE = "pref_palette_style"
        const val ACCENT_COLOR = "pref_accent_color"
        const val MONET_ENABLED = "pref_monet_enabled"
        const val DYNAMIC_COLOR = "pref_dynamic_color"
        const val COLOR_SPEC = "pref_color_spec"
        const val LAYOUT_SCALE = "pref_layout_scale"
        const val SURFACE_BLUR = "pref_surface_blur"
        const val FLOATING_BOTTOM_BAR = "pref_floating_bottom_bar"
        const val NAVIGATION_BADGES = "pref_navigation_badges"
        const val BOTTOM_BAR_BLUR = "pref_bottom_bar_blur"
        const val BOTTOM_BAR_BACKDROP = "pref_bottom_bar_backdrop"

        // Each default matches the key constant with the same suffix, for example
        // DEFAULT_DYNAMIC_COLOR is true for DYNAMIC_COLOR.
        const val DEFAULT_PALETTE_STYLE = 0
        const val DEFAULT_ACCENT_COLOR = 0
        const val DEFAULT_MONET_ENABLED = false
        const val DEFAULT_DYNAMIC_COLOR = true
        const val DEFAULT_COLOR_SPEC = 1
        const val DEFAULT_LAYOUT_SCALE = 1
        const val DEFAULT_SURFACE_BLUR = false
        const val DEFAULT_FLOATING_BOTTOM_BAR = true
        const val DEFAULT_NAVIGATION_BADGES = true
        const val DEFAULT_BOTTOM_BAR_BLUR = false
        const val DEFAULT_BOTTOM_BAR_BACKDROP = false
    }
}
