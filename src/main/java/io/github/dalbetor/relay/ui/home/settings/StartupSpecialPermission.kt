/*
 * Lists the special permissions offered at startup, each paired with its label.
 */
package io.github.dalbetor.relay.ui.home.settings

import io.github.dalbetor.relay.core.R

/**
 * labelRes holds a string resource id from the core R class, not text.
 */
enum class StartupSpecialPermission(val labelRes: Int) {
    EXACT_ALARM(R.string.startup_permission_exact_alarm),
    USAGE_ACCESS(R.string.startup_permission_usage_access),
    INSTALL_UNKNOWN_APPS(R.string.startup_permission_install_unknown_apps),
    NOTIFICATION_LISTENER(R.string.startup_permission_notification_listener),
    ACCESSIBILITY_SERVICE(R.string.startup_permission_accessibility_service),
    BATTERY_OPTIMIZATION(R.string.startup_permission_battery_optimization)
}
