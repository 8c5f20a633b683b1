package io.github.dalbetor.uikit.surface

import androidx.compose.ui.Modifier

import unnamed.tj5
import unnamed.to1

/**
 * The internal constructor means scopes can only be created inside this module.
 */
class UiKitGlassTopBarScope internal constructor(
    internal val backdrop: to1,
) {
    fun contentRecorder(): Modifier = tj5.g(backdrop)
}
