package io.github.dalbetor.uikit.surface

import unnamed.ComposableBlock
import unnamed.ComposeContext
import unnamed.ComposeContextImpl

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$PagerTabScaffoldKt` {
    private var `lambda$1185463946`: Function3<Int, ComposeContext, Int, Unit>? = null

    /**
     * The Int first parameter is ignored, so every value yields the same empty content. The 0x11
     * mask applies here as it does for scope blocks.
     */
    internal fun `getLambda$1185463946`(): Function3<Int, ComposeContext, Int, Unit> =
        `lambda$1185463946` ?: ComposableBlock(1185463946, false) { _: Int, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                impl.skipContent()
            }
        }.also { `lambda$1185463946` = it }
}
