@file:OptIn(InternalComposeApi::class)

package io.github.dalbetor.uikit.surface

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$AppSegmentedSelectorKt` {
    private var `lambda$1508967124`: Function2<Composer, Int, Unit>? = null

    /**
     * Built once, then reused. It draws nothing and only calls skipToGroupEnd when shouldExecute
     * returns false.
     */
    internal fun `getLambda$1508967124`(): Function2<Composer, Int, Unit> =
        `lambda$1508967124` ?: (composableLambdaInstance(1508967124, false) { composer: Composer, changed: Int ->
            val impl = composer
            if (!impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                impl.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>).also { `lambda$1508967124` = it }
}
