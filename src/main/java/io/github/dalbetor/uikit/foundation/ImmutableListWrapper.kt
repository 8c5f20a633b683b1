/*
 * Wraps a list in an @Immutable class so Compose treats it as stable; it defaults to empty.
 */
package io.github.dalbetor.uikit.foundation

import androidx.compose.runtime.Immutable

@Immutable
data class ImmutableListWrapper<T>(val items: List<T> = emptyList())
