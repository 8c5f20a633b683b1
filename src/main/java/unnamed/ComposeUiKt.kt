/*
 * Builds a screen scaffold on a slot-table composer, plus a few standalone helpers. screenScaffold
 * resolves defaults for its parameters, remembers a host-state tracker and two observable entry
 * lists, and draws a surface whose content is a ScaffoldContent lambda. screenScaffoldLayout wraps
 * each slot in a remembered ComposableBlock and hands the wrappers to a SlotMeasurePolicy that
 * shares one SharedLayoutState. Both functions encode per-parameter change state in 3-bit groups
 * of an Int, skip their body when every group reports unchanged, and register a restarter holding
 * their arguments so the composer can call them again. The file also lazily builds a vector icon,
 * computes a sign-preserving power and queues log records on an executor.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.logging.Level
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.withSign

/**
 * Cache for BuildIcon. Null means the icon has not been built yet, and setting it back to null
 * makes the next read rebuild it.
 */
@JvmField
var buildIcon: Holder? = null

@JvmField
val defaultLayoutHolder: LayoutHolder = LayoutHolder()

@JvmField
val defaultMeasureHolder: MeasureHolder = MeasureHolder()

fun screenScaffold(
  modifier: ModifierChain?,
  mainSlot: Function2<*, *, *>?,
  startSlot: Function2<*, *, *>?,
  endSlot: Function2<*, *, *>?,
  alignment: Int,
  leadingBlock: ComposableBlock?,
  insetFlags: Int,
  overlaySlot: Function2<*, *, *>?,
  trailingBlock: ComposableBlock?,
  containerColor: Long,
  state: HostState?,
  content: Function3<*, *, *, *>,
  composer: UiComposer,
  changed: Int,
  changed1: Int,
  defaults: Int,
) {
  val composerImpl = composer as UiComposerImpl
  composerImpl.startRestartGroup(-420946813)

  // Change flags for each parameter, merged with the caller's flags and the default mask.
  val modifierDefault = defaults and 1
  var dirty: Int
  // Each parameter owns a 3-bit group starting at bit 1: 2 means unchanged, 4 changed, and 6 the
  // default or static value. For modifier, a default (defaults bit 0) sets 6. Otherwise, unless
  // the caller already filled the group, changed(modifier) picks 4 or 2.
  if (modifierDefault != 0) {
    dirty = changed or 6
  } else if ((changed and 6) == 0) {
    dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
  } else {
    dirty = changed
  }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composerImpl.changedInstance(mainSlot)) 32 else 16)
  }
  val startDefault = defaults and 4
  var start = startSlot
  if (startDefault != 0) {
    dirty = dirty or 0x180
  } else if ((changed and 0x180) == 0) {
    dirty = dirty or (if (composerImpl.changedInstance(startSlot)) 256 else 128)
  }
  val endDefault = defaults and 8
  var end = endSlot
  if (endDefault != 0) {
    dirty = dirty or 0xc00
  } else if ((changed and 0xc00) == 0) {
    dirty = dirty or (if (composerImpl.changedInstance(endSlot)) 2048 else 1024)
  }
  // 0x1b6000 writes 6 into the groups for alignment, leadingBlock and insetFlags, and 0x6000000
  // below does the same for trailingBlock. These four are therefore never compared against their
  // previous values.
  var dirtyWithDefaults = dirty or 0x1b6000
  val overlayDefault = defaults and 0x80
  var overlay = overlaySlot
  if (overlayDefault != 0) {
    dirtyWithDefaults = dirty or 0xdb6000
  } else if ((0xc00000 and changed) == 0) {
    dirtyWithDefaults = dirtyWithDefaults or (if (composerImpl.changedInstance(overlaySlot)) 8388608 else 4194304)
  }
  var dirtyAll = dirtyWithDefaults or 0x6000000
  if ((changed and 0x30000000) == 0) {
    // With the container-colour default (defaults bit 0x200) the group becomes 268435456, meaning
    // unchanged, without any comparison. Otherwise changedLong decides between that value and
    // 536870912, meaning changed.
    dirtyAll = dirtyAll or
      (if ((defaults and 0x200) == 0 && composerImpl.changedLong(containerColor)) 536870912 else 268435456)
  }
  var dirty1 = if ((changed1 and 6) == 0) {
    changed1 or (if (composerImpl.changed(state)) 4 else 2)
  } else {
    changed1
  }
  if ((changed1 and 0x30) == 0) {
    dirty1 = dirty1 or (if (composerImpl.changedInstance(content)) 32 else 16)
  }

  var resolvedModifier: ModifierChain?
  var resolvedLeading: ComposableBlock?
  var resolvedTrailing: ComposableBlock?
  var color = containerColor
  var resolvedAlignment = alignment
  var resolvedInsets = insetFlags
  // 0x12492493 selects bit 0 plus the 2-bit of every group, and 306783378 is that mask minus bit
  // 0. Equality means no group reads 4 or 0 and nothing forces a run. For example, a changed
  // modifier (group 4) leaves bit 1 clear, the values differ, and the body runs.
  if (composerImpl.shouldExecute(dirtyAll and 1, (dirtyAll and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
    composerImpl.startDefaults()
    if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
      composerImpl.skipToGroupEnd()
      resolvedLeading = leadingBlock
      resolvedTrailing = trailingBlock
      resolvedModifier = modifier
    } else {
      resolvedModifier = if (modifierDefault != 0) ModifierDefaults.empty else modifier
      if (startDefault != 0) {
        start = ScreenDefaults.startSlot
      }
      if (endDefault != 0) {
        end = ScreenDefaults.endSlot
      }
      if (overlayDefault != 0) {
        overlay = ScreenDefaults.overlaySlot
      }
      if ((defaults and 0x200) != 0) {
        color = (composerImpl.consume(ColorLocals.colors) as AppColors).defaultContainerColor()
      }
      resolvedLeading = ScreenDefaults.leadingBlock
      resolvedTrailing = ScreenDefaults.trailingBlock
      resolvedInsets = 7
      resolvedAlignment = 2
    }
    composerImpl.endDefaults()

    // XOR with 6 remaps the state group: unknown 0→6, unchanged 2→4, changed 4→2, static 6→0. Only
    // an unknown group exceeds 4, so stateDirty calls changed(state) only then and otherwise
    // trusts a known change.
    val dirtyState = (dirty1 and 0xe) xor 6
    val stateDirty = dirtyState > 4 && composerImpl.changed(state) || (dirty1 and 6) == 4
    // rememberedValue is read without a key, so these reads and the later callback read must keep
    // this order. Swapping two blocks would hand each block the other's stored object. The tracker
    // is rebuilt whenever state changed.
    var trackerValue = composerImpl.rememberedValue()
    val empty = ComposerSentinels.EMPTY
    if (stateDirty || trackerValue === empty) {
      trackerValue = HostStateTracker(state)
      composerImpl.updateRememberedValue(trackerValue)
    }
    val stateTracker = trackerValue as HostStateTracker
    var secondaryValue = composerImpl.rememberedValue()
    if (secondaryValue === empty) {
      secondaryValue = ObservableList()
      composerImpl.updateRememberedValue(secondaryValue)
    }
    val fallbackSecondary = secondaryValue as ObservableList
    var primaryValue = composerImpl.rememberedValue()
    if (primaryValue === empty) {
      primaryValue = ObservableList()
      composerImpl.updateRememberedValue(primaryValue)
    }
    val fallbackPrimary = primaryValue as ObservableList
    // A list provided through EntryLocals wins, and the remembered list is used only when none is
    // provided. Both the fallback and the chosen lists are passed on to ScaffoldContent.
    val primaryItems = composerImpl.consume(EntryLocals.primaryEntries) as List<*>? ?: fallbackPrimary
    val secondaryItems = composerImpl.consume(EntryLocals.secondaryEntries) as List<*>? ?: fallbackSecondary
    // Boolean or evaluates both sides, so changed(stateTracker) is called on every pass, even when
    // state is already known to have changed.
    val callbackChanged = composerImpl.changed(stateTracker) or
      (dirtyState > 4 && composerImpl.changed(state) || (dirty1 and 6) == 4)
    var callback = composerImpl.rememberedValue()
    if (callbackChanged || callback === empty) {
      callback = StateLambda(stateTracker, state, 24.toByte())
      composerImpl.updateRememberedValue(callback)
    }
    Surfaces.surface(
      ModifierExtensions.applyCallback(resolvedModifier, callback as Function1<*, *>),
      null,
      color,
      0L,
      0.0f,
      ComposableLambdas.rememberLambda(
        388464071,
        ScaffoldContent(
          fallbackSecondary,
          fallbackPrimary,
          primaryItems,
          secondaryItems,
          mainSlot,
          overlay,
          start,
          end,
          resolvedAlignment,
          resolvedLeading,
          resolvedInsets,
          resolvedTrailing,
          stateTracker,
          content,
        ),
        composerImpl,
      ),
      composerImpl,
      58,
    )
  } else {
    composerImpl.skipToGroupEnd()
    resolvedModifier = modifier
    resolvedLeading = leadingBlock
    resolvedTrailing = trailingBlock
  }
  val scope = composerImpl.endRestartGroup()
  if (scope != null) {
    // The restarter keeps the resolved values together with the original change and default masks.
    // A restart therefore re-enters this function with the caller's flags, not the dirty values
    // computed here.
    scope.block = ScaffoldRestarter(
      resolvedModifier,
      mainSlot,
      start,
      end,
      resolvedAlignment,
      resolvedLeading,
      resolvedInsets,
      overlay,
      resolvedTrailing,
      color,
      state,
      content,
      changed,
      changed1,
      defaults,
    )
  }
}

