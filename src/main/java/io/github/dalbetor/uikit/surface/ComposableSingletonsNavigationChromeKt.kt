@file:OptIn(InternalComposeApi::class)

package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$NavigationChromeKt` {
    private var `_lambda$_1640816527`: Function3<RowScope, Composer, Int, Unit>? = null

    /**
     * Cached on first call under key -1640816527. The RowScope is ignored and nothing is drawn;
     * skipToGroupEnd runs only when shouldExecute is false.
     */
    internal fun `getLambda$_1640816527`(): Function3<RowScope, Composer, Int, Unit> =
        `_lambda$_1640816527` ?: (composableLambdaInstance(-1640816527, false) { _: RowScope, composer: Composer, changed: Int ->
            val impl = composer
            if (!impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                impl.skipToGroupEnd()
            }
        } as Function3<RowScope, Composer, Int, Unit>).also { `_lambda$_1640816527` = it }
}
