/*
 * Caches one empty block whose first argument is an Int rather than a scope.
 * composableLambdaInstance builds it under key 1185463946 on the first call, and the same instance
 * is returned afterwards.
 */
@file:OptIn(InternalComposeApi::class)

package io.github.dalbetor.uikit.surface

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$PagerTabScaffoldKt` {
    private var `lambda$1185463946`: Function3<Int, Composer, Int, Unit>? = null

    internal fun `getLambda$1185463946`(): Function3<Int, Composer, Int, Unit> =
        `lambda$1185463946` ?: (composableLambdaInstance(1185463946, false) { _: Int, composer: Composer, changed: Int ->
            val impl = composer
            // The Int argument is ignored. skipToGroupEnd runs only when shouldExecute returns
            // false.
            if (!impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                impl.skipToGroupEnd()
            }
        } as Function3<Int, Composer, Int, Unit>).also { `lambda$1185463946` = it }
}