fun screenScaffoldLayout(
  mainSlot: Function2<*, *, *>?,
  startSlot: Function2<*, *, *>?,
  endSlot: Function2<*, *, *>?,
  overlaySlot: Function2<*, *, *>?,
  alignment: Int,
  leadingBlock: ComposableBlock?,
  insetFlags: Int,
  trailingBlock: ComposableBlock?,
  state: HostState?,
  content: Function3<*, *, *, *>?,
  composer: UiComposer,
  changed: Int,
) {
  val composerImpl = composer as UiComposerImpl
  composerImpl.startRestartGroup(794821603)
  // Every parameter is compared here, one 3-bit group per parameter from bit 1 in parameter order.
  // The caller's flags are only ORed in with the results.
  val dirty = changed or
    (if (composerImpl.changedInstance(mainSlot)) 4 else 2) or
    (if (composerImpl.changedInstance(startSlot)) 32 else 16) or
    (if (composerImpl.changedInstance(endSlot)) 256 else 128) or
    (if (composerImpl.changedInstance(overlaySlot)) 2048 else 1024) or
    (if (composerImpl.changedInt(alignment)) 16384 else 8192) or
    (if (composerImpl.changedInstance(leadingBlock)) 131072 else 65536) or
    (if (composerImpl.changedInt(insetFlags)) 1048576 else 524288) or
    (if (composerImpl.changedInstance(trailingBlock)) 8388608 else 4194304) or
    (if (composerImpl.changed(state)) 67108864 else 33554432) or
    (if (composerImpl.changedInstance(content)) 536870912 else 268435456)
  if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378)) {
    var layoutStateValue = composerImpl.rememberedValue()
    val empty = ComposerSentinels.EMPTY
    if (layoutStateValue === empty) {
      layoutStateValue = SharedLayoutState()
      composerImpl.updateRememberedValue(layoutStateValue)
    }
    val layoutState = layoutStateValue as SharedLayoutState

    // Each slot is wrapped once and re-wrapped only when its own parameter changed.
    val trailingChanged = (dirty and 0x1c00000) == 8388608
    var trailingValue = composerImpl.rememberedValue()
    if (trailingChanged || trailingValue === empty) {
      trailingValue = ComposableBlock(-798983350, true, BlockWrapper(trailingBlock, 12.toByte()))
      composerImpl.updateRememberedValue(trailingValue)
    }
    val trailingWrapped = trailingValue as Function2<*, *, *>

    // (dirty and 0xe) isolates mainSlot's group. With the caller's bits clear, a changed mainSlot
    // gives 4 and is re-wrapped, while an unchanged one gives 2 and keeps its remembered wrapper.
    val mainChanged = (dirty and 0xe) == 4
    var mainValue = composerImpl.rememberedValue()
    if (mainChanged || mainValue === empty) {
      mainValue = ComposableBlock(-1509973434, true, SlotWrapper(mainSlot, 18.toByte()))
      composerImpl.updateRememberedValue(mainValue)
    }
    val mainWrapped = mainValue as Function2<*, *, *>

    val startChanged = (dirty and 0x70) == 32
    var startValue = composerImpl.rememberedValue()
    if (startChanged || startValue === empty) {
      startValue = ComposableBlock(-636394913, true, SlotWrapper(startSlot, 19.toByte()))
      composerImpl.updateRememberedValue(startValue)
    }
    val startWrapped = startValue as Function2<*, *, *>

    val overlayChanged = (dirty and 0x1c00) == 2048
    var overlayValue = composerImpl.rememberedValue()
    if (overlayChanged || overlayValue === empty) {
      overlayValue = ComposableBlock(-987087274, true, SlotWrapper(overlaySlot, 20.toByte()))
      composerImpl.updateRememberedValue(overlayValue)
    }
    val overlayWrapped = overlayValue as Function2<*, *, *>

    val leadingChanged = (0x70000 and dirty) == 131072
    var leadingValue = composerImpl.rememberedValue()
    if (leadingChanged || leadingValue === empty) {
      leadingValue = ComposableBlock(-1570830911, true, BlockWrapper(leadingBlock, 13.toByte()))
      composerImpl.updateRememberedValue(leadingValue)
    }
    val leadingWrapped = leadingValue as Function2<*, *, *>

    val contentChanged = (0x70000000 and dirty) == 536870912
    var contentValue = composerImpl.rememberedValue()
    if (contentChanged || contentValue === empty) {
      contentValue = ComposableBlock(1864807395, true, ContentWrapper(content, layoutState, 13.toByte()))
      composerImpl.updateRememberedValue(contentValue)
    }
    val contentWrapped = contentValue as Function2<*, *, *>

    val endChanged = (dirty and 0x380) == 256
    var endValue = composerImpl.rememberedValue()
    if (endChanged || endValue === empty) {
      endValue = ComposableBlock(-1195340018, true, SlotWrapper(endSlot, 17.toByte()))
      composerImpl.updateRememberedValue(endValue)
    }
    val endWrapped = endValue as Function2<*, *, *>

    // The policy is rebuilt when state, alignment or insetFlags changed, or when any wrapper is a
    // different object than last time. Like the wrappers, this remembered read depends on its
    // fixed position in the sequence.
    val policyChanged = ((0xe000000 and dirty) == 67108864) or
      composerImpl.changed(trailingWrapped) or
      composerImpl.changed(mainWrapped) or
      composerImpl.changed(startWrapped) or
      composerImpl.changed(overlayWrapped) or
      ((0xe000 and dirty) == 16384) or
      composerImpl.changed(endWrapped) or
      composerImpl.changed(leadingWrapped) or
      ((dirty and 0x380000) == 1048576) or
      composerImpl.changed(contentWrapped)
    var policy = composerImpl.rememberedValue()
    if (policyChanged || policy === empty) {
      val measurePolicy = SlotMeasurePolicy(
        state,
        trailingWrapped,
        mainWrapped,
        startWrapped,
        overlayWrapped,
        alignment,
        endWrapped,
        leadingWrapped,
        insetFlags,
        layoutState,
        contentWrapped,
      )
      composerImpl.updateRememberedValue(measurePolicy)
      policy = measurePolicy
    }
    // All slots are measured through this one policy, which shares layoutState with the content
    // wrapper.
    SubcomposeLayouts.layout(null, policy as Function2<*, *, *>, composerImpl, 0, 1)
  } else {
    composerImpl.skipToGroupEnd()
  }
  val scope = composerImpl.endRestartGroup()
  if (scope != null) {
    scope.block = SlotLayoutRestarter(
      mainSlot,
      startSlot,
      endSlot,
      overlaySlot,
      alignment,
      leadingBlock,
      insetFlags,
      trailingBlock,
      state,
      content,
      changed,
    )
  }
}

