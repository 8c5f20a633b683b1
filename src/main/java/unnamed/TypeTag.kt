/*
 * Bundles many unrelated strategies behind one class keyed by a byte kind: content scale factors,
 * a saver for editable text state, an elapsed-time clock, a pair of color transfer curves,
 * centered horizontal and vertical arrangement, a loading indicator, cipher-suite and protocol
 * lookup, and typed flag reads. Only toString and readFlag branch on kind, and every other member
 * behaves the same for all instances. The companion exposes the shared instances and static
 * lookups. save and restore must agree on one five-element list layout.
 */
package unnamed

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import java.util.UUID
import java.util.concurrent.Executors

class TypeTag : ContentScaling, StateSaver, ElapsedClock, TransferCurve, StoreResetter, HorizontalArranger,
    VerticalArranger, ValueProvider, FailureCallback, EquivalencePolicy, ComponentCreator, FlagReader {
    /**
     * Shared instances: RULE_* wrap SegmentRule values, and TAG_* fix the kind that readFlag and
     * toString switch on.
     */
    companion object {
        @JvmField
        val RULE_ZERO = SegmentRule(0)

        @JvmField
        val RULE_ONE = SegmentRule(1)

        @JvmField
        val RULE_TWO = SegmentRule(2)

        @JvmField
        val RULE_THREE = SegmentRule(3)

        @JvmField
        val RULE_FOUR = SegmentRule(4)

        @JvmStatic
        fun newInstanceWithUuid(
            composable: NavHostContext?,
            args: NavTarget,
            predecessor: Bundle?,
            originalArgs: NullSink,
            config: ViewModelStoreSource?,
        ): BackStackEntry {
            // Each call gets a fresh random UUID string as the entry id, so two entries built from
            // the same arguments still differ.
            return BackStackEntry(composable, args, predecessor, originalArgs, config, UUID.randomUUID().toString(), null)
        }

        @JvmStatic
        fun registerCipherSuite(javaName: String): TlsCipherSuite {
            // Always builds a new suite and overwrites any entry cached under the same name,
            // whereas getOrCreateCipherSuite keeps an existing one.
            val result = TlsCipherSuite(javaName)
            TlsCipherSuite.instances[javaName] = result
            return result
        }

        @JvmStatic
        fun protocolFromString(protocol: String): WireProtocol? {
            // Matching is exact and case-sensitive except for HTTP/3: any string starting with
            // "h3", such as "h3-29", maps to HTTP_3, while "HTTP/1.1" is unknown.
            return when {
                protocol == "http/1.0" -> WireProtocol.HTTP_1_0
                protocol == "http/1.1" -> WireProtocol.HTTP_1_1
                protocol == "h2_prior_knowledge" -> WireProtocol.H2_PRIOR_KNOWLEDGE
                protocol == "h2" -> WireProtocol.HTTP_2
                protocol == "spdy/3.1" -> WireProtocol.SPDY_3
                protocol == "quic" -> WireProtocol.QUIC
                protocol.startsWith("h3") -> WireProtocol.HTTP_3
                else -> null.apply {
                    Failures.fail("Unexpected protocol: $protocol")
                }
            }
        }

        @JvmField
        val TAG_ONE = TypeTag(1)

        @JvmField
        val TAG_TWO = TypeTag(2)

        @JvmField
        val NAN_RECT = BoundsRect(Float.NaN, Float.NaN, Float.NaN, Float.NaN)

        @JvmField
        val TAG_FOUR = TypeTag(4)

        @JvmField
        val TAG_FIVE = TypeTag(5)

        @JvmField
        val TAG_SEVEN = TypeTag(7)

        @JvmField
        val TAG_EIGHT = TypeTag(8)

        @JvmField
        val TAG_NINE = TypeTag(9)

        @JvmField
        val TAG_TWENTY_ONE = TypeTag(21)

        @JvmField
        val TAG_TWENTY_TWO = TypeTag(22)

        @JvmField
        val TAG_TWENTY_THREE = TypeTag(23)

        @JvmField
        val TAG_TWENTY_FOUR = TypeTag(24)

        @JvmField
        val TAG_TWENTY_FIVE = TypeTag(25)

        @JvmField
        val TAG_TWENTY_SIX = TypeTag(26)

        @JvmField
        val TAG_TWENTY_SEVEN = TypeTag(27)

        @JvmField
        val TAG_TWENTY_EIGHT = TypeTag(28)

        @JvmField
        val TAG_TWENTY_NINE = TypeTag(29)
    }

    @JvmField
    val kind: Byte
    constructor(kind: Byte) {
        this.kind = kind
    }

    override fun toString(): String {
        return when (kind.toInt()) {
            // Only kind 10 has a custom name; every other kind uses the default identity string.
            10 -> "Arrangement#Center"
            else -> super.toString()
        }
    }

    override fun spacing(): Float = 0F

    /**
     * Both longs pack two floats, one in the high 32 bits and one in the low 32 bits; if both
     * source halves are at most the matching intrinsic halves, the fixed unit factor is returned
     * with no further math.
     */
    override fun computeScaleFactor(src: Long, intrinsics: Long): Long {
        if (Float.fromBits((src shr 32).toInt()) <= Float.fromBits((intrinsics shr 32).toInt()) &&
            Float.fromBits((src and 0xffffffffL).toInt()) <= Float.fromBits((intrinsics and 0xffffffffL).toInt())) {
            // the source fits inside the destination: scale factor of 1.0 in both halves
            return 4575657222473777152L
        }
        // Otherwise one factor from fillMinDimension is written into both halves with the same raw
        // bits, so scaling is uniform.
        val scaleFactor = ScaleMath.fillMinDimension(src, intrinsics)
        return (scaleFactor.toRawBits().toLong() shl 32) or (scaleFactor.toRawBits().toLong() and 0xffffffffL)
    }

    @Suppress("UNCHECKED_CAST")
    override fun restore(value: Any): Any {
        val list = value as List<*>
        val name = list[0] as String
        val start = list[1] as Int
        val end = list[2] as Int
        val undoValue = list[3]
        val attributesValue = list[4]
        val attributedRange = if (attributesValue != null) {
            val attributes =
                (TextAttributes.SAVER.restore as Function1<Any?, Any?>).invoke(attributesValue) as TextAttributes
            AttributedRange(attributes, name.length)
        } else {
            null
        }
        // Start and end are packed back into one selection value, the inverse of the split in
        // save.
        val selection = TextRanges.pack(start, end)
        // The undo slot must be non-null; a null value throws here.
        val undoHistory = UndoHistorySaver.restore(undoValue!!)
        return EditableTextState(name, selection, undoHistory, attributedRange)
    }

    override fun now(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * Below the 0.031248 knee the curve is linear, f / 16, and above it f^1.8; for example 0.02
     * gives 0.00125 and 0.5 gives about 0.287.
     */
    override fun toLinear(color: Float): Float {
        val f = color.toDouble()
        return (if (f < 0.031248) f / 16.0 else Numbers.power(f, 1.8))
            .toFloat()
    }

    override fun reset(store: ClearableStore) {
        store.clear()
    }

    override fun arrange(
        density: LayoutDensity,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: WritingDirection,
        outPositions: IntArray,
    ) {
        // Both branches center the children; the last argument is true only when the direction is
        // not Ltr.
        if (layoutDirection == WritingDirection.Ltr) {
            Placement.center(totalSize, sizes, outPositions, false)
        } else {
            Placement.center(totalSize, sizes, outPositions, true)
        }
    }

    override fun get(): Any {
        // Every call creates a separate single-thread executor.
        return ExecutorWrapper(Executors.newSingleThreadExecutor(), 2.toByte())
    }

    /**
     * Inverse of toLinear: the knee 0.001953 is 0.031248 / 16 and 0.5555... is 1 / 1.8, so 0.00125
     * maps back to 0.02 and 0.287 to about 0.5.
     */
    override fun fromLinear(color: Float): Float {
        val f = color.toDouble()
        return (if (f < 0.001953) f * 16.0 else Numbers.power(f, 0.5555555555555556))
            .toFloat()
    }

    override fun onError(exception: Exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exception)
    }

    override fun matches(left: Any?, right: Any?): Boolean {
        // Reports every pair as different, even a value compared with itself, so equivalence
        // checks never treat two values as equal.
        return false
    }

    // Compiled composable: restart group, default values, then a semantics-labelled surface
    @Suppress("UNCHECKED_CAST")
    fun LoadingIndicator(
        modifier: UiModifier,
        size: Float,
        strokeWidth: Float,
        shape: UiShape,
        color: Long,
        composer: ComposerApi,
        changed: Int,
    ) {
        val runtime = composer as RuntimeComposer
        runtime.startRestartGroup(-1364277227)
        // The fixed bits ORed into changed feed the test below, where shouldExecute decides
        // whether the body runs or the group is skipped with the passed arguments kept.
        val dirty = changed or 0x2496
        var actualModifier: UiModifier
        var actualSize = size
        var actualStrokeWidth = strokeWidth
        var actualShape: UiShape
        var actualColor = color
        if (runtime.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
            runtime.startDefaults()
            // With bit 0 of changed set and defaults still valid, the caller's modifier and shape
            // are kept after skipping the defaults group; otherwise all five parameters are
            // replaced: the theme's rounded shape, color token 18, the base modifier, size 32 and
            // stroke width 4.
            if ((changed and 1) != 0 && !runtime.isDefaultsInvalid()) {
                runtime.skipToGroupEnd()
                actualModifier = modifier
                actualShape = shape
            } else {
                actualShape = (runtime.consume(ThemeLocals.localTheme) as ThemeData).shapes.rounded
                actualColor = ColorTokens.value(runtime, 18)
                actualModifier = BaseModifier.instance
                actualSize = 32.0F
                actualStrokeWidth = 4.0F
            }
            runtime.endDefaults()
            val description = ResourceStrings.get(runtime, 2131755481)
            val padded = Paddings.symmetric(actualModifier, 0.0F, 22.0F, 1)
            // The semantics block is rebuilt only when the description changes or nothing has been
            // remembered yet, so recompositions reuse one instance.
            val descriptionChanged = runtime.changed(description)
            var semantics = runtime.rememberedValue()
            if (descriptionChanged || semantics === ComposerSentinels.empty) {
                semantics = SemanticsBlock(description, 4.toByte())
                runtime.updateRememberedValue(semantics)
            }
            Surfaces.surface(
                Semantics.semantics(padded, false, semantics as Function1<Any?, Any?>),
                actualShape,
                actualColor,
                0L,
                0.0F,
                0.0F,
                null,
                ComposableLambdas.remember(-1039573072, IndicatorContent(actualSize, actualStrokeWidth), runtime),
                runtime,
                12582912,
                120,
            )
        } else {
            runtime.skipToGroupEnd()
            actualModifier = modifier
            actualShape = shape
        }
        // A non-null scope means this group can be restarted; the stored block reruns the function
        // with the resolved values and the original changed flags.
        val scope = runtime.endRestartGroup()
        if (scope != null) {
            scope.block = LoadingIndicatorRestart(
                this,
                actualModifier,
                actualSize,
                actualStrokeWidth,
                actualShape,
                actualColor,
                changed
            )
        }
    }

    override fun arrange(density: LayoutDensity, totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        // Vertical arrangement takes no direction, so children are centered with the last argument
        // fixed to false.
        Placement.center(totalSize, sizes, outPositions, false)
    }

    override fun create(container: DependencyContainer): Any {
        container.get(RequiredService::class.java)
        return ServiceInstance(0.toByte())
    }

    @Suppress("UNCHECKED_CAST")
    override fun save(scope: SaveScope, value: Any): Any {
        // Writes the list that restore reads back, in the same order; the selection long is split
        // into its high 32 bits as start and its low 32 bits as end, so start 3 and end 7 are
        // stored as 3 and 7.
        val state = value as EditableTextState
        val attributedRange = state.value().attributedRange
        val attributes = attributedRange?.attributes
        val savedAttributes = if (attributes != null) {
            (TextAttributes.SAVER.save as Function2<Any?, Any?, Any?>).invoke(scope, attributes)
        } else {
            null
        }
        val fields = arrayOfNulls<Any>(5)
        fields[0] = state.value().text.toString()
        val selection = state.value().selection
        fields[1] = (selection shr 32).toInt()
        fields[2] = (state.value().selection and 0xffffffffL).toInt()
        fields[3] = UndoHistorySaver.save(scope, state.undoHistory)
        fields[4] = savedAttributes
        return listOf(*fields)
    }

    override fun onScrollLimit(dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: Boolean) {

    }

    override fun onScrollProgress(type: Int, i: Int, i2: Int, i3: Int) {

    }


    @Synchronized fun getOrCreateCipherSuite(javaName: String): TlsCipherSuite {
        val instances = TlsCipherSuite.instances
        return instances[javaName] as TlsCipherSuite? ?: run {
            // Check if the suite is known by an alias.
            (instances[when {
                // Swapping the four-character prefix means TLS_RSA_WITH_AES_128_CBC_SHA is looked
                // up as SSL_RSA_WITH_AES_128_CBC_SHA, and a hit is then shared by both names.
                javaName.startsWith("TLS_") -> "SSL_${javaName.substring(4)}"
                javaName.startsWith("SSL_") -> "TLS_${javaName.substring(4)}"
                else -> javaName
            }] as TlsCipherSuite?
                ?: TlsCipherSuite(javaName))
                .also {
                    // Whichever suite was found or created is stored under the requested name, so
                    // later calls return it directly.
                    instances[javaName] = it
                }
        }
    }


    override fun readFlag(): Any {
          // The return type depends on the kind: 21 and 22 give Boolean, 24 and 25 String, 26 Int,
          // and 27, 28 and every other kind Long, so callers must cast to match; kind 29 falls to
          // the last branch.
          return when (kind.toInt()) {
              21 -> {
                  // Each registry branch first calls its initializer's get() and only then reads
                  // the flag.
                  AdFlags.initializer.get()
                  AdFlagRegistry.registry.booleanFlag(6, "45784434", false)
                      .get() as Boolean
              }
              22 -> {
                  AdFlags.initializer.get()
                  AdFlagRegistry.registry.booleanFlag(16, "45770413", true)
                      .get() as Boolean
              }
              23 -> {
                  // The supplier value is only cast, which throws if it is not a ToggleFlags; the
                  // returned Boolean comes from the static ToggleFlags.enabled.
                  ToggleFlagsHolder.instance.supplier.value
                          as ToggleFlags
                  ToggleFlags.enabled
                      .get() as Boolean
              }
              24 -> {
                  MeasurementFlags.initializer.get()
                  MeasurementFlagRegistry.registry.stringFlag(
                      4,
                          "measurement.gbraid_campaign.campaign_params_triggering_info_update",
                          "gclid,gbraid,gad_campaignid"
                      )
                      .get() as String
              }
              25 -> {
                  MeasurementFlags.initializer.get()
                  MeasurementFlagRegistry.registry.stringFlag(
                      16, "measurement.sgtm.google_signal.url", "https://app-measurement.com/s/d"
                      )
                      .get() as String
              }
              26 ->
              {
                  MeasurementFlags.initializer.get()
                  (MeasurementFlagRegistry.registry.longFlag(-1L, 41, "measurement.sgtm.batch.retry_max_count")
                      .get() as Long)
                      .toInt()
              }
              27 -> {
                  MeasurementFlags.initializer.get()
                  (MeasurementFlagRegistry.registry.longFlag(3600000L, 45, "45811200")
                      .get() as Long)
              }
              28 -> {
                  MeasurementFlags.initializer.get()
                  MeasurementFlagRegistry.registry.longFlag(43200000L, 68, "measurement.upload.backoff_period")
                      .get() as Long
              }
              else -> {
                  MeasurementFlags.initializer.get()
                  MeasurementFlagRegistry.registry.longFlag(15000L, 69, "measurement.upload.initial_upload_delay_time")
                      .get() as Long
              }
          }
    }

}
