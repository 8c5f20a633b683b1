/*
 * Packs many small callbacks into one two-argument function class. A one-byte case id picks the
 * branch, and four stored slots feed it. In the composable branches, the two call arguments are
 * the composer and the changed flags. Branches 0, 1, 9 and the fallback emit a box layout node by
 * hand and remember callbacks in the composer's slots so they survive recomposition. Branches 3 to
 * 8 only forward to screen-level functions. Each constructor decides which slot every value lands
 * in, so a branch must read exactly the slots its constructor fills.
 */
package unnamed

import io.github.dalbetor.relay.ui.rule.RuleListScreenKt
import io.github.dalbetor.relay.ui.sender.SenderForwardFilterScreenKt
import io.github.dalbetor.relay.ui.sender.SenderViewModel
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleScreensKt
import io.github.dalbetor.relay.engine.model.Rule
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.entitlement.MobileEntitlementBusyAction
import io.github.dalbetor.uikit.entitlement.MobileEntitlementContentKt
import io.github.dalbetor.uikit.preference.PreferenceItemsKt
import io.github.dalbetor.uikit.preference.StatusSettingsSectionKt
import kotlin.reflect.KProperty0
import kotlinx.coroutines.CoroutineScope

/** Two-argument lambda whose behaviour is selected by [caseId]. */
class LazyLayoutSlotContent private constructor(
    private val caseId: Byte,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * General constructor. The parameters arrive as arg1, arg0, arg3, arg2, caseId and are routed
     * to the fields by name, so callers pass arg1 first. Case ids 0, 3 to 8 and the fallback are
     * reachable only through this constructor.
     */
    constructor(arg1: Any?, arg0: Any?, arg3: Any?, arg2: Any?, caseId: Byte) :
        this(caseId, arg0, arg1, arg2, arg3)

    /**
     * Fixes case 9, with state in arg0, scope in arg1, transform in arg2 and content in arg3,
     * matching the reads in that branch.
     */
    constructor(state: ObservableValue, scope: AnimationScope, transform: ContentTransform, content: ComposableContent) :
        this(9, state, scope, transform, content)

    /**
     * Fixes case 1. The spec goes to arg0 and the transition to arg1, the reverse of the parameter
     * order. The target state sits in arg2, where branch 1 compares against it.
     */
    constructor(transition: AnimatedTransition, animationSpec: AnimationSpec, targetState: Any?, content: ComposableContent) :
        this(1, animationSpec, transition, targetState, content)

    /**
     * Fixes case 2. Config is stored in arg2 and style in arg3, crossed relative to the parameter
     * list; branch 2 reads them back the same way.
     */
    constructor(property: KProperty0<*>, modifier: Modifier, style: ContentStyle, config: ContentConfig, changed: Int) :
        this(2, property, modifier, config, style)

    /**
     * Branches 0, 1, 9 and the fallback cast arg4 to the composer and arg5 to the changed flags,
     * and return Unit. Branch 2 uses only arg4. Branches 3 to 8 return whatever their callee
     * returns.
     */
    override fun invoke(arg4: Any?, arg5: Any?): Any? {
        val nodeFactory = LayoutNode.Constructor
        // Sentinel that rememberedValue returns while a slot is still unset; it is always compared
        // by identity.
        val empty = ComposerDefaults.Empty
        val modifierCompanion = ModifierCompanion.INSTANCE
        return when (caseId.toInt()) {
            0 -> {
                val modifier = arg1 as Modifier
                val state = arg0 as ObservableValue
                val content = arg3 as ComposableContent
                val renderer = arg2 as SlotRenderer
                val changed = arg5 as Int
                val composer = arg4 as ComposerImpl
                // The second argument is true unless the low two bits of changed are exactly 2.
                // For example, changed = 6 gives 6 and 3 = 2, so it is false, while changed = 3
                // gives true. When shouldExecute says no, the group is skipped as a whole.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var callback = composer.rememberedValue()
                    // The first composition stores a new callback; later passes reuse that same
                    // instance, so the modifier sees a stable lambda.
                    if (callback === empty) {
                        callback = StateCallback(state, 3)
                        composer.updateRememberedValue(callback)
                    }
                    val boxModifier = ModifierCallbacks.attach(modifier, callback as Function1<Any?, Unit>)
                    val measurePolicy = BoxLayout.measurePolicy(ComposeStatics.DefaultAlignment, true)
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, boxModifier)
                    // Emission order matters. The node is created, or the existing one reused,
                    // before its measure policy, composition locals and key hash are set. The
                    // modifier is set after commit and before the children run, so they attach
                    // under this node. end(true) then closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, measurePolicy, ComposeStatics.SetMeasurePolicy)
                    Updater.set(composer, localMap, ComposeStatics.SetCompositionLocals)
                    Updater.set(composer, compositeKeyHash, ComposeStatics.SetCompositeKeyHash)
                    Updater.commit(composer)
                    Updater.set(composer, materialized, ComposeStatics.SetModifier)
                    content.invoke(composer, 0)
                    // Second remembered slot, read after the children have composed. Slot
                    // positions depend on call order, so this order must stay the same on every
                    // pass.
                    var action = composer.rememberedValue()
                    if (action === empty) {
                        action = StateAction(state, 13)
                        composer.updateRememberedValue(action)
                    }
                    renderer.render(action as Function0<Unit>, composer, 6)
                    composer.end(true)
                } else {
                    // A skipped pass keeps the previously emitted node and its children.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val transition = arg1 as AnimatedTransition
                val animationSpec = arg0 as AnimationSpec
                val content = arg3 as ComposableContent
                val changed = arg5 as Int
                val composer = arg4 as ComposerImpl
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // When the transition is not seeking, the initial state is read once and
                    // cached until the transition instance changes. While seeking, it comes from
                    // ComposeOutlines.readInGroup instead.
                    val seeking = transition.isSeeking()
                    val transitionState = transition.transitionState
                    val initialState: Any?
                    if (!seeking) {
                        composer.startReplaceGroup(1666573488)
                        val transitionChanged = composer.changed(transition)
                        var remembered = composer.rememberedValue()
                        if (transitionChanged || remembered === empty) {
                            // Read the current state without registering a snapshot read.
                            val snapshot = Snapshots.currentThreadSnapshot()
                            val readObserver = snapshot?.readObserver()
                            // The non-observable snapshot keeps this read from registering, so a
                            // later change of the current state does not by itself refresh the
                            // cache. The finally block restores the previous snapshot and read
                            // observer even if the read throws.
                            val previous = Snapshots.makeCurrentNonObservable(snapshot)
                            try {
                                remembered = transitionState.currentState()
                            } finally {
                                Snapshots.restoreNonObservable(snapshot, previous, readObserver)
                            }
                            composer.updateRememberedValue(remembered)
                        }
                        composer.end(false)
                        initialState = remembered
                    } else {
                        initialState = ComposeOutlines.readInGroup(composer, 1666827533, false, transitionState)
                    }
                    composer.startReplaceGroup(1378811975)
                    // Maps states onto floats by equality with arg2. For example, with arg2 = B,
                    // an initial state A gives 0.0f and a target of B gives 1.0f, so the animation
                    // runs from 0 to 1.
                    val initialValue = if (initialState == arg2) 1.0f else 0.0f
                    composer.end(false)
                    val targetChanged = composer.changed(transition)
                    var targetState = composer.rememberedValue()
                    if (targetChanged || targetState === empty) {
                        // The derived target state is created once per transition instance and its
                        // value is reread on every pass.
                        targetState = DerivedStates.derivedStateOf(TransitionStateLambda(transition, 22))
                        composer.updateRememberedValue(targetState)
                    }
                    val target = (targetState as ReadableState).value
                    composer.startReplaceGroup(1378811975)
                    val targetValue = if (target == arg2) 1.0f else 0.0f
                    composer.end(false)
                    val segmentChanged = composer.changed(transition)
                    var segmentState = composer.rememberedValue()
                    if (segmentChanged || segmentState === empty) {
                        segmentState = DerivedStates.derivedStateOf(TransitionStateLambda(transition, 23))
                        composer.updateRememberedValue(segmentState)
                    }
                    // The segment is read, its value is not used.
                    (segmentState as ReadableState).value
                    composer.startReplaceGroup(955869654)
                    composer.end(false)
                    // The animation is built from the two floats, the stored spec and the float
                    // converter. Its instance keys the remembered layer block below.
                    val animation = TransitionAnimations.createTransitionAnimation(
                        transition, initialValue, targetValue, animationSpec, VectorConverters.FloatConverter, composer, 0
                    )
                    val animationChanged = composer.changed(animation)
                    var layerBlock = composer.rememberedValue()
                    // The layer block is rebuilt only when the animation instance changes, so the
                    // graphics layer keeps the same block otherwise.
                    if (animationChanged || layerBlock === empty) {
                        layerBlock = LayerBlock(animation, 21)
                        composer.updateRememberedValue(layerBlock)
                    }
                    val layerModifier = GraphicsLayers.graphicsLayer(modifierCompanion, layerBlock as Function1<Any?, Unit>)
                    val measurePolicy = BoxLayout.measurePolicy(ComposeStatics.DefaultAlignment, false)
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, layerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, measurePolicy, ComposeStatics.SetMeasurePolicy)
                    Updater.set(composer, localMap, ComposeStatics.SetCompositionLocals)
                    // Unlike branches 0 and 9, the key hash is applied only while a new node is
                    // being inserted.
                    if (composer.inserting) {
                        composer.apply(compositeKeyHash, ComposeStatics.SetCompositeKeyHash)
                    }
                    Updater.commit(composer)
                    Updater.set(composer, materialized, ComposeStatics.SetModifier)
                    // The content receives the target state from arg2 as its first argument.
                    content.invoke(arg2, composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val property = arg0 as KProperty0<*>
                val modifier = arg1 as Modifier
                val style = arg3 as ContentStyle
                val config = arg2 as ContentConfig
                // Forwards to BoundPropertyContent.content with arg4 as the composer. The flags
                // passed are updateChangedFlags(1), not arg5.
                BoundPropertyContent.content(
                    property, modifier, style, config, arg4 as Composer, RecomposeScopes.updateChangedFlags(1)
                )
                Unit
            }
            // Branches 3 to 8 cast the slots to each callee's parameter types. Each reads arg1
            // before arg0 and arg3 before arg2, which matches the general constructor's parameter
            // order.
            3 -> MobileEntitlementContentKt.entitlementBusyActionRow(arg1 as MobileEntitlementBusyAction, arg0 as ItemStyle, arg3 as IconSource, arg2 as Function1<Any?, Unit>, arg4 as Composer, arg5 as Int)
            4 -> PreferenceItemsKt.preferenceItemContent(arg1 as Function0<Unit>, arg0 as String, arg3 as Function1<Any?, Unit>, arg2 as ItemStyle, arg4 as Composer, arg5 as Int)
            5 -> RuleListScreenKt.ruleListItem(arg1 as Rule, arg0 as String, arg3 as Function1<Any?, Unit>, arg2 as Function0<Unit>, arg4 as Composer, arg5 as Int)
            // Not a composable call: here arg4 must be a Long and arg5 a Boolean.
            6 -> SenderForwardFilterScreenKt.updateForwardFilter(arg1 as SenderViewModel, arg0 as CoroutineScope, arg3 as AppSnackbarHostState, arg2 as String, arg4 as Long, arg5 as Boolean)
            7 -> SmsCodeRuleScreensKt.smsCodeRuleItem(arg1 as SmsCodeRule, arg0 as String, arg3 as Function0<Unit>, arg2 as Function0<Unit>, arg4 as Composer, arg5 as Int)
            8 -> StatusSettingsSectionKt.statusSettingsItem(arg1 as String, arg0 as String, arg3 as Function2<Any?, Any?, Unit>, arg2 as Function0<Unit>, arg4 as Composer, arg5 as Int)
            9 -> {
                val state = arg0 as ObservableValue
                val scope = arg1 as AnimationScope
                val transform = arg2 as ContentTransform
                val content = arg3 as ComposableContent
                val changed = arg5 as Int
                val composer = arg4 as ComposerImpl
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The layout lambda gets a bound reference to state.value rather than the
                    // value itself, together with the transform and the scope's animation.
                    val tagged = TagModifiers.tagged(modifierCompanion, "Container")
                    val valueProperty = state::value
                    // Requires the scope to be an AnimationScopeImpl; any other implementation
                    // fails the cast.
                    val animation = (scope as AnimationScopeImpl).animation
                    val containerModifier = ModifierLayouts.layoutWith(
                        tagged, ContainerModifierLambda(valueProperty, transform, animation, 0)
                    )
                    val measurePolicy = BoxLayout.measurePolicy(ComposeStatics.DefaultAlignment, true)
                    val compositeKeyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, containerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, measurePolicy, ComposeStatics.SetMeasurePolicy)
                    Updater.set(composer, localMap, ComposeStatics.SetCompositionLocals)
                    Updater.set(composer, compositeKeyHash, ComposeStatics.SetCompositeKeyHash)
                    Updater.commit(composer)
                    Updater.set(composer, materialized, ComposeStatics.SetModifier)
                    // Children run through invokeAndEnd with flags 0, instead of the separate
                    // content call and end(true) used in branch 0.
                    ComposeOutlines.invokeAndEnd(0, content, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Fallback for every case id not matched above, including negative bytes. It
                // builds a hoverable, clickable box from the handle state, controller, interaction
                // source and callbacks.
                val handleState = arg1 as HandleState
                val controller = arg0 as HandleController
                val interactionSource = arg3 as InteractionSource
                val callbacks = arg2 as HandleCallbacks
                val changed = arg5 as Int
                val composer = arg4 as ComposerImpl
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Modifiers wrap outward in this order: graphics layer, semantics, draw
                    // element, hoverable, pointer icon, then clickable.
                    val layered = GraphicsLayers.graphicsLayer(
                        modifierCompanion, HandleLayerBlock(handleState, controller, 17)
                    )
                    // The semantics block has no inputs, so it is created on first composition and
                    // never replaced.
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock === empty) {
                        semanticsBlock = SemanticsBlock(22)
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val hovered = HoverModifiers.hoverable(
                        SemanticsModifiers.semantics(layered, false, semanticsBlock as Function1<Any?, Unit>)
                            .then(DrawElement(HandleDrawBlock(handleState, controller, 5))),
                        interactionSource,
                        true
                    )
                    val withIcon = PointerIconModifiers.pointerHoverIcon(hovered, PointerIcons.Hand)
                    // The non-short-circuit or runs all three changed checks on every pass, which
                    // keeps slot positions aligned. handleState and callbacks are checked by
                    // instance, and controller by changed.
                    val inputsChanged = composer.changedInstance(handleState) or
                        composer.changed(controller) or
                        composer.changedInstance(callbacks)
                    var onClick = composer.rememberedValue()
                    // The click action captures all three inputs and is rebuilt whenever any of
                    // them changes.
                    if (inputsChanged || onClick === empty) {
                        onClick = HandleClickAction(handleState, controller, callbacks)
                        composer.updateRememberedValue(onClick)
                    }
                    BoxLayout.box(
                        Clickables.clickable(withIcon, interactionSource, null, false, null, onClick as Function0<Unit>, 508),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
