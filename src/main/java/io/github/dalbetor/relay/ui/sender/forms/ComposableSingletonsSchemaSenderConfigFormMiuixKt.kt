/*
 * Holds two composable values for the Miuix-styled schema sender form: a box-scoped preview label
 * and a back icon.
 */
package io.github.dalbetor.relay.ui.sender.forms

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import top.yukonga.miuix.kmp.basic.Text
import unnamed.BackIcons

object `ComposableSingletons$SchemaSenderConfigFormMiuixKt` {
    /**
     * Shows a fixed, unlocalised "Preview" literal inside a box.
     */
    internal val `lambda$438634527`: @Composable BoxScope.() -> Unit = {
        Text("Preview")
    }
    /**
     * Back icon from BackIcons, labelled with the shared action_back string for accessibility.
     */
    internal val `lambda$1284949909`: @Composable () -> Unit = {
        AppIcon(
            BackIcons.back(),
            stringResource(R.string.action_back),
        )
    }
}
