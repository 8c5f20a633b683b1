@file:OptIn(InternalComposeApi::class)

package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$OverlayChromeKt` {
    private var `lambda$1409374116`: Function3<RowScope, Composer, Int, Unit>? = null

    /**
     * Cached on first call under key 1409374116. The RowScope is ignored, the body draws nothing,
     * and skipToGroupEnd runs only when shouldExecute is false.
     */
    internal fun `getLambda$1409374116`(): Function3<RowScope, Composer, Int, Unit> =
        `lambda$1409374116` ?: (composableLambdaInstance(1409374116, false) { _: RowScope, composer: Composer, changed: Int ->
            val impl = composer
            if (!impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                impl.skipToGroupEnd()
            }
        } as Function3<RowScope, Composer, Int, Unit>).also { `lambda$1409374116` = it }
}
