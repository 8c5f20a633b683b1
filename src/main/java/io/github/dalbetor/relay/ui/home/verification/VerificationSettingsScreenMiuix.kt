/*
 * Shows a fixed "Preview" text label inside a Box scope.
 */
package io.github.dalbetor.relay.ui.home.verification

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun BoxScope.renderPreview() {
    Text(
        text = "Preview",
    )
}
