/*
 * Top-level composable lambdas are kept as values so callers can pass the same instance wherever a
 * content slot is expected. The six variant values each just invoke AndroidChromeSample. The other
 * four supply fixed placeholder text for slots that take a ColumnScope receiver or a PaddingValues
 * parameter.
 */
package io.github.dalbetor.uikit.preview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val androidChromeSampleVariantA: @Composable () -> Unit = {
    AndroidChromeSample()
}

internal val androidChromeSampleVariantB: @Composable () -> Unit = {
    AndroidChromeSample()
}

internal val androidChromeSampleVariantC: @Composable () -> Unit = {
    AndroidChromeSample()
}

internal val androidChromeSampleVariantD: @Composable () -> Unit = {
    AndroidChromeSample()
}

internal val androidChromeSampleVariantE: @Composable () -> Unit = {
    AndroidChromeSample()
}

internal val androidChromeSampleVariantF: @Composable () -> Unit = {
    AndroidChromeSample()
}

internal val sectionBodyLambda: @Composable ColumnScope.() -> Unit = {
    Text(
        text = "Section body",
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * Unlike the other slot lambdas, this one applies the padding its caller passes in, so the text is
 * inset by whatever the host supplies.
 */
internal val mainTabContentLambda: @Composable (PaddingValues) -> Unit = { innerPadding ->
    Text(
        text = "Main tab content",
        modifier = Modifier.padding(innerPadding)
    )
}

internal val migrationDefaultStyleUsageLambda: @Composable ColumnScope.() -> Unit = {
    Text(
        text = "Content slot",
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * The padding here is a fixed 16.dp rather than a theme spacing value.
 */
internal val bottomBarLambda: @Composable ColumnScope.() -> Unit = {
    Text(text = "Sheet content", modifier = Modifier.padding(16.dp))
}
