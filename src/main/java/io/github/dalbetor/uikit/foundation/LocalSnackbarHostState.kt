/*
 * Composition local for the snackbar host; reading it without a provider throws
 * IllegalStateException.
 */
package io.github.dalbetor.uikit.foundation

import androidx.compose.runtime.staticCompositionLocalOf
import io.github.dalbetor.uikit.common.AppSnackbarHostState

val LocalSnackbarHostState = staticCompositionLocalOf<AppSnackbarHostState> {
    error("LocalSnackbarHostState not provided")
}
