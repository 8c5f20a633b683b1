/*
 * One class whose byte kind picks what each interface method returns: gamma transfer curves, a
 * dependency factory, debug names and flag reads. The two composable functions draw a text field's
 * container and wrap an inner text field with decoration. Each reads per-argument change bits,
 * skips its body when the composer allows, and registers a restarter with the resolved arguments
 * so it can run again. Every method that switches on kind falls back to a default branch for kinds
 * it does not list. The companion holds the shared instances, a typeface factory and a
 * field-colors builder that caches its result on the palette.
 */
package unnamed

import android.graphics.Typeface
import android.os.Bundle
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class TextStyleType(val kind: Byte) :
    ColorTransferFunction,
    ColorResolver,
    ObjectPairPredicate,
    FloatProvider,
    ColorUtilsLike,
    ValueSupplier2,
    ValueSupplier {
    /**
     * Draws a box in shape, with a background color animated from colors for the enabled state and
     * the focus state read from interactionSource, and adds the indicator line element.
     */
    fun indicatorContainer(
        enabled: Boolean,
        interactionSource: InteractionHub,
        colors: FieldColors,
        shape: OutlineShape,
        composer: ComposerHandle,
        changed: Int,
    ) {
        val ui = composer as UiComposer
        ui.beginRestartGroup(-818661242)
        // Each argument owns a three-bit slot that holds 4 when the composer reports a change and
        // 2 when not. For example, enabled sits at 4/2 and interactionSource at 256/128. The
        // caller's flags in changed are ORed in.
        val dirty =
            changed or (if (ui.changedBoolean(enabled)) 4 else 2) or (if (ui.changedBoolean(false)) 32 else 16) or
                (if (ui.changedObject(interactionSource)) 256 else 128) or
                (if (ui.changedObject(colors)) 16384 else 8192) or
                (if (ui.changedObject(shape)) 131072 else 65536)
        // The second argument is false only when every slot masked by 0x2492493 holds the
        // unchanged value 2, because that pattern repeated is 38347922 (0x2492492).
        if (ui.shouldRun(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            ui.beginDefaults()
            // When bit 0 of changed is set and the defaults are still valid, the defaults group is
            // skipped; nothing is computed in it here.
            if ((changed and 1) != 0 && !ui.defaultsInvalid()) {
                ui.skipGroup()
            }
            ui.finishDefaults()
            // The focus-state call gets interactionSource's slot moved down to the lowest slot:
            // (dirty shr 6) and 0xe turns 256 into 4 and 128 into 2.
            val animatedColor =
                ColorAnimations.animateColor(
                    colors.containerColor(
                        enabled,
                        false,
                        InteractionStates.focusedState(interactionSource, ui, (dirty shr 6) and 0xe).value as Boolean,
                    ),
                    MotionSpecs.defaultSpec(ui, 4),
                    ui,
                    0,
                    12,
                )
            // Passes a reference to the animated state's value getter rather than the current
            // color, so the background reads the color through the supplier.
            val valueRef =
                BoundPropertyRef(animatedColor, ObservableValue::class.java, "value", "getValue()Ljava/lang/Object;", 0, 4)
            val colorSupplier = ColorSupplier(valueRef)
            val background = ShapedElement(shape, colorSupplier, 12)
            Layouts.box(
                Modifiers.combine(BaseModifier.EMPTY, background)
                    .then(IndicatorLineElement(enabled, interactionSource, colors, shape)),
                ui,
                0,
            )
        } else {
            ui.skipGroup()
        }
        // A non-null scope means the group can be restarted; the restarter repeats this call with
        // the same arguments and the original changed flags.
        val scope = ui.finishRestartGroup()
        if (scope != null) {
            scope.block = ContainerRestarter(this, enabled, interactionSource, colors, shape, changed)
        }
    }

    /**
     * Null passes through unchanged; any input that is not a byte array throws ClassCastException.
     */
    override fun apply(input: Any?): Any? = input as ByteArray?

    fun decorationBox(
        value: String,
        innerTextField: Function2<*, *, *>,
        enabled: Boolean,
        singleLine: Boolean,
        visualTransformation: TextTransform,
        interactionSource: InteractionHub,
        placeholder: ComposableBlock,
        leadingIcon: Function2<*, *, *>,
        trailingIcon: ComposableBlock,
        shape: OutlineShape,
        colors: FieldColors,
        contentPadding: EdgePadding,
        container: ComposableBlock,
        composer: ComposerHandle,
        changed: Int,
    ) {
        // Wraps innerTextField with placeholder, icons, padding and a container drawn behind it,
        // and hands the value's text to the decoration layout.
        val ui = composer as UiComposer
        ui.beginRestartGroup(1806980801)
        // A slot is probed only when the caller left its bits at 0; otherwise the caller's own
        // flags for that argument are kept.
        var dirty =
            if ((changed and 6) == 0) {
                (if (ui.changedObject(value)) 4 else 2) or changed
            } else {
                changed
            }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (ui.changedInstanceOf(innerTextField)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (ui.changedBoolean(enabled)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (ui.changedBoolean(singleLine)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (ui.changedObject(visualTransformation)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (ui.changedObject(interactionSource)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (ui.changedBoolean(false)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (ui.changedInstanceOf(null)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (ui.changedInstanceOf(placeholder)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (ui.changedInstanceOf(leadingIcon)) 536870912 else 268435456)
        }
        // The later arguments get a second word. Slots for arguments that are always null or fixed
        // are filled with constants, and contentPadding and container are never probed.
        val dirty1 =
            0x6000000 or (if (ui.changedInstanceOf(trailingIcon)) 4 else 2) or
                (if (ui.changedInstanceOf(null)) 32 else 16) or
                (if (ui.changedInstanceOf(null)) 256 else 128) or
                (if (ui.changedInstanceOf(null)) 2048 else 1024) or
                (if (ui.changedObject(shape)) 16384 else 8192) or
                (if (ui.changedObject(colors)) 131072 else 65536) or 0xc80000
        val padding: EdgePadding
        val containerBlock: ComposableBlock
        // The body is skipped only when both words show every masked slot unchanged; 306783378 is
        // 0x12492492, the same repeated pattern as in the other word.
        if (ui.shouldRun(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x2492493) != 38347922)) {
            ui.beginDefaults()
            val dirty2: Int
            // When defaults are kept, the caller's padding and container are used. Otherwise
            // padding is 16 on every side and the container is a remembered lambda over the
            // current interaction source, colors, shape and enabled flag.
            if ((changed and 1) != 0 && !ui.defaultsInvalid()) {
                ui.skipGroup()
                dirty2 = dirty1 and 0x380000.inv()
                padding = contentPadding
                containerBlock = container
            } else {
                padding = EdgePadding(16.0F, 16.0F, 16.0F, 16.0F)
                containerBlock =
                    ComposableLambdas.remember(
                        417908150,
                        ContainerLambda(2, interactionSource, colors, shape, enabled),
                        ui,
                    )
                dirty2 = dirty1 and 0x380000.inv()
            }
            ui.finishDefaults()
            // The remembered text is rebuilt when value changed (its slot equals 4), when
            // visualTransformation changed (its slot equals 16384), or when nothing is stored yet.
            val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0xe000) != 16384) 0 else 1)
            var remembered = ui.remembered()
            if (invalid != 0 || remembered === ComposerSentinel.empty) {
                val styled = StyledText(value)
                remembered = MappedText(styled, OffsetMappings.IDENTITY)
                ui.storeRemembered(remembered)
            }
            val displayed = (remembered as MappedText).text.plain
            val context = DecorationContext()
            ui.beginReplaceGroup(-1353189719)
            ui.endGroup(false)
            val shifted = dirty shr 12
            val shifted1 = dirty2 shl 18
            // The last two arguments repack this function's slots into the positions decorate
            // expects. Shifting by 12 moves placeholder's 67108864 to 16384, the slot of
            // decorate's fifth argument. In the second word, (dirty shr 3) and 0x70 moves
            // enabled's 256 to 32.
            DecorationLayouts.decorate(
                displayed,
                innerTextField,
                context,
                null,
                placeholder,
                leadingIcon,
                trailingIcon,
                null,
                singleLine,
                enabled,
                false,
                interactionSource,
                padding,
                colors,
                containerBlock,
                ui,
                (dirty and 0x70) or (0xe000 and shifted) or (shifted and 0x70000) or (0x380000 and shifted1) or
                    (0x1c00000 and shifted1) or (0xe000000 and shifted1) or (shifted1 and 0x70000000),
                ((dirty shr 9) and 0xe) or ((dirty shr 3) and 0x70) or (shifted and 0x380) or
                    ((dirty shr 6) and 0x1c00) or (dirty2 and 0x70000) or 0x180000,
            )
        } else {
            // When skipped, the incoming padding and container are kept so the restarter replays
            // them.
            ui.skipGroup()
            padding = contentPadding
            containerBlock = container
        }
        // The restarter captures the resolved padding and container, which are the defaults
        // whenever those were computed above.
        val scope = ui.finishRestartGroup()
        if (scope != null) {
            scope.block =
                DecorationBoxRestarter(
                    this,
                    value,
                    innerTextField,
                    enabled,
                    singleLine,
                    visualTransformation,
                    interactionSource,
                    placeholder,
                    leadingIcon,
                    trailingIcon,
                    shape,
                    colors,
                    padding,
                    containerBlock,
                    changed,
                )
        }
    }

    /**
     * Converts a gamma-encoded component to linear light. Kind 1 uses the Rec. 709 curve and every
     * other kind the sRGB curve. Example: sRGB 0.5 gives ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.214,
     * while 0.04 falls on the straight part, 0.04 / 12.92 ≈ 0.0031.
     */
    override fun toLinear(f: Float): Float =
        when (kind.toInt()) {
            1 -> {
                val d = f.toDouble()
                // The exponent 2.2222 is 1 / 0.45, which undoes the power used in fromLinear;
                // below the threshold the curve is the straight line f / 4.5.
                if (d < 0.08144720349853424) {
                    (f / 4.5f).toDouble()
                } else {
                    ColorUtils.signedPow((d + 0.09929999999999994) / 1.0993, 2.2222222222222223)
                }.toFloat()
            }
            else -> {
                val d = f.toDouble()
                (
                    if (d <= 0.04045) {
                        d / 12.92
                    } else {
                        ColorUtils.signedPow((d + 0.055) / 1.055, 2.4)
                    }
                ).toFloat()
            }
        }

    /**
     * Inverse of toLinear with the same kind split. The break points meet: 0.0181 * 4.5 ≈ 0.0814
     * and 0.0031308 * 12.92 ≈ 0.04045, the thresholds toLinear uses.
     */
    override fun fromLinear(f: Float): Float =
        (
            if (kind.toInt() == 1) {
                val d = f.toDouble()
                if (d < 0.0181) {
                    d * 4.5
                } else {
                    (ColorUtils.signedPow(d, 0.45) * 1.0993) - 0.09929999999999994
                }
            } else {
                val d = f.toDouble()
                if (d <= 0.0031308) {
                    d * 12.92
                } else {
                    (ColorUtils.signedPow(d, 0.4166666666666667) * 1.055) - 0.055
                }
            }
        ).toFloat()

    /**
     * Returns false for every pair, even a value compared with itself, so a policy built on it
     * treats each new value as different.
     */
    override fun test(
        first: Any?,
        second: Any?,
    ): Boolean = false

    /**
     * Kind 3 looks up the Executor registered under the ExecutorTag qualifier and wraps it as a
     * coroutine dispatcher; any other kind gets a new DefaultComponent.
     */
    override fun create(container: ComponentSource): Any =
        when (kind.toInt()) {
            3 -> (container.resolve(QualifiedKey(ExecutorTag::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> DefaultComponent()
        }

    /**
     * Kind 17, which has no companion instance, gives CreationExtras.Key@ followed by the hash
     * code in base 16 and <Bundle>.
     */
    override fun toString(): String =
        when (kind.toInt()) {
            4 -> "NeverEqualPolicy"
            17 ->
                StringJoin.concat(
                    "CreationExtras.Key@",
                    ColorSpaceLookup.toRadixString(16, hashCode()),
                    "<",
                    Bundle::class.simpleName,
                    ">",
                )
            else -> super.toString()
        }

    /**
     * Kinds 21 to 28 each read one flag with its default. Every other kind, including 29 and the
     * instances that are not flags, reads the stale-data deletion interval with default 86400000.
     */
    override fun get(): Any =
        when (kind.toInt()) {
            21 -> {
                BooleanFlagSource.supplier.get()
                BooleanFlagSet.registry.booleanFlag(9, "45770616", true).get() as Boolean
            }
            22 -> {
                BooleanFlagSource.supplier.get()
                BooleanFlagSet.registry.booleanFlag(10, "45771837", false).get() as Boolean
            }
            23 -> {
                BooleanFlagSource.supplier.get()
                BooleanFlagSet.registry.booleanFlag(8, "45767976", true).get() as Boolean
            }
            24 -> {
                FlagRegistry.all
                FeatureFlagSource.instance.supplier.value as FeatureFlagSet
                FeatureFlagSet.flag.get() as Boolean
            }
            // This Long flag is narrowed with toInt, which keeps only the low 32 bits; the default
            // 100000 fits.
            25 -> {
                FlagRegistry.all
                LongFlagSource.supplier.get()
                (LongFlagSet.registry.longFlag(100000L, 20, "measurement.store.max_stored_events_per_app").get() as Long).toInt()
            }
            26 -> {
                FlagRegistry.all
                LongFlagSource.supplier.get()
                LongFlagSet.registry.longFlag(120000L, 40, "measurement.sgtm.batch.retry_interval").get() as Long
            }
            27 -> {
                FlagRegistry.all
                LongFlagSource.supplier.get()
                LongFlagSet.registry.longFlag(1000L, 54, "measurement.sgtm.upload.min_delay_after_broadcast").get() as Long
            }
            28 -> {
                FlagRegistry.all
                LongFlagSource.supplier.get()
                LongFlagSet.registry.longFlag(14400000L, 39, "measurement.sgtm.batch.long_queuing_threshold").get() as Long
            }
            else -> {
                FlagRegistry.all
                LongFlagSource.supplier.get()
                LongFlagSet.registry.longFlag(86400000L, 58, "measurement.upload.stale_data_deletion_interval").get() as Long
            }
        }

    companion object {
        @JvmField val REC709 = TextStyleType(1)
        @JvmField val TAG_VALUE_0 = TaggedValue(0)
        @JvmField val TAG_VALUE_1 = TaggedValue(1)
        @JvmField val TAG_VALUE_2 = TaggedValue(2)
        @JvmField val EXECUTOR_DISPATCHER = TextStyleType(3)
        @JvmField val NEVER_EQUAL_POLICY = TextStyleType(4)
        @JvmField val KIND_5 = TextStyleType(5)
        @JvmField val KIND_6 = TextStyleType(6)
        @JvmField val KIND_7 = TextStyleType(7)
        @JvmField val KIND_8 = TextStyleType(8)
        @JvmField val KIND_9 = TextStyleType(9)
        @JvmField val FLAG_45770616 = TextStyleType(21)
        @JvmField val FLAG_45771837 = TextStyleType(22)
        @JvmField val FLAG_45767976 = TextStyleType(23)
        @JvmField val FEATURE_FLAG = TextStyleType(24)
        @JvmField val MAX_STORED_EVENTS_PER_APP = TextStyleType(25)
        @JvmField val SGTM_BATCH_RETRY_INTERVAL = TextStyleType(26)
        @JvmField val SGTM_UPLOAD_MIN_DELAY_AFTER_BROADCAST = TextStyleType(27)
        @JvmField val SGTM_BATCH_LONG_QUEUING_THRESHOLD = TextStyleType(28)
        @JvmField val UPLOAD_STALE_DATA_DELETION_INTERVAL = TextStyleType(29)

        /**
         * Returns the shared DEFAULT or DEFAULT_BOLD typeface for style 0 with normal or bold
         * weight and no family name. Otherwise it builds from the named family, or from DEFAULT
         * when the name is null, with the given weight; only style 1 counts as italic.
         */
        fun createTypeface(
            familyName: String?,
            fontWeight: FontWeightSpec,
            style: Int,
        ): Typeface {
            val font0 =
                if (style == 0 && fontWeight == FontWeightSpec.NORMAL && familyName.isNullOrEmpty()) {
                    Typeface.DEFAULT
                } else if (style == 0 && fontWeight == FontWeightSpec.BOLD && familyName.isNullOrEmpty()) {
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.create(
                        if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0),
                        fontWeight.weight,
                        style == 1,
                    )
                }
            return font0
        }

        /**
         * Caches field colors on the palette, keyed only on the selection colors. A matching cache
         * is returned as is, and a different selection replaces the cache with a copy. The first
         * call builds the colors from palette tokens, with disabled variants at 38% alpha, and
         * stores them.
         */
        fun styleFor(
            palette: ColorPalette,
            selection: SelectionColors,
        ): FieldColors {
            val cached = palette.cachedFieldColors
            return if (cached != null) {
                if (cached.selectionColors == selection) {
                    cached
                } else {
                    FieldColors.withSelection(cached, selection).also { palette.cachedFieldColors = it }
                }
            } else {
                FieldColors(
                    PaletteTokens.colorFor(palette, 17),
                    PaletteTokens.colorFor(palette, 17),
                    ColorMath.withAlpha(PaletteTokens.colorFor(palette, 17), 0.38f),
                    PaletteTokens.colorFor(palette, 17),
                    PaletteTokens.colorFor(palette, 38),
                    PaletteTokens.colorFor(palette, 38),
                    PaletteTokens.colorFor(palette, 38),
                    PaletteTokens.colorFor(palette, 38),
                    PaletteTokens.colorFor(palette, 25),
                    PaletteTokens.colorFor(palette, 1),
                    selection,
                    PaletteTokens.colorFor(palette, 25),
                    PaletteTokens.colorFor(palette, 18),
                    ColorMath.withAlpha(PaletteTokens.colorFor(palette, 17), 0.38f),
                    PaletteTokens.colorFor(palette, 1),
                    PaletteTokens.colorFor(palette, 18),
                    PaletteTokens.colorFor(palette, 18),
                    ColorMath.withAlpha(PaletteTokens.colorFor(palette, 17), 0.38f),
                    PaletteTokens.colorFor(palette, 18),
                    PaletteTokens.colorFor(palette, 18),
                    PaletteTokens.colorFor(palette, 18),
                    ColorMath.withAlpha(PaletteTokens.colorFor(palette, 17), 0.38f),
                    PaletteTokens.colorFor(palette, 1),
                    PaletteTokens.colorFor(palette, 25),
                    PaletteTokens.colorFor(palette, 18),
                    ColorMath.withAlpha(PaletteTokens.colorFor(palette, 17), 0.38f),
                    PaletteTokens.colorFor(palette, 1),
                    PaletteTokens.colorFor(palette, 18),
                    PaletteTokens.colorFor(palette, 18),
                    ColorMath.withAlpha(PaletteTokens.colorFor(palette, 17), 0.38f),
                    PaletteTokens.colorFor(palette, 18),
                    PaletteTokens.colorFor(palette, 18),
                    PaletteTokens.colorFor(palette, 18),
                    ColorMath.withAlpha(PaletteTokens.colorFor(palette, 17), 0.38f),
                    PaletteTokens.colorFor(palette, 1),
                    PaletteTokens.colorFor(palette, 18),
                    PaletteTokens.colorFor(palette, 18),
                    ColorMath.withAlpha(PaletteTokens.colorFor(palette, 18), 0.38f),
                    PaletteTokens.colorFor(palette, 18),
                    PaletteTokens.colorFor(palette, 18),
                    PaletteTokens.colorFor(palette, 18),
                    ColorMath.withAlpha(PaletteTokens.colorFor(palette, 18), 0.38f),
                    PaletteTokens.colorFor(palette, 18),
                ).also { palette.cachedFieldColors = it }
            }
        }
    }
}
