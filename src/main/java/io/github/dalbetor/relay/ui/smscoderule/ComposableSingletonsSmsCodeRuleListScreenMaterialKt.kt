/*
 * Keeps the three icon lambdas that the Material rule list screen places in its top bar:
 * rule-source settings, back and refresh. Each pairs a Material icon with a localized content
 * description.
 */
package io.github.dalbetor.relay.ui.smscoderule

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DataObject
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon

/** Shared composable lambdas of the Material rule list screen. */
object ComposableSingletonsSmsCodeRuleListScreenMaterialKt {
    /**
     * The string is resolved when the lambda runs in composition, so a locale change is picked up.
     */
    val ruleSourceSettingsIcon: @Composable () -> Unit = {
        AppIcon(Icons.Default.DataObject, stringResource(R.string.action_rule_source_settings))
    }

    val backIcon: @Composable () -> Unit = {
        AppIcon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
    }

    val refreshIcon: @Composable () -> Unit = {
        AppIcon(Icons.Default.Refresh, stringResource(R.string.action_refresh))
    }
}
