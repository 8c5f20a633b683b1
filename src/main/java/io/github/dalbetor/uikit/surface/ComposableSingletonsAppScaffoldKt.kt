package io.github.dalbetor.uikit.surface

import unnamed.ComposableBlock
import unnamed.ComposeContext
import unnamed.ComposeContextImpl

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$AppScaffoldKt` {
    private var `_lambda$_1134008042`: Function2<ComposeContext, Int, Unit>? = null
    private var `_lambda$_1265589227`: Function2<ComposeContext, Int, Unit>? = null
    private var `_lambda$_581048843`: Function2<ComposeContext, Int, Unit>? = null
    private var `_lambda$_899393275`: Function2<ComposeContext, Int, Unit>? = null

    /**
     * Each getter builds its block on first call and caches it. The key is the field's number
     * negated, for example _1134008042 gives -1134008042.
     */
    internal fun `getLambda$_1134008042`(): Function2<ComposeContext, Int, Unit> =
        `_lambda$_1134008042` ?: ComposableBlock(-1134008042, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            // With changed = 2, (2 and 3) = 2, so the second argument is false. With changed = 3
            // it is true. The content is skipped only when shouldCompose returns false.
            if (!impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                impl.skipContent()
            }
        }.also { `_lambda$_1134008042` = it }

    /**
     * Same empty pattern as the block above; nothing is drawn on either branch.
     */
    internal fun `getLambda$_1265589227`(): Function2<ComposeContext, Int, Unit> =
        `_lambda$_1265589227` ?: ComposableBlock(-1265589227, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                impl.skipContent()
            }
        }.also { `_lambda$_1265589227` = it }

    internal fun `getLambda$_581048843`(): Function2<ComposeContext, Int, Unit> =
        `_lambda$_581048843` ?: ComposableBlock(-581048843, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                impl.skipContent()
            }
        }.also { `_lambda$_581048843` = it }

    /**
     * Keep each field name and the key passed to ComposableBlock in step when adding a block here.
     */
    internal fun `getLambda$_899393275`(): Function2<ComposeContext, Int, Unit> =
        `_lambda$_899393275` ?: ComposableBlock(-899393275, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                impl.skipContent()
            }
        }.also { `_lambda$_899393275` = it }
}
