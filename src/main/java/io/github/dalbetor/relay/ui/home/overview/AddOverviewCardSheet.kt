/*
 * Shows a bottom sheet listing the overview cards the caller says can still be added, each with
 * its icon and title; tapping one reports its id through onAddCard. The sheet never calls
 * onDismiss after a choice, so closing it after an add is up to the caller.
 */
package io.github.dalbetor.relay.ui.home.overview

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppBottomSheet
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.surface.AppListItem
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole

/** Lists the cards that can still be added; choosing one adds it. */
@Composable
internal fun AddOverviewCardSheet(
    availableCards: List<HomeCardSpec>,
    onDismiss: () -> Unit,
    onAddCard: (String) -> Unit,
) {
    AppBottomSheet(true, onDismiss, stringResource(R.string.home_add_card_title)) {
        // An empty list shows only the explanatory text, without the hint or any rows.
        if (availableCards.isEmpty()) {
            AppText(stringResource(R.string.home_add_card_empty), role = AppTextRole.BodySmall)
        } else {
            AppText(stringResource(R.string.home_add_card_hint), role = AppTextRole.BodySmall)
            availableCards.forEach { spec ->
                AppListItem(
                    stringResource(spec.titleRes),
                    leadingContent = { AppIcon(spec.icon, null) },
                    onClick = { onAddCard(spec.id) },
                )
            }
        }
    }
}
