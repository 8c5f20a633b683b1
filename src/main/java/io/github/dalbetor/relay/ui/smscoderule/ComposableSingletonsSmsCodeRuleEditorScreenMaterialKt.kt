package io.github.dalbetor.relay.ui.smscoderule

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.vr5

/** Shared composable lambdas of the Material rule editor screen. */
object ComposableSingletonsSmsCodeRuleEditorScreenMaterialKt {
    /**
     * One stored lambda reused by every caller; the back label resolves per locale.
     */
    val backIcon: @Composable () -> Unit = {
        AppIcon(vr5.b(), stringResource(R.string.action_back))
    }
}
