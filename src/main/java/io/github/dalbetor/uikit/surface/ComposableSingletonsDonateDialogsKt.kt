/*
 * Supplies the fixed parts of the donate dialogs as eight lazily built blocks: a title text, an
 * empty block, and six labels for alipay, wechat and four one-time amounts. Each getter returns
 * its field when it is set. Otherwise it builds a ComposableBlock under the getter's key, stores
 * it with also and returns it, so every later call gets the same instance. Each block casts its
 * ComposeContext to ComposeContextImpl, asks shouldCompose whether to draw, and calls skipContent
 * when the answer is false. Strings are loaded inside the block body on each run that composes,
 * not when the block is cached.
 */
package io.github.dalbetor.uikit.surface

import io.github.dalbetor.uikit.R
import unnamed.AppConfig
import unnamed.ComposableBlock
import unnamed.ComposeContext
import unnamed.ComposeContextImpl
import unnamed.ConfigKey
import unnamed.ModifierCompanion
import unnamed.SizeModifiers
import unnamed.SlotScope
import unnamed.StringResources
import unnamed.TextAlignment
import unnamed.TextRenderer

// Composable lambdas created once and cached on first access.
object `ComposableSingletons$DonateDialogsKt` {
    /**
     * Every field starts null and is written once by the getter whose name shares its digits. The
     * six Function3 fields hold SlotScope label blocks, and the two Function2 fields hold the
     * title block and the empty block.
     */
    private var `_lambda$_1315968603`: Function3<SlotScope, ComposeContext, Int, Unit>? = null
    private var `_lambda$_1720260720`: Function2<ComposeContext, Int, Unit>? = null
    private var `_lambda$_2083254508`: Function2<ComposeContext, Int, Unit>? = null
    private var `_lambda$_477559108`: Function3<SlotScope, ComposeContext, Int, Unit>? = null
    private var `lambda$1062020430`: Function3<SlotScope, ComposeContext, Int, Unit>? = null
    private var `lambda$1649213587`: Function3<SlotScope, ComposeContext, Int, Unit>? = null
    private var `lambda$1838921683`: Function3<SlotScope, ComposeContext, Int, Unit>? = null
    private var `lambda$670186346`: Function3<SlotScope, ComposeContext, Int, Unit>? = null

    /**
     * This is the alipay label. The SlotScope argument is ignored, and the negative key
     * -1315968603 matches the field name _lambda$_1315968603.
     */
    internal fun `getLambda$_1315968603`(): Function3<SlotScope, ComposeContext, Int, Unit> =
        `_lambda$_1315968603` ?: ComposableBlock(-1315968603, false) { _: SlotScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            // Slot blocks mask with 0x11 rather than 3. changed = 16 gives (16 and 17) = 16, so
            // the second argument is false; changed = 17 or 0 makes it true.
            if (impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                // The six label blocks pass the same argument list and differ only in the string
                // resource. Keep them in step when changing one of them.
                TextRenderer.render(
                    StringResources.load(impl, R.string.dialog_donate_alipay),
                    SizeModifiers.fill(ModifierCompanion.empty, 1.0f),
                    0L, 0L, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, impl, 48, 0, 261116
                )
            } else {
                // This path is reached only when shouldCompose returns false, and nothing is
                // rendered on it.
                impl.skipContent()
            }
        }.also { `_lambda$_1315968603` = it }

    /**
     * This is the title block. Unlike the labels, it takes no scope and passes no modifier or
     * alignment.
     */
    internal fun `getLambda$_1720260720`(): Function2<ComposeContext, Int, Unit> =
        `_lambda$_1720260720` ?: ComposableBlock(-1720260720, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            // changed = 2 gives (2 and 3) = 2, so the second argument is false; 3 or 0 give true.
            if (impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                // The text colour is read from ConfigKey.LocalDefaultStyle on each composing run.
                // The cast to AppConfig throws ClassCastException if that local holds another
                // type.
                TextRenderer.render(
                    StringResources.load(impl, R.string.dialog_donate_title),
                    null,
                    (impl.readLocal(ConfigKey.LocalDefaultStyle) as AppConfig).palette.textColor,
                    0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 262138
                )
            } else {
                impl.skipContent()
            }
        }.also { `_lambda$_1720260720` = it }

