package io.github.dalbetor.uikit.surface

import unnamed.ComposableBlock
import unnamed.ComposeContext
import unnamed.ComposeContextImpl
import unnamed.SlotScope

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$NavigationChromeKt` {
    private var `_lambda$_1640816527`: Function3<SlotScope, ComposeContext, Int, Unit>? = null

    /**
     * Cached on first call under key -1640816527. The SlotScope is ignored and nothing is drawn;
     * skipContent runs only when shouldCompose is false.
     */
    internal fun `getLambda$_1640816527`(): Function3<SlotScope, ComposeContext, Int, Unit> =
        `_lambda$_1640816527` ?: ComposableBlock(-1640816527, false) { _: SlotScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                impl.skipContent()
            }
        }.also { `_lambda$_1640816527` = it }
}
