package io.github.dalbetor.relay.ui.smscoderule

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.lr5
import unnamed.r55
import unnamed.vr5

/** Shared composable lambdas of the Material rule list screen. */
object ComposableSingletonsSmsCodeRuleListScreenMaterialKt {
    /**
     * Icon descriptions come from string resources, so they are localized when composed.
     */
    val ruleSourceSettingsIcon: @Composable () -> Unit = {
        AppIcon(r55.b(), stringResource(R.string.action_rule_source_settings))
    }

    val backIcon: @Composable () -> Unit = {
        AppIcon(vr5.b(), stringResource(R.string.action_back))
    }

    /**
     * Same icons and labels as the Miuix list screen.
     */
    val refreshIcon: @Composable () -> Unit = {
        AppIcon(lr5.a(), stringResource(R.string.action_refresh))
    }
}