    /**
     * This block is empty: it renders nothing on either branch and calls skipContent only when
     * shouldCompose is false.
     */
    internal fun `getLambda$_2083254508`(): Function2<ComposeContext, Int, Unit> =
        `_lambda$_2083254508` ?: ComposableBlock(-2083254508, false) { composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (!impl.shouldCompose(changed and 1, (changed and 3) != 2)) {
                impl.skipContent()
            }
        }.also { `_lambda$_2083254508` = it }

    /**
     * Label for donate_one_time_1999, built the same way as the alipay label.
     */
    internal fun `getLambda$_477559108`(): Function3<SlotScope, ComposeContext, Int, Unit> =
        `_lambda$_477559108` ?: ComposableBlock(-477559108, false) { _: SlotScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                TextRenderer.render(
                    StringResources.load(impl, R.string.donate_one_time_1999),
                    SizeModifiers.fill(ModifierCompanion.empty, 1.0f),
                    0L, 0L, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, impl, 48, 0, 261116
                )
            } else {
                impl.skipContent()
            }
        }.also { `_lambda$_477559108` = it }

    /**
     * Label for dialog_donate_wechat, built the same way as the alipay label.
     */
    internal fun `getLambda$1062020430`(): Function3<SlotScope, ComposeContext, Int, Unit> =
        `lambda$1062020430` ?: ComposableBlock(1062020430, false) { _: SlotScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                TextRenderer.render(
                    StringResources.load(impl, R.string.dialog_donate_wechat),
                    SizeModifiers.fill(ModifierCompanion.empty, 1.0f),
                    0L, 0L, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, impl, 48, 0, 261116
                )
            } else {
                impl.skipContent()
            }
        }.also { `lambda$1062020430` = it }

    /**
     * Label for donate_one_time_999, built the same way as the other labels.
     */
    internal fun `getLambda$1649213587`(): Function3<SlotScope, ComposeContext, Int, Unit> =
        `lambda$1649213587` ?: ComposableBlock(1649213587, false) { _: SlotScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                TextRenderer.render(
                    StringResources.load(impl, R.string.donate_one_time_999),
                    SizeModifiers.fill(ModifierCompanion.empty, 1.0f),
                    0L, 0L, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, impl, 48, 0, 261116
                )
            } else {
                impl.skipContent()
            }
        }.also { `lambda$1649213587` = it }

    /**
     * Label for donate_one_time_200, built the same way as the other labels.
     */
    internal fun `getLambda$1838921683`(): Function3<SlotScope, ComposeContext, Int, Unit> =
        `lambda$1838921683` ?: ComposableBlock(1838921683, false) { _: SlotScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                TextRenderer.render(
                    StringResources.load(impl, R.string.donate_one_time_200),
                    SizeModifiers.fill(ModifierCompanion.empty, 1.0f),
                    0L, 0L, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, impl, 48, 0, 261116
                )
            } else {
                impl.skipContent()
            }
        }.also { `lambda$1838921683` = it }

    /**
     * Label for donate_one_time_099, built the same way as the other labels.
     */
    internal fun `getLambda$670186346`(): Function3<SlotScope, ComposeContext, Int, Unit> =
        `lambda$670186346` ?: ComposableBlock(670186346, false) { _: SlotScope, composer: ComposeContext, changed: Int ->
            val impl = composer as ComposeContextImpl
            if (impl.shouldCompose(changed and 1, (changed and 0x11) != 16)) {
                TextRenderer.render(
                    StringResources.load(impl, R.string.donate_one_time_099),
                    SizeModifiers.fill(ModifierCompanion.empty, 1.0f),
                    0L, 0L, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, impl, 48, 0, 261116
                )
            } else {
                impl.skipContent()
            }
        }.also { `lambda$670186346` = it }
}
