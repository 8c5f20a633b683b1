/*
 * Draws the backdrop shown behind a row while it is being swiped: a surface in the error-container
 * colour, padded 24 dp on both sides, holding a delete icon. The icon's side follows the dismiss
 * state's target value, so it sits in the area the swipe uncovers.
 */
package io.github.dalbetor.relay.ui.record

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.surface.swipeRevealSurface
import io.github.dalbetor.uikit.theme.AppColorRole
import io.github.dalbetor.uikit.theme.appColor

internal class RecordSwipeBackgroundContent(
    private val dismissState: SwipeToDismissBoxState,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
            Box(
                modifier = swipeRevealSurface(containerColor = appColor(AppColorRole.ErrorContainer))
                    .padding(horizontal = 24.dp),
                contentAlignment = if (dismissState.targetValue == SwipeToDismissBoxValue.StartToEnd) {
                    Alignment.CenterStart
                } else {
                    Alignment.CenterEnd
                },
            ) {
                // The description comes from the remove string resource, so accessibility services
                // announce the action rather than the icon.
                AppIcon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = stringResource(R.string.remove),
                    tint = appColor(AppColorRole.OnErrorContainer),
                )
            }
        }
}
