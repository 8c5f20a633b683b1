/*
 * Exposes the spacing provided through LocalSpacing as MaterialTheme.spacing inside composables.
 */
package io.github.dalbetor.uikit.theme

import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme

internal val MaterialTheme.spacing: Spacing
    @Composable
    get() = LocalSpacing.current
