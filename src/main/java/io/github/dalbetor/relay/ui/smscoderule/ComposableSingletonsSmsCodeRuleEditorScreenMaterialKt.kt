/*
 * Holds the back-arrow icon lambda for the Material rule editor's navigation button; as an object
 * property it is created once and reused on every composition.
 */
package io.github.dalbetor.relay.ui.smscoderule

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon

/** Shared composable lambdas of the Material rule editor screen. */
object ComposableSingletonsSmsCodeRuleEditorScreenMaterialKt {
    /**
     * The label is resolved from resources each time the lambda runs.
     */
    val backIcon: @Composable () -> Unit = {
        AppIcon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
    }
}
