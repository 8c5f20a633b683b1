package io.github.dalbetor.relay.ui.home.verification

import android.content.Context
import unnamed.SettingsStateCell

internal fun refreshAccessibilityAutoInputState(
    supportsAccessibilityAutoInput: Boolean,
    context: Context,
    autoInputAccessibilityEnabled: SettingsStateCell,
    autoInputAccessibilityListed: SettingsStateCell,
) {
    // When supportsAccessibilityAutoInput is false, both flags become false and the service checks
    // are never called.
    autoInputAccessibilityEnabled.value =
        supportsAccessibilityAutoInput && isAutoInputAccessibilityServiceEnabled(context)
    autoInputAccessibilityListed.value =
        supportsAccessibilityAutoInput && isAutoInputAccessibilityServiceListed(context)
}
