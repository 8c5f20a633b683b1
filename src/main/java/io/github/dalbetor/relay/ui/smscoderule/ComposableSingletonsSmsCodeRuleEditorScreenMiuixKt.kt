package io.github.dalbetor.relay.ui.smscoderule

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import top.yukonga.miuix.kmp.basic.Text

/** Shared composable lambdas of the Miuix rule editor screen. */
object ComposableSingletonsSmsCodeRuleEditorScreenMiuixKt {
    /**
     * Same back icon as the Material editor, kept as one stored lambda; its description is
     * resolved from resources at composition.
     */
    val backIcon: @Composable () -> Unit = {
        AppIcon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
    }

    // Placeholder content that ignores the given padding.
    val previewContent: @Composable (PaddingValues) -> Unit = {
        Text("Preview")
    }
}
