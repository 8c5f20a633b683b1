package io.github.dalbetor.uikit.theme

import androidx.compose.runtime.Composable
import unnamed.n52

/**
 * With no provider above, this gives the default Spacing().
 */
internal val n52.spacing: Spacing
    @Composable
    get() = LocalSpacing.current
