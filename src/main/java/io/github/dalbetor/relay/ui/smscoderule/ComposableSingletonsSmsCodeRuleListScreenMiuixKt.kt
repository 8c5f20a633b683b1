/*
 * Miuix counterpart of the list screen's lambdas: the same settings, back and refresh icons as the
 * Material list screen, plus a padding-ignoring body lambda.
 */
package io.github.dalbetor.relay.ui.smscoderule

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DataObject
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import top.yukonga.miuix.kmp.basic.Text

/** Shared composable lambdas of the Miuix rule list screen. */
object ComposableSingletonsSmsCodeRuleListScreenMiuixKt {
    // Placeholder content that ignores the given padding.
    val ruleBodyPreview: @Composable (PaddingValues) -> Unit = {
        Text("Rule body")
    }

    /**
     * Uses the DataObject icon, labelled with the rule-source settings string, which is resolved
     * during composition.
     */
    val ruleSourceSettingsIcon: @Composable () -> Unit = {
        AppIcon(Icons.Default.DataObject, stringResource(R.string.action_rule_source_settings))
    }

    /**
     * Same content as the editor screens' back icons, but a separate instance.
     */
    val backIcon: @Composable () -> Unit = {
        AppIcon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
    }

    /**
     * The content description comes from the refresh action string.
     */
    val refreshIcon: @Composable () -> Unit = {
        AppIcon(Icons.Default.Refresh, stringResource(R.string.action_refresh))
    }
}
