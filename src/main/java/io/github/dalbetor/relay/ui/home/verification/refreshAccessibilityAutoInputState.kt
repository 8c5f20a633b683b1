/*
 * Updates two Compose state flags for the auto-input accessibility service: whether the user has
 * enabled it and whether the system lists it as installed. When supportsAccessibilityAutoInput is
 * false, both flags become false and the system queries are skipped by short-circuiting.
 */
package io.github.dalbetor.relay.ui.home.verification

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.service.AutoInputAccessibilityService

internal fun refreshAccessibilityAutoInputState(
    supportsAccessibilityAutoInput: Boolean,
    context: Context,
    autoInputAccessibilityEnabled: MutableState<Boolean>,
    autoInputAccessibilityListed: MutableState<Boolean>,
) {
    autoInputAccessibilityEnabled.value =
        supportsAccessibilityAutoInput && isAutoInputAccessibilityServiceEnabled(context)
    autoInputAccessibilityListed.value =
        supportsAccessibilityAutoInput && isAutoInputAccessibilityServiceListed(context)
}

/** Whether the user has turned the app's auto-input accessibility service on. */
private fun isAutoInputAccessibilityServiceEnabled(context: Context): Boolean {
    val service = ComponentName(context, AutoInputAccessibilityService::class.java)
    // The secure setting is a colon-separated list of flattened component names. A null setting
    // becomes an empty string, which splits into one empty entry; that entry unflattens to null
    // and matches nothing.
    return Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES).orEmpty()
        .split(':').any { ComponentName.unflattenFromString(it) == service }
}

/** Whether the system lists the service among the installed ones, so the user can turn it on. */
private fun isAutoInputAccessibilityServiceListed(context: Context): Boolean =
    context.getSystemService(AccessibilityManager::class.java)?.installedAccessibilityServiceList.orEmpty().any {
        // A match needs both this app's package and the service class name. A missing
        // AccessibilityManager gives an empty list, and so false.
        it.resolveInfo.serviceInfo.packageName == context.packageName &&
            it.resolveInfo.serviceInfo.name == AutoInputAccessibilityService::class.java.name
    }
