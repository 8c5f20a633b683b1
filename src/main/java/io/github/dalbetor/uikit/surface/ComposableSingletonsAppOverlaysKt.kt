/*
 * Caches one empty block that composableLambdaInstance builds under key -1884210646 on the
 * getter's first call. The file-level opt-in is needed because that function is internal Compose
 * API.
 */
@file:OptIn(InternalComposeApi::class)

package io.github.dalbetor.uikit.surface

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$AppOverlaysKt` {
    private var `_lambda$_1884210646`: Function2<Composer, Int, Unit>? = null

    internal fun `getLambda$_1884210646`(): Function2<Composer, Int, Unit> =
        `_lambda$_1884210646` ?: (composableLambdaInstance(-1884210646, false) { composer: Composer, changed: Int ->
            val impl = composer
            // The block draws nothing on either path; it calls skipToGroupEnd only when
            // shouldExecute returns false.
            if (!impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                impl.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>).also { `_lambda$_1884210646` = it }
}
