/*
 * Provides two read-only status cards that share one layout: a muted label on the left, a weighted
 * spacer, and a detail text pushed to the right, all on a translucent tinted card with a blurred
 * surface. ActivationStatusCard first turns an ActivationStatus into a label, a detail string and
 * a detail color, then picks an error tint only for the not-activated case. VersionInfoCard always
 * uses the neutral tint and shows a version name together with its code.
 */
@file:JvmName("AppStatusCardsKt")

package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ActivationStatusCard(
    status: ActivationStatus,
    modifier: Modifier = Modifier,
) {
    // The when is an expression with no else branch, so a new ActivationStatus subtype will not
    // compile until it gets its own branch here.
    val (label, detail, detailColor) = when (status) {
        is ActivationStatus.Loading -> Triple(
            "Module Status", "Checking...", MaterialTheme.colorScheme.onSurfaceVariant,
        )
        is ActivationStatus.NotActivated -> Triple(
            "Module Status",
            "Not Activated — open settings to activate",
            MaterialTheme.colorScheme.error,
        )

        is ActivationStatus.Activated -> {
            // Optional parts are added only when present. For example, name Fw, version 1.0 and
            // api 100 give "Activated by Fw 1.0 API 100", while a blank version and an api of 0
            // give just "Activated by Fw".
            val sb = StringBuilder("Activated by ").append(status.frameworkName)
            if (status.frameworkVersion.isNotBlank()) sb.append(" ${status.frameworkVersion}")
            if (status.apiVersion > 0) sb.append(" API ${status.apiVersion}")
            Triple("Module Status", sb.toString(), MaterialTheme.colorScheme.primary)
        }
    }

    // The tint is errorContainer at 0.3 alpha when not activated and surfaceVariant at 0.5
    // otherwise. The same expression is written twice, once for the blur modifier and once for the
    // container color, so both copies have to be edited together.
    val isNotActivated = status is ActivationStatus.NotActivated
    Card(
        modifier = modifier.fillMaxWidth().uiKitSurfaceBlur(
            MaterialTheme.shapes.medium,
            if (isNotActivated)
                MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.3f)
            else
                MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
        ),
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = surfaceBlurContainerColor(
                if (isNotActivated)
                    MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.3f)
                else
                    MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
            ),
        ),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            // The weighted spacer takes all leftover width, so the label keeps its natural size
            // and the detail sits against the right padding.
            Spacer(Modifier.weight(1f))
            Text(
                text = detail,
                color = detailColor,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
fun VersionInfoCard(
    versionName: String,
    versionCode: String,
    modifier: Modifier = Modifier,
) {
    // This card uses the same neutral tint and padding as a non-error ActivationStatusCard, so the
    // two look alike when stacked.
    Card(
        modifier = modifier.fillMaxWidth().uiKitSurfaceBlur(
            MaterialTheme.shapes.medium,
            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
        ),
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(
            containerColor = surfaceBlurContainerColor(
                MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
            ),
        ),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Version",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            Spacer(Modifier.weight(1f))
            // Both values are shown exactly as given. For example, "1.2.0" and "42" appear as
            // "1.2.0 (42)".
            Text(
                text = "$versionName ($versionCode)",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
