package io.github.dalbetor.uikit.surface

import unnamed.ComposableBlock
import unnamed.ComposeContext
import unnamed.ComposeContextImpl

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$AppSegmentedSelectorKt` {
    private var `lambda$1508967124`: Function2<ComposeContext, Int, Unit>? = null

    /**
     * Built once, then reused. It draws nothing and only calls skipContent when shouldCompose
     * returns false.
     */
    internal fun `getLambda$1508967124`(): Function2<ComposeContext, Int, Unit> =
        `lambda$1508967124` ?: ComposableBlock(1508967124, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                impl.skipContent()
            }
        }.also { `lambda$1508967124` = it }
}
