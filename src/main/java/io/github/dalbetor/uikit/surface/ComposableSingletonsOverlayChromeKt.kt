package io.github.dalbetor.uikit.surface

import unnamed.ComposableBlock
import unnamed.ComposeContext
import unnamed.ComposeContextImpl
import unnamed.SlotScope

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$OverlayChromeKt` {
    private var `lambda$1409374116`: Function3<SlotScope, ComposeContext, Int, Unit>? = null

    /**
     * Cached on first call under key 1409374116. The SlotScope is ignored, the body draws nothing,
     * and skipContent runs only when shouldCompose is false.
     */
    internal fun `getLambda$1409374116`(): Function3<SlotScope, ComposeContext, Int, Unit> =
        `lambda$1409374116` ?: ComposableBlock(1409374116, false) { _: SlotScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                impl.skipContent()
            }
        }.also { `lambda$1409374116` = it }
}
