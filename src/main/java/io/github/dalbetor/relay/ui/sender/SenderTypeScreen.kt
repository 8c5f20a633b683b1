/*
 * Shows a two-column grid of buttons, one per sender type id, and reports the tapped id through
 * onAddClick. Each id is paired with a name from getSenderTypeName, and the grid is built in one
 * shared body lambda. That body goes to either the Miuix or the Material screen wrapper, chosen by
 * the current UI kit style, along with the same title and onBack.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppPrimaryButton
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle

@Composable
fun SenderTypeScreen(
    onBack: () -> Unit,
    onAddClick: (Int) -> Unit
) {
    // The context is read once here and passed to every getSenderTypeName call below.
    val context = LocalContext.current
    // After the insert below, the order is 0, 8, 12, 9, 13 and so on, 20 entries in all. Add at
    // index 1 shifts the former second entry 12, and every entry after it, back by one.
    val types = mutableListOf(
        0 to getSenderTypeName(context, 0),
        12 to getSenderTypeName(context, 12),
        9 to getSenderTypeName(context, 9),
        13 to getSenderTypeName(context, 13),
        4 to getSenderTypeName(context, 4),
        5 to getSenderTypeName(context, 5),
        7 to getSenderTypeName(context, 7),
        3 to getSenderTypeName(context, 3),
        6 to getSenderTypeName(context, 6),
        10 to getSenderTypeName(context, 10),
        11 to getSenderTypeName(context, 11),
        16 to getSenderTypeName(context, 16),
        2 to getSenderTypeName(context, 2),
        18 to getSenderTypeName(context, 18),
        19 to getSenderTypeName(context, 19),
        17 to getSenderTypeName(context, 17),
        1 to getSenderTypeName(context, 1),
        14 to getSenderTypeName(context, 14),
        15 to getSenderTypeName(context, 15)
    ).apply {
        // Type 8 is shown as the second entry.
        add(1, 8 to getSenderTypeName(context, 8))
    }
    // The body takes the padding given by whichever wrapper hosts it, so the grid is inset by the
    // space that wrapper reserves.
    val senderTypeBody: @Composable (PaddingValues) -> Unit = { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // With two fixed columns, the 20 entries fill 10 rows.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The id is also the item key, so ids must stay unique, since Compose lazy layouts
                // reject duplicate keys.
                items(types, key = { it.first }) { (typeKey, name) ->
                    AppPrimaryButton(
                        text = name,
                        onClick = { onAddClick(typeKey) },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
    // Both branches pass the same title, onBack and body, and only the hosting wrapper changes.
    when (currentUiKitStyle()) {
        UiKitStyle.Miuix -> SenderTypeScreenMiuix(
            title = stringResource(R.string.sender_add_type_title),
            onBack = onBack,
            content = senderTypeBody
        )

        UiKitStyle.Expressive -> SenderTypeScreenMaterial(
            title = stringResource(R.string.sender_add_type_title),
            onBack = onBack,
            content = senderTypeBody
        )
    }
}
