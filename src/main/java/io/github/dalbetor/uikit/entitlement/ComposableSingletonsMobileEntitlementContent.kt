/*
 * Holds four composable lambdas as values in a single object, so each lambda is built once and
 * shared by every caller. Both copy icons load the same localized copy label as their content
 * description.
 */
package io.github.dalbetor.uikit.entitlement

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.R
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.text.AppText

// Shared composable lambdas used by the mobile entitlement content.
@Suppress("unused")
internal object ComposableSingletonsMobileEntitlementContent {
    /**
     * Passes a null content description, so accessibility services treat this info icon as
     * decorative.
     */
    internal val infoIcon: @Composable () -> Unit = {
        AppIcon(Icons.Outlined.Info, null)
    }

    /**
     * Uses the same icon and label as copyIcon, but adds 4dp of padding on the start side.
     */
    internal val paddedCopyIcon: @Composable () -> Unit = {
        AppIcon(
            Icons.Outlined.ContentCopy,
            stringResource(R.string.mobile_entitlement_copy),
            Modifier.padding(start = 4.dp),
        )
    }

    internal val copyIcon: @Composable () -> Unit = {
        AppIcon(Icons.Outlined.ContentCopy, stringResource(R.string.mobile_entitlement_copy))
    }

    /**
     * The ColumnScope receiver means this lambda can only be invoked inside a column scope.
     */
    internal val joinChannelText: @Composable ColumnScope.() -> Unit = {
        AppText(stringResource(R.string.mobile_entitlement_qq_join_channel))
    }
}
