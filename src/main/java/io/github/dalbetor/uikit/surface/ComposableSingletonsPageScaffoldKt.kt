/*
 * Caches eight blocks for the page scaffold. Two SlotScope blocks and four plain blocks draw
 * nothing, and two plain blocks draw SuspendUtils.vector(). Each getter returns its field when it
 * is set; otherwise it builds a ComposableBlock with its key, stores it and returns it. Every
 * block casts the composer to ComposeContextImpl and calls skipContent when shouldCompose returns
 * false. The two drawing blocks pass identical arguments, one through AppIcon and one through
 * IconRenderer.render.
 */
package io.github.dalbetor.uikit.surface

import unnamed.ComposableBlock
import unnamed.ComposeContext
import unnamed.ComposeContextImpl
import unnamed.IconRenderer
import unnamed.SlotScope
import unnamed.SuspendUtils

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$PageScaffoldKt` {
    /**
     * Positive keys are named lambda$<key> and negative ones _lambda$_<digits>. For example, key
     * -292141347 pairs with _lambda$_292141347. Keep field, getter and key in step.
     */
    private var `_lambda$_147571762`: Function3<SlotScope, ComposeContext, Int, Unit>? = null
    private var `_lambda$_1687782662`: Function3<SlotScope, ComposeContext, Int, Unit>? = null
    private var `_lambda$_292141347`: Function2<ComposeContext, Int, Unit>? = null
    private var `_lambda$_372849140`: Function2<ComposeContext, Int, Unit>? = null
    private var `_lambda$_917153280`: Function2<ComposeContext, Int, Unit>? = null
    private var `_lambda$_971890266`: Function2<ComposeContext, Int, Unit>? = null
    private var `lambda$1520871292`: Function2<ComposeContext, Int, Unit>? = null
    private var `lambda$221728267`: Function2<ComposeContext, Int, Unit>? = null

    /**
     * This empty slot block ignores its SlotScope.
     */
    internal fun `getLambda$_147571762`(): Function3<SlotScope, ComposeContext, Int, Unit> =
        `_lambda$_147571762` ?: ComposableBlock(-147571762, false) { _: SlotScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            // The result is false only when bit 4 is set and bit 0 is clear. For example, changed
            // = 16 or 48 gives (x and 17) = 16, while changed = 17 gives true.
            if (!impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                impl.skipContent()
            }
        }.also { `_lambda$_147571762` = it }

    /**
     * Empty slot block, identical to the one above except for its key.
     */
    internal fun `getLambda$_1687782662`(): Function3<SlotScope, ComposeContext, Int, Unit> =
        `_lambda$_1687782662` ?: ComposableBlock(-1687782662, false) { _: SlotScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                impl.skipContent()
            }
        }.also { `_lambda$_1687782662` = it }

    /**
     * Empty plain block that takes no scope argument.
     */
    internal fun `getLambda$_292141347`(): Function2<ComposeContext, Int, Unit> =
        `_lambda$_292141347` ?: ComposableBlock(-292141347, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            // Only the low two bits count. changed = 2 and changed = 6 both give (x and 3) = 2, so
            // the second argument is false.
            if (!impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                impl.skipContent()
            }
        }.also { `_lambda$_292141347` = it }

    /**
     * Empty plain block, like getLambda$_292141347.
     */
    internal fun `getLambda$_372849140`(): Function2<ComposeContext, Int, Unit> =
        `_lambda$_372849140` ?: ComposableBlock(-372849140, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                impl.skipContent()
            }
        }.also { `_lambda$_372849140` = it }

    /**
     * Draws SuspendUtils.vector() through AppIcon. Its arguments match those in
     * getLambda$_971890266, so change both together.
     */
    internal fun `getLambda$_917153280`(): Function2<ComposeContext, Int, Unit> =
        `_lambda$_917153280` ?: ComposableBlock(-917153280, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                AppIcon(SuspendUtils.vector(), null, null, 0L, impl, 48, 12)
            } else {
                impl.skipContent()
            }
        }.also { `_lambda$_917153280` = it }

    /**
     * Uses the same icon and arguments as getLambda$_917153280, but draws through
     * IconRenderer.render instead of AppIcon.
     */
    internal fun `getLambda$_971890266`(): Function2<ComposeContext, Int, Unit> =
        `_lambda$_971890266` ?: ComposableBlock(-971890266, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                IconRenderer.render(SuspendUtils.vector(), null, null, 0L, impl, 48, 12)
            } else {
                impl.skipContent()
            }
        }.also { `_lambda$_971890266` = it }

    /**
     * Empty plain block with a positive key, so its field name has no underscore prefix.
     */
    internal fun `getLambda$1520871292`(): Function2<ComposeContext, Int, Unit> =
        `lambda$1520871292` ?: ComposableBlock(1520871292, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                impl.skipContent()
            }
        }.also { `lambda$1520871292` = it }

    /**
     * Empty plain block, identical to getLambda$1520871292 apart from its key.
     */
    internal fun `getLambda$221728267`(): Function2<ComposeContext, Int, Unit> =
        `lambda$221728267` ?: ComposableBlock(221728267, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                impl.skipContent()
            }
        }.also { `lambda$221728267` = it }
}
