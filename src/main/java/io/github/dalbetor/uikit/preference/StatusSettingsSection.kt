/*
 * Wraps a single arrow row in a full-width card, padded horizontally by the small spacing, and
 * picks the card type by the current style. Under Miuix it uses a Miuix card with zero padding,
 * wraps the row in UiKitRowInsideCard, and returns early. Any other style gets a Material 3 card
 * colored with the lowest surface container. Title, summary, leading content and click handler
 * reach the row unchanged in both branches.
 */
package io.github.dalbetor.uikit.preference

import io.github.dalbetor.uikit.surface.UiKitRowInsideCard
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.spacing
import top.yukonga.miuix.kmp.basic.Card as MiuixCard
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun StatusSettingsSection(
    title: String,
    summary: String,
    modifier: Modifier = Modifier,
    leadingContent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        MiuixCard(
            modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.spacing.small),
            PaddingValues(0.dp)
        ) {
            UiKitRowInsideCard {
                AppArrowItem(
                    title = title,
                    summary = summary,
                    leadingContent = leadingContent,
                    onClick = onClick
                )
            }
        }
        // Without this return the Material card would also be composed below the Miuix one.
        return
    }
    // Only the Miuix branch adds the UiKitRowInsideCard wrapper; here the row sits directly in the
    // card.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.spacing.small),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest)
    ) {
        AppArrowItem(
            title = title,
            summary = summary,
            leadingContent = leadingContent,
            onClick = onClick
        )
    }
}
