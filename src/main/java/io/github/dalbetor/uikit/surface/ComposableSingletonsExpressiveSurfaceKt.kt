/*
 * Caches one empty SectionScope block under key -2065915172. The getter builds it once through
 * ComposableBlock, stores it in the field and returns that same instance afterwards.
 */
package io.github.dalbetor.uikit.surface

import unnamed.ComposableBlock
import unnamed.ComposeContext
import unnamed.ComposeContextImpl
import unnamed.SectionScope

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$ExpressiveSurfaceKt` {
    private var `_lambda$_2065915172`: Function3<SectionScope, ComposeContext, Int, Unit>? = null

    internal fun `getLambda$_2065915172`(): Function3<SectionScope, ComposeContext, Int, Unit> =
        `_lambda$_2065915172` ?: ComposableBlock(-2065915172, false) { _: SectionScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            // The block draws nothing. changed = 16 makes the second argument false, since (16 and
            // 0x11) = 16.
            if (!impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                impl.skipContent()
            }
        }.also { `_lambda$_2065915172` = it }
}