val BuildIcon: Holder
  get() {
    // Built on first read and cached. Later reads return the stored Holder for as long as
    // buildIcon stays non-null.
    val current = buildIcon
    if (current != null) return current

    // Size and viewport are both 24 by 24. The path is filled with 4278190080L, which as ARGB is
    // 0xFF000000, opaque black.
    val builder = ImageVectorBuilder("Filled.Build", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val emptyPath = EmptyLists.EMPTY_LIST
    val fill = SolidColorBrush(ColorValues.fromArgb(4278190080L))
    val path = PathRecorder(12.toByte())
    path.moveTo(22.7f, 19.0f)
    path.lineToRelative(-9.1f, -9.1f)
    path.curveToRelative(0.9f, -2.3f, 0.4f, -5.0f, -1.5f, -6.9f)
    path.curveToRelative(-2.0f, -2.0f, -5.0f, -2.4f, -7.4f, -1.3f)
    path.lineTo(9.0f, 6.0f)
    path.lineTo(6.0f, 9.0f)
    path.lineTo(1.6f, 4.7f)
    path.curveTo(0.4f, 7.1f, 0.9f, 10.1f, 2.9f, 12.1f)
    path.curveToRelative(1.9f, 1.9f, 4.6f, 2.4f, 6.9f, 1.5f)
    path.lineToRelative(9.1f, 9.1f)
    path.curveToRelative(0.4f, 0.4f, 1.0f, 0.4f, 1.4f, 0.0f)
    path.lineToRelative(2.3f, -2.3f)
    path.curveToRelative(0.5f, -0.4f, 0.5f, -1.1f, 0.1f, -1.4f)
    path.close()
    ImageVectorBuilder.addPath(builder, path.nodes as ArrayList<*>, 0, fill, 1.0f, null, 1.0f, 1.0f, 0, 2, 1.0f, 14336)
    val built = builder.build()

    buildIcon = built
    return built
  }

/**
 * Raises the magnitude and then restores the sign, so negative bases with fractional exponents
 * still give a real result. Value -8.0 with exponent 1/3 gives 8^(1/3) = 2.0, then -2.0, where a
 * plain pow returns NaN.
 */
fun signedPow(value: Double, exponent: Double): Double =
  abs(value).pow(exponent).withSign(value)

fun logOnExecutor(
  level: Level?,
  executor: Executor,
  exception: Exception?,
  message: String?,
  vararg args: Any?,
) {
  val task = LogRecordTask(level, exception, message, args, 10.toByte())
  val dispatchMode = LogDispatch.mode
  // The measurement context is captured on the calling thread before the task is queued. It is
  // passed to the runnable together with the still-empty ref.
  val measurementContext = MeasurementContext.current()
  val ref = Ref.ObjectRef<Any?>()
  executor.execute(ContextualRunnable(ref, measurementContext, task))
}
