/*
 * Caches nine blocks for the workspace chrome. Five SectionScope blocks and three SlotScope blocks
 * draw nothing, and one plain block draws SuspendUtils.vector() tinted from the app config. Each
 * getter returns its field when it is set; otherwise it builds a ComposableBlock under its key,
 * stores it with also and returns it. Every block casts the composer to ComposeContextImpl and
 * calls skipContent when shouldCompose returns false. Only the icon block reads
 * ConfigKey.LocalDefaultStyle.
 */
package io.github.dalbetor.uikit.surface

import unnamed.AppConfig
import unnamed.ComposableBlock
import unnamed.ComposeContext
import unnamed.ComposeContextImpl
import unnamed.ConfigKey
import unnamed.IconRenderer
import unnamed.SectionScope
import unnamed.SlotScope
import unnamed.SuspendUtils

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$WorkspaceChromeKt` {
    /**
     * Each field starts null and is written once, by the getter whose name shares its digits. A
     * leading underscore marks a negative key.
     */
    private var `_lambda$_286255307`: Function3<SectionScope, ComposeContext, Int, Unit>? = null
    private var `_lambda$_334366758`: Function3<SlotScope, ComposeContext, Int, Unit>? = null
    private var `_lambda$_935558665`: Function3<SectionScope, ComposeContext, Int, Unit>? = null
    private var `lambda$1256251051`: Function2<ComposeContext, Int, Unit>? = null
    private var `lambda$1377967496`: Function3<SlotScope, ComposeContext, Int, Unit>? = null
    private var `lambda$1956797961`: Function3<SectionScope, ComposeContext, Int, Unit>? = null
    private var `lambda$1991665603`: Function3<SectionScope, ComposeContext, Int, Unit>? = null
    private var `lambda$29260310`: Function3<SlotScope, ComposeContext, Int, Unit>? = null
    private var `lambda$516840069`: Function3<SectionScope, ComposeContext, Int, Unit>? = null

    /**
     * Empty section block; the SectionScope is ignored.
     */
    internal fun `getLambda$_286255307`(): Function3<SectionScope, ComposeContext, Int, Unit> =
        `_lambda$_286255307` ?: ComposableBlock(-286255307, false) { _: SectionScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            // changed = 16 gives (16 and 0x11) = 16, so shouldCompose gets false as its second
            // argument; 0 and 17 give true.
            if (!impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                impl.skipContent()
            }
        }.also { `_lambda$_286255307` = it }

    /**
     * Empty slot block; the SlotScope is ignored.
     */
    internal fun `getLambda$_334366758`(): Function3<SlotScope, ComposeContext, Int, Unit> =
        `_lambda$_334366758` ?: ComposableBlock(-334366758, false) { _: SlotScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                impl.skipContent()
            }
        }.also { `_lambda$_334366758` = it }

    /**
     * Empty section block, identical to getLambda$_286255307 apart from its key.
     */
    internal fun `getLambda$_935558665`(): Function3<SectionScope, ComposeContext, Int, Unit> =
        `_lambda$_935558665` ?: ComposableBlock(-935558665, false) { _: SectionScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                impl.skipContent()
            }
        }.also { `_lambda$_935558665` = it }

    /**
     * This is the only drawing block here and the only one that takes no scope argument.
     */
    internal fun `getLambda$1256251051`(): Function2<ComposeContext, Int, Unit> =
        `lambda$1256251051` ?: ComposableBlock(1256251051, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            // Plain blocks mask with 3: changed = 2 gives false, and changed = 3 gives true.
            if (impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                // The tint comes from palette.iconTint of the AppConfig read through
                // LocalDefaultStyle, and the cast throws ClassCastException if that local holds
                // another type. Unlike the untinted icon calls, this one passes 4 rather than 12
                // as its last argument.
                IconRenderer.render(
                    SuspendUtils.vector(), null, null,
                    (impl.readLocal(ConfigKey.LocalDefaultStyle) as AppConfig).palette.iconTint,
                    impl, 48, 4
                )
            } else {
                impl.skipContent()
            }
        }.also { `lambda$1256251051` = it }

    /**
     * Empty slot block with a positive key.
     */
    internal fun `getLambda$1377967496`(): Function3<SlotScope, ComposeContext, Int, Unit> =
        `lambda$1377967496` ?: ComposableBlock(1377967496, false) { _: SlotScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                impl.skipContent()
            }
        }.also { `lambda$1377967496` = it }

    /**
     * Empty section block with a positive key.
     */
    internal fun `getLambda$1956797961`(): Function3<SectionScope, ComposeContext, Int, Unit> =
        `lambda$1956797961` ?: ComposableBlock(1956797961, false) { _: SectionScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                impl.skipContent()
            }
        }.also { `lambda$1956797961` = it }

    /**
     * Empty section block, identical to getLambda$1956797961 apart from its key.
     */
    internal fun `getLambda$1991665603`(): Function3<SectionScope, ComposeContext, Int, Unit> =
        `lambda$1991665603` ?: ComposableBlock(1991665603, false) { _: SectionScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                impl.skipContent()
            }
        }.also { `lambda$1991665603` = it }

    /**
     * Empty slot block, identical to getLambda$1377967496 apart from its key.
     */
    internal fun `getLambda$29260310`(): Function3<SlotScope, ComposeContext, Int, Unit> =
        `lambda$29260310` ?: ComposableBlock(29260310, false) { _: SlotScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                impl.skipContent()
            }
        }.also { `lambda$29260310` = it }

    /**
     * Empty section block; it is the last of the five section blocks here.
     */
    internal fun `getLambda$516840069`(): Function3<SectionScope, ComposeContext, Int, Unit> =
        `lambda$516840069` ?: ComposableBlock(516840069, false) { _: SectionScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                impl.skipContent()
            }
        }.also { `lambda$516840069` = it }
}
