@file:OptIn(InternalComposeApi::class)

package io.github.dalbetor.uikit.surface

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$AppScaffoldKt` {
    private var `_lambda$_1134008042`: Function2<Composer, Int, Unit>? = null
    private var `_lambda$_1265589227`: Function2<Composer, Int, Unit>? = null
    private var `_lambda$_581048843`: Function2<Composer, Int, Unit>? = null
    private var `_lambda$_899393275`: Function2<Composer, Int, Unit>? = null

    /**
     * Each getter builds its block on first call and caches it. The key is the field's number
     * negated, for example _1134008042 gives -1134008042.
     */
    internal fun `getLambda$_1134008042`(): Function2<Composer, Int, Unit> =
        `_lambda$_1134008042` ?: (composableLambdaInstance(-1134008042, false) { composer: Composer, changed: Int ->
            val impl = composer
            // With changed = 2, (2 and 3) = 2, so the first argument is false. With changed = 3
            // it is true. The content is skipped only when shouldExecute returns false.
            if (!impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                impl.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>).also { `_lambda$_1134008042` = it }

    /**
     * Same empty pattern as the block above; nothing is drawn on either branch.
     */
    internal fun `getLambda$_1265589227`(): Function2<Composer, Int, Unit> =
        `_lambda$_1265589227` ?: (composableLambdaInstance(-1265589227, false) { composer: Composer, changed: Int ->
            val impl = composer
            if (!impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                impl.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>).also { `_lambda$_1265589227` = it }

    internal fun `getLambda$_581048843`(): Function2<Composer, Int, Unit> =
        `_lambda$_581048843` ?: (composableLambdaInstance(-581048843, false) { composer: Composer, changed: Int ->
            val impl = composer
            if (!impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                impl.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>).also { `_lambda$_581048843` = it }

    /**
     * Keep each field name and the key passed to composableLambdaInstance in step when adding a block here.
     */
    internal fun `getLambda$_899393275`(): Function2<Composer, Int, Unit> =
        `_lambda$_899393275` ?: (composableLambdaInstance(-899393275, false) { composer: Composer, changed: Int ->
            val impl = composer
            if (!impl.shouldExecute((changed and 3) != 2, changed and 1)) {
                impl.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>).also { `_lambda$_899393275` = it }
}
