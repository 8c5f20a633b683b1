package io.github.dalbetor.uikit.surface

import unnamed.ComposableBlock
import unnamed.ComposeContext
import unnamed.ComposeContextImpl

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$AppOverlaysKt` {
    private var `_lambda$_1884210646`: Function2<ComposeContext, Int, Unit>? = null

    /**
     * Key -1884210646 matches the field name, where the leading underscore marks the minus sign.
     * The block draws nothing.
     */
    internal fun `getLambda$_1884210646`(): Function2<ComposeContext, Int, Unit> =
        `_lambda$_1884210646` ?: ComposableBlock(-1884210646, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                impl.skipContent()
            }
        }.also { `_lambda$_1884210646` = it }
}
