/*
 * Holds one composable value for the Material-styled schema sender form: a back-arrow icon.
 */
package io.github.dalbetor.relay.ui.sender.forms

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

object `ComposableSingletons$SchemaSenderConfigFormMaterialKt` {
    /**
     * Auto-mirrored arrow, so it points the other way in right-to-left layouts; action_back gives
     * its accessibility label.
     */
    internal val `lambda$2120959501`: @Composable () -> Unit = {
        AppIcon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(R.string.action_back),
        )
    }
}
