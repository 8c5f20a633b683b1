/*
 * Composable lambdas are stored as top-level values for reuse as preview content. Six variants
 * delegate to PreviewSample, so editing that function changes all of them. uiKitSampleLambda
 * builds its own sample instead: a full-width column, padded and spaced by theme spacing values.
 * It holds a section header, a card with title and body text, and a primary and a secondary
 * button.
 */
package io.github.dalbetor.uikit.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.dalbetor.uikit.preference.SectionHeader
import io.github.dalbetor.uikit.surface.AppCard
import io.github.dalbetor.uikit.surface.AppPrimaryButton
import io.github.dalbetor.uikit.surface.AppSecondaryButton
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.spacing

internal val previewSampleVariantA: @Composable () -> Unit = {
    PreviewSample()
}

internal val previewSampleVariantB: @Composable () -> Unit = {
    PreviewSample()
}

internal val previewSampleVariantC: @Composable () -> Unit = {
    PreviewSample()
}

internal val uiKitSampleLambda: @Composable () -> Unit = {
    val spacing = MaterialTheme.spacing

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(spacing.large),
        verticalArrangement = Arrangement.spacedBy(spacing.medium)
    ) {
        SectionHeader("UI kit sample")

        AppCard {
            // The card's inner padding uses the theme's medium spacing, the same value as the gap
            // between the outer column's children.
            Column(
                modifier = Modifier.padding(MaterialTheme.spacing.medium)
            ) {
                AppText("Card title", role = AppTextRole.Title)
                AppText(
                    "Body copy rendered in the active track typography.",
                    role = AppTextRole.Body,
                )
            }
        }
        // Both click handlers are empty lambdas, so pressing either button does nothing in this
        // sample.
        AppPrimaryButton(
            "Primary action",
            {}
        )
        AppSecondaryButton(
            "Secondary action",
            {}
        )
    }
}

internal val previewSampleVariantD: @Composable () -> Unit = {
    PreviewSample()
}

internal val previewSampleVariantE: @Composable () -> Unit = {
    PreviewSample()
}

internal val previewSampleVariantF: @Composable () -> Unit = {
    PreviewSample()
}
