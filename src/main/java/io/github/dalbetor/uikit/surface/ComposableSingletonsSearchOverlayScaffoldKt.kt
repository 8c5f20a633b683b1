/*
 * Caches three blocks that draw nothing: two take a SectionScope and one takes a SlotScope. Each
 * getter returns its field if it is set. Otherwise it builds a ComposableBlock under the matching
 * key, stores it and returns it, so repeated calls share one instance.
 */
package io.github.dalbetor.uikit.surface

import unnamed.ComposableBlock
import unnamed.ComposeContext
import unnamed.ComposeContextImpl
import unnamed.SectionScope
import unnamed.SlotScope

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$SearchOverlayScaffoldKt` {
    private var `_lambda$_1481790549`: Function3<SectionScope, ComposeContext, Int, Unit>? = null
    private var `lambda$1666895145`: Function3<SectionScope, ComposeContext, Int, Unit>? = null
    /**
     * Only this field holds a SlotScope block; the other two hold SectionScope blocks.
     */
    private var `lambda$1798020536`: Function3<SlotScope, ComposeContext, Int, Unit>? = null

    internal fun `getLambda$_1481790549`(): Function3<SectionScope, ComposeContext, Int, Unit> =
        `_lambda$_1481790549` ?: ComposableBlock(-1481790549, false) { _: SectionScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            // The scope is ignored. changed = 16 gives (16 and 0x11) = 16, so the second argument
            // is false, while 0 or 17 gives true.
            if (!impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                impl.skipContent()
            }
        }.also { `_lambda$_1481790549` = it }

    /**
     * Same empty section body as the block above, under a positive key.
     */
    internal fun `getLambda$1666895145`(): Function3<SectionScope, ComposeContext, Int, Unit> =
        `lambda$1666895145` ?: ComposableBlock(1666895145, false) { _: SectionScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                impl.skipContent()
            }
        }.also { `lambda$1666895145` = it }

    /**
     * Same body as the section blocks; only the receiver type differs.
     */
    internal fun `getLambda$1798020536`(): Function3<SlotScope, ComposeContext, Int, Unit> =
        `lambda$1798020536` ?: ComposableBlock(1798020536, false) { _: SlotScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                impl.skipContent()
            }
        }.also { `lambda$1798020536` = it }
}
