/*
 * Dispatches a two-argument call to one of 28 branches, chosen by the `kind` byte fixed at
 * construction, using up to three captured values held in `primaryArg`, `secondaryArg` and
 * `tertiaryArg`. Most branches treat `p1` as a composer and `p2` as an Int flag word. Those
 * branches either emit a layout node by hand or forward to a screen composable elsewhere in the
 * app. Emitting a node means creating or reusing it, setting its measure policy, local map, key
 * hash and modifier, running the children, then closing it. A few branches are plain callbacks:
 * kind 9 exports a log bundle, kind 14 launches an animation coroutine, and kinds 18 and 23 turn
 * scroll and drag deltas into updates of shared `Ref` holders. The constructors set `kind` and the
 * three slots once, and `invoke` casts them back per branch, so a slot holding the wrong type
 * fails with `ClassCastException` on the first call of that branch.
 */
package unnamed

import android.content.Context
import io.github.dalbetor.relay.contract.model.ForwardCommonConfig
import io.github.dalbetor.relay.ui.home.MainActivity
import io.github.dalbetor.relay.ui.home.appconfig.UsageStatsPermissionDialogKt
import io.github.dalbetor.relay.ui.home.overview.OverviewInfoCardsKt
import io.github.dalbetor.relay.ui.record.CodeRecordScreenKt
import io.github.dalbetor.relay.ui.sender.SenderConfigCardsKt
import io.github.dalbetor.relay.ui.sender.SenderTemplateDialogsKt
import io.github.dalbetor.relay.ui.sender.SenderTemplateEditorState
import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.smscode.runtime.common.diagnostics.LogBundleExporter
import io.github.dalbetor.smscode.runtime.common.diagnostics.RuntimeDiagnosticsConfig
import io.github.dalbetor.xposed.diagnostics.DiagnosticExportMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

// One shared Function2 body: kind selects which composable or callback this instance stands for,
// and the three args hold the values it captured.
class SwitchingComposeLambda : Function2<Any?, Any?, Any?> {
    /**
     * Each branch casts `p1` and `p2` for itself: the composable branches take a composer and an
     * Int flag word, while kinds 9, 14, 18 and 23 take data values. The result is `Unit` except in
     * the forwarding branches, which return whatever the called function returns.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These statics are read on every call before dispatch, so all branches share them.
        // `columnScope` is the receiver given to column content, and `emptySlot` is the marker
        // that remembered values are compared against by identity.
        val startArrangement: HorizontalArrangementSpec = LayoutArrangements.start
        val columnScope: ColumnContentScope = ColumnContentScope.instance
        val baseModifier: BaseModifier = BaseModifier.instance
        val emptySlot: UiStatics = ComposerSlots.emptySlot
        val nodeFactory: NodeFactory = LayoutNodeFactories.nodeFactory
        // `kind` is widened to Int here. Any value outside 0 to 26 falls through to the
        // hosted-content branch at the end, so a new kind needs its own case placed before `else`.
        return when (kind.toInt()) {
            // Builds a column that fills the width combined with `extraModifier`. It optionally
            // shows `leading` followed by an 8-unit spacer, then shows `content`, with both
            // lambdas running in the column scope.
            0 -> {
                val extraModifier = primaryArg as ExtraModifier
                val leading = secondaryArg as Function3<Any?, Any?, Any?, Any?>?
                val content = tertiaryArg as ComposableBlock
                val changed = p2 as Int
                // Only the low two bits of `changed` count here. For changed = 2, 2 and 3 = 2, so
                // `hasChanges` is false and the composer may skip. For changed = 0 or 3 the result
                // is not 2, so `hasChanges` is true.
                val hasChanges = (changed and 3) != 2
                val composer = p1 as UiComposerImpl
                // `shouldExecute` gets the lowest flag bit and `hasChanges`. When it returns
                // false, the else branch jumps to the group end and the node from the previous
                // pass stays as it was.
                if (composer.shouldExecute(changed and 1, hasChanges)) {
                    // The modifier chain is built inside out: fill-max-width combined with
                    // `extraModifier`, then a width range built from 80, then symmetric padding
                    // built from 4, then `wrap`.
                    val chipModifier = ModifierWrappers.wrap(
                        PaddingModifiers.paddingSymmetric(
                            SizeModifiers.widthRange(
                                ModifierCombinators.combine(SizeModifiers.fillMaxWidth, extraModifier),
                                80.0f, 0.0f, 2
                            ),
                            0.0f, 4.0f, 1
                        )
                    )
                    // On the first pass `rememberedValue` returns the `emptySlot` marker, so the
                    // semantics block is created and stored. Later passes reuse the stored block,
                    // since no input is checked.
                    var semanticsBlock = composer.rememberedValue()
                    if (semanticsBlock === emptySlot) {
                        semanticsBlock = SemanticsBlock(24.toByte())
                        composer.updateRememberedValue(semanticsBlock)
                    }
                    val modifier = SemanticsModifiers.semantics(chipModifier, false, semanticsBlock as Function1<Any?, Unit>)
                    val alignment: HorizontalAlignmentSpec = UiStatics.centerHorizontally
                    // The spaced arrangement puts 4 units between children, which are centered
                    // horizontally.
                    val policy: ColumnLayoutPolicy = ColumnPolicies.measurePolicy(
                        SpacedArrangement(4.0f, true, SpacingAlignmentLambda(2.toByte())),
                        alignment, composer, 48
                    )
                    // Every node-emitting branch keeps this order: read the key hash and local map
                    // and materialize the modifier before `startReusableNode`, then create or
                    // reuse the node, then run the setters, and only then emit the children.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap: LocalValueMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    composer.startReusableNode()
                    // `inserting` is true when this position is composed for the first time, so a
                    // fresh node comes from `nodeFactory`. Otherwise the existing node is reused
                    // and only the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, policy, UiStatics.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiStatics.setLocalMap)
                    NodeUpdater.set(composer, keyHash, UiStatics.setKeyHash)
                    NodeUpdater.updateKeyHash(composer)
                    NodeUpdater.set(composer, materialized, UiStatics.setModifier)
                    // Each branch opens its own keyed replace group, and the null branch opens an
                    // empty one. Toggling `leading` between null and non-null therefore changes
                    // only what sits inside that group.
                    if (leading != null) {
                        composer.startReplaceGroup(-381511032)
                        leading.invoke(columnScope, composer, 6)
                        // The 8-unit spacer is emitted only together with `leading`. Without it,
                        // `content` becomes the first child of the column.
                        SpacerLayout.spacer(composer, SizeModifiers.height(baseModifier, 8.0f))
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(-381406283)
                        composer.endGroup(false)
                    }
                    content.invoke(columnScope, composer, 6)
                    // `endGroup(true)` closes the node opened by `startReusableNode`. It has to
                    // come after `content` runs so that content's nodes become children of this
                    // column.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kinds 1, 3, 7, 8, 13 and 24 forward to another composable. They do not read `p2`;
            // they pass the fixed flag word built by `updateChangedFlags` from a constant instead.
            1 -> {
                val state = primaryArg as PanelState
                val onChange = secondaryArg as Function1<Any?, Unit>
                val onDismiss = tertiaryArg as Function0<Unit>
                PanelContent.render(state, onChange, onDismiss, p1 as UiComposer, ChangedFlags.updateChangedFlags(1))
                Unit
            }
            // Builds a box aligned top-start whose placement is passed through an on-placed block
            // that holds `state`. The children come from `content`.
            2 -> {
                val modifier = primaryArg as UiModifier
                val state = secondaryArg as MutableValue
                val content = tertiaryArg as ComposableBlock
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val composer = p1 as UiComposerImpl
                if (composer.shouldExecute(changed and 1, hasChanges)) {
                    // The on-placed block is remembered without an input check. It keeps the
                    // `MutableValue` captured on the first pass, even if a later instance of this
                    // lambda carries a different one.
                    var placedBlock = composer.rememberedValue()
                    if (placedBlock === emptySlot) {
                        placedBlock = StateUpdaterLambda(state, 0.toByte())
                        composer.updateRememberedValue(placedBlock)
                    }
                    val placedModifier = LayoutModifiers.onPlaced(modifier, placedBlock as Function1<Any?, Unit>)
                    val policy: LayoutMeasurePolicy = BoxLayouts.measurePolicy(UiStatics.topStartAlignment, true)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap: LocalValueMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, placedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, policy, UiStatics.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiStatics.setLocalMap)
                    NodeUpdater.set(composer, keyHash, UiStatics.setKeyHash)
                    NodeUpdater.updateKeyHash(composer)
                    NodeUpdater.set(composer, materialized, UiStatics.setModifier)
                    // Here the helper receives `content` and the node close together, whereas
                    // kinds 0, 4 and 12 call `content.invoke` and then `endGroup(true)`
                    // themselves.
                    ComposeHelpers.invokeContentAndEndNode(0, content, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Slots are read in the order the kind-3 constructor stored them: `content` in
            // `tertiaryArg`, `modifier` in `primaryArg` and `secondary` in `secondaryArg`.
            3 -> {
                val content = tertiaryArg as ComposableBlock
                val modifier = primaryArg as UiModifier
                val secondary = secondaryArg as ComposableBlock
                // `SlotLayouts.render` receives the three values in the order content, modifier,
                // secondary. It does not follow the slot order.
                SlotLayouts.render(content, modifier, secondary, p1 as UiComposer, ChangedFlags.updateChangedFlags(391))
                Unit
            }
            // Builds a plain column with top arrangement and start alignment, padded by the
            // caller's `PaddingSpec`, with `content` running in the column scope.
            4 -> {
                val modifier = primaryArg as UiModifier
                val padding = secondaryArg as PaddingSpec
                val content = tertiaryArg as ComposableBlock
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val composer = p1 as UiComposerImpl
                if (composer.shouldExecute(changed and 1, hasChanges)) {
                    // The padding is applied to the caller's modifier before materializing, so it
                    // sits inside whatever that modifier already holds.
                    val paddedModifier = PaddingModifiers.paddingValues(modifier, padding)
                    val policy: ColumnLayoutPolicy = ColumnPolicies.measurePolicy(LayoutArrangements.top, UiStatics.startAlignment, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap: LocalValueMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, paddedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, policy, UiStatics.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiStatics.setLocalMap)
                    NodeUpdater.set(composer, keyHash, UiStatics.setKeyHash)
                    NodeUpdater.updateKeyHash(composer)
                    NodeUpdater.set(composer, materialized, UiStatics.setModifier)
                    content.invoke(columnScope, composer, 6)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Builds an outer row sized from its max intrinsic height, with a height range built
            // from 32 and the caller's padding. Inside sit a zero-width spacer, an inner weighted
            // row holding `content`, and another zero-width spacer. Both rows center their
            // children vertically.
            5 -> {
                val padding = primaryArg as PaddingSpec
                val arrangement = secondaryArg as RowArrangement
                val content = tertiaryArg as ComposableBlock
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val composer = p1 as UiComposerImpl
                if (composer.shouldExecute(changed and 1, hasChanges)) {
                    val rowModifier = PaddingModifiers.paddingValues(
                        SizeModifiers.heightRange(IntrinsicModifiers.intrinsicHeight(baseModifier, IntrinsicSizeKind.Max), 0.0f, 32.0f, 1),
                        padding
                    )
                    val centerVertically: VerticalAlignmentSpec = UiStatics.centerVertically
                    val rowPolicy: RowLayoutPolicy = RowPolicies.measurePolicy(arrangement, centerVertically, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap: LocalValueMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The four setters are kept in locals because the inner node below uses the
                    // same ones.
                    val setMeasurePolicy: NodeSetter = UiStatics.setMeasurePolicy
                    NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
                    val setLocalMap: NodeSetter = UiStatics.setLocalMap
                    NodeUpdater.set(composer, localMap, setLocalMap)
                    val setKeyHash: NodeSetter = UiStatics.setKeyHash
                    NodeUpdater.set(composer, keyHash, setKeyHash)
                    NodeUpdater.updateKeyHash(composer)
                    val setModifier: NodeSetter = UiStatics.setModifier
                    NodeUpdater.set(composer, materialized, setModifier)
                    // Both zero-width spacers live in their own keyed replace groups. They are
                    // children of the outer row because they are emitted before the inner node
                    // opens and after it closes.
                    composer.startReplaceGroup(1940381975)
                    SpacerLayout.spacer(composer, SizeModifiers.width(baseModifier, 0.0f))
                    composer.endGroup(false)
                    // The weight is 1.0 coerced to at most `Float.MAX_VALUE`, which leaves it at
                    // 1.0. The second argument, `true`, is passed as is.
                    val weight = WeightModifier(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val innerPolicy: RowLayoutPolicy = RowPolicies.measurePolicy(startArrangement, centerVertically, composer, 54)
                    val innerKeyHash = composer.compoundKeyHash.hashCode()
                    val innerLocalMap: LocalValueMap = composer.currentLocalMap()
                    val innerMaterialized = ModifierMaterializer.materialize(composer, weight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, innerPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, innerLocalMap, setLocalMap)
                    // For the inner node, setting the key hash and updating it go through
                    // `applyKeyHash` with the hash read before that node's `startReusableNode`.
                    ComposeHelpers.applyKeyHash(innerKeyHash, composer, setKeyHash, composer)
                    NodeUpdater.set(composer, innerMaterialized, setModifier)
                    // `content` is invoked with only the composer and 0, without the scope
                    // receiver that the column branches pass along with 6.
                    content.invoke(composer, 0)
                    // This `endGroup(true)` closes the inner row. The one further down closes the
                    // outer row after the trailing spacer, so swapping them would move the spacer
                    // out of the outer row.
                    composer.endGroup(true)
                    composer.startReplaceGroup(1941196407)
                    SpacerLayout.spacer(composer, SizeModifiers.width(baseModifier, 0.0f))
                    composer.endGroup(false)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Kinds 6, 10, 11, 17, 21, 22 and 26 forward `p1` and `p2` unchanged, together with
            // the three casted slots, and return the callee's result.
            6 -> CodeRecordScreenKt.smsRecordContent(
                primaryArg as String, secondaryArg as Map<*, *>, tertiaryArg as SmsMsg, p1 as UiComposer, p2 as Int
            )
            7 -> {
                val contentHost = primaryArg as ContentHost
                val controller = secondaryArg as HostController
                val content = tertiaryArg as ComposableBlock
                // The host receives `controller` and `content`, plus a fixed flag word in place of
                // `p2`.
                contentHost.host(controller, content, p1 as UiComposer, ChangedFlags.updateChangedFlags(521))
                Unit
            }
            8 -> {
                val modifier = primaryArg as UiModifier
                val containerState = secondaryArg as ContainerState
                val content = tertiaryArg as ComposableBlock
                // The container gets modifier, state and content in slot order, with a fixed flag
                // word.
                ContainerLayouts.container(modifier, containerState, content, p1 as UiComposer, ChangedFlags.updateChangedFlags(449))
                Unit
            }
            // Kind 9 is not a composable. `p1` is the target `File` and `p2` a `List`, passed with
            // the export mode, context and diagnostics config, and the exporter's result is
            // returned as is.
            9 -> LogBundleExporter.exportToFile(
                primaryArg as DiagnosticExportMode, secondaryArg as Context, tertiaryArg as RuntimeDiagnosticsConfig,
                p1 as File, p2 as List<*>
            )
            10 -> MainActivity.stateDialogContent(
                primaryArg as Context, secondaryArg as MutableValue, tertiaryArg as MutableValue, p1 as UiComposer, p2 as Int
            )
            11 -> MainActivity.activityContent(
                primaryArg as MainActivity, secondaryArg as Context, tertiaryArg as MutableValue, p1 as UiComposer, p2 as Int
            )
            // Builds a vertically scrolling column driven by `scrollPosition`, with `content`
            // running in the column scope.
            12 -> {
                val modifier = primaryArg as UiModifier
                val scrollPosition = secondaryArg as ScrollPosition
                val content = tertiaryArg as ComposableBlock
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val executeFlag = changed and 1
                val composer = p1 as UiComposerImpl
                if (composer.shouldExecute(executeFlag, hasChanges)) {
                    // The order matters: symmetric padding built from 8 comes first, then the max
                    // intrinsic height, then the scroll. The padding therefore belongs to the
                    // scrolled element's own bounds.
                    val scrollModifier = ScrollModifiers.verticalScroll(
                        IntrinsicModifiers.intrinsicHeight(PaddingModifiers.paddingSymmetric(modifier, 0.0f, 8.0f, 1), IntrinsicSizeKind.Max),
                        scrollPosition, false, 14
                    )
                    val policy: ColumnLayoutPolicy = ColumnPolicies.measurePolicy(LayoutArrangements.top, UiStatics.startAlignment, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap: LocalValueMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, scrollModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, policy, UiStatics.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiStatics.setLocalMap)
                    NodeUpdater.set(composer, keyHash, UiStatics.setKeyHash)
                    NodeUpdater.updateKeyHash(composer)
                    NodeUpdater.set(composer, materialized, UiStatics.setModifier)
                    content.invoke(columnScope, composer, 6)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val palette = primaryArg as ColorPalette
                val typeScale = secondaryArg as TypeScale
                val content = tertiaryArg as ComposableBlock
                // `palette` and `typeScale` wrap `content` as a theme, with a fixed flag word in
                // place of `p2`.
                ThemeWrapper.theme(palette, typeScale, content, p1 as UiComposer, ChangedFlags.updateChangedFlags(385))
                Unit
            }
            // `p1` is the target Float. Each call launches its own coroutine in `scope` that runs
            // `AnimateToJob` with that target, the animation target and the float state, and
            // returns without waiting for it.
            14 -> {
                val scope = primaryArg as CoroutineScope
                val animationTarget = secondaryArg as AnimationTarget
                val floatState = tertiaryArg as MutableFloatValue
                val target = p1 as Float
                scope.launch(block = AnimateToJob(target, animationTarget, floatState, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            // Draws a 28-unit sidebar icon whose label text follows the current sidebar state.
            15 -> {
                val sidebar = primaryArg as SidebarState
                val expandedLabel = secondaryArg as String
                val collapsedLabel = tertiaryArg as String
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val executeFlag = changed and 1
                val composer = p1 as UiComposerImpl
                if (composer.shouldExecute(executeFlag, hasChanges)) {
                    val sidebarDimension = SidebarDefaults.dimension
                    val iconModifier = SizeModifiers.size(baseModifier, 28.0f)
                    var icon: VectorIcon? = SidebarIcons.sidebarIcon
                    // The icon is built on first use and cached for later calls.
                    if (icon == null) {
                        // The path coordinates below stay between about 122 and 1102, inside the
                        // 1224 values given to the builder.
                        val builder = VectorIconBuilder("Sidebar", 24.0f, 24.0f, 1224.0f, 1224.0f, 0L, 0, false, 224)
                        builder.addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1224.0f, PathDefaults.emptyPath)
                        val close: PathClose = PathClose.instance
                        // The list holds six subpaths. Each one starts with `PathMove` and ends
                        // with the same shared close instance, and they are drawn in list order.
                        val pathNodes = listOf<PathCommand>(
                            PathMove(1001.2f, 199.5f),
                            PathCurve(1054.5f, 226.4f, 1081.4f, 279.7f),
                            PathCurve(1095.1f, 306.8f, 1098.5f, 344.8f),
                            PathCurve(1101.8f, 382.8f, 1101.8f, 471.9f),
                            PathVerticalLine(752.1f),
                            PathCurve(1101.8f, 841.2f, 1098.5f, 879.2f),
                            PathCurve(1095.1f, 917.2f, 1081.4f, 944.3f),
                            PathCurve(1054.5f, 997.6f, 1001.2f, 1024.5f),
                            PathCurve(974.1f, 1038.2f, 936.1f, 1041.6f),
                            PathCurve(898.1f, 1044.9f, 809.0f, 1044.9f),
                            PathHorizontalLine(415.0f),
                            PathCurve(325.9f, 1044.9f, 287.4f, 1041.6f),
                            PathCurve(248.9f, 1038.2f, 221.9f, 1024.5f),
                            PathCurve(169.6f, 997.6f, 141.6f, 944.3f),
                            PathCurve(128.1f, 917.2f, 125.1f, 879.2f),
                            PathCurve(122.2f, 841.2f, 122.2f, 752.1f),
                            PathVerticalLine(471.9f),
                            PathCurve(122.2f, 382.8f, 125.1f, 344.8f),
                            PathCurve(128.1f, 306.8f, 141.6f, 279.7f),
                            PathCurve(169.6f, 226.4f, 221.9f, 199.5f),
                            PathCurve(248.9f, 185.8f, 287.4f, 182.4f),
                            PathCurve(325.9f, 179.1f, 415.0f, 179.1f),
                            PathHorizontalLine(809.0f),
                            PathCurve(898.1f, 179.1f, 936.1f, 182.4f),
                            PathCurve(974.1f, 185.8f, 1001.2f, 199.5f),
                            close,
                            PathMove(263.7f, 275.6f),
                            PathCurve(234.7f, 291.6f, 218.7f, 320.7f),
                            PathCurve(211.2f, 335.7f, 209.3f, 357.4f),
                            PathCurve(207.5f, 379.1f, 207.5f, 429.8f),
                            PathVerticalLine(793.3f),
                            PathCurve(207.5f, 844.8f, 209.3f, 866.1f),
                            PathCurve(211.2f, 887.4f, 218.7f, 902.4f),
                            PathCurve(235.5f, 933.4f, 263.7f, 947.4f),
                            PathCurve(278.8f, 955.0f, 300.5f, 956.8f),
                            PathCurve(322.2f, 958.6f, 372.9f, 958.6f),
                            PathHorizontalLine(521.0f),
                            PathVerticalLine(264.4f),
                            PathHorizontalLine(372.9f),
                            PathCurve(322.2f, 264.4f, 300.5f, 266.3f),
                            PathCurve(278.8f, 268.1f, 263.7f, 275.6f),
                            close,
                            PathMove(445.6f, 830.9f),
                            PathVerticalLine(857.3f),
                            PathCurve(445.6f, 871.1f, 438.1f, 878.6f),
                            PathCurve(430.7f, 886.0f, 416.8f, 886.0f),
                            PathHorizontalLine(316.5f),
                            PathCurve(304.3f, 886.0f, 295.6f, 879.5f),
                            PathCurve(286.8f, 872.9f, 286.8f, 859.1f),
                            PathVerticalLine(829.1f),
                            PathCurve(286.8f, 815.2f, 295.6f, 808.7f),
                            PathCurve(304.3f, 802.2f, 316.5f, 802.2f),
                            PathHorizontalLine(416.8f),
                            PathCurve(430.7f, 802.2f, 438.1f, 810.0f),
                            PathCurve(445.6f, 817.9f, 445.6f, 830.9f),
                            close,
                            PathMove(606.4f, 958.6f),
                            PathHorizontalLine(850.2f),
                            PathCurve(901.7f, 958.6f, 923.0f, 956.8f),
                            PathCurve(944.3f, 955.0f, 960.3f, 947.4f),
                            PathCurve(974.3f, 939.9f, 986.0f, 928.6f),
                            PathCurve(997.7f, 917.3f, 1004.4f, 902.4f),
                            PathCurve(1011.9f, 887.4f, 1013.7f, 866.1f),
                            PathCurve(1015.5f, 844.8f, 1015.5f, 793.3f),
                            PathVerticalLine(429.8f),
                            PathCurve(1015.5f, 379.1f, 1013.7f, 357.4f),
                            PathCurve(1011.9f, 335.7f, 1004.4f, 320.7f),
                            PathCurve(991.1f, 292.4f, 960.3f, 275.6f),
                            PathCurve(944.3f, 268.1f, 923.0f, 266.3f),
                            PathCurve(901.7f, 264.4f, 850.2f, 264.4f),
                            PathHorizontalLine(606.4f),
                            close,
                            PathMove(445.6f, 685.8f),
                            PathVerticalLine(712.2f),
                            PathCurve(445.6f, 726.0f, 438.1f, 733.4f),
                            PathCurve(430.7f, 740.9f, 416.8f, 740.9f),
                            PathHorizontalLine(316.5f),
                            PathCurve(304.3f, 740.9f, 295.6f, 734.4f),
                            PathCurve(286.8f, 727.9f, 286.8f, 713.9f),
                            PathVerticalLine(684.0f),
                            PathCurve(286.8f, 670.2f, 295.6f, 663.6f),
                            PathCurve(304.3f, 657.0f, 316.5f, 657.0f),
                            PathHorizontalLine(416.8f),
                            PathCurve(430.7f, 657.0f, 438.1f, 664.9f),
                            PathCurve(445.6f, 672.7f, 445.6f, 685.8f),
                            close,
                            PathMove(445.6f, 541.7f),
                            PathVerticalLine(568.0f),
                            PathCurve(445.6f, 581.9f, 438.1f, 589.4f),
                            PathCurve(430.7f, 596.9f, 416.8f, 596.9f),
                            PathHorizontalLine(316.5f),
                            PathCurve(304.3f, 596.9f, 295.6f, 590.3f),
                            PathCurve(286.8f, 583.7f, 286.8f, 569.9f),
                            PathVerticalLine(539.9f),
                            PathCurve(286.8f, 526.0f, 295.6f, 519.4f),
                            PathCurve(304.3f, 512.8f, 316.5f, 512.8f),
                            PathHorizontalLine(416.8f),
                            PathCurve(430.7f, 512.8f, 438.1f, 520.8f),
                            PathCurve(445.6f, 528.7f, 445.6f, 541.7f),
                            close
                        )
                        // The whole path is filled with one solid color; the remaining arguments
                        // are passed through as given.
                        VectorIconBuilder.addPath(
                            builder, pathNodes, 0, SolidFill(GraphicsUtils.color(4278190080L)), 1.0f, null, 0.0f, 0.0f,
                            0, 0, 0.0f, 16356
                        )
                        // `clearGroup` ends the group opened by `addGroup`, so the path added
                        // above belongs to that group before `build`.
                        builder.clearGroup()
                        icon = builder.build()
                        SidebarIcons.sidebarIcon = icon
                    }
                    // At this point `icon` is non-null, either from the cache or just built. The
                    // label is `expandedLabel` only when the sidebar value equals `Expanded`; any
                    // other value gives `collapsedLabel`. The tint is the content color of the
                    // palette read through `localPalette`.
                    IconView.icon(
                        icon,
                        if ((sidebar.valueState.value as SidebarValue) == SidebarValue.Expanded) expandedLabel else collapsedLabel,
                        iconModifier,
                        (composer.consume(PaletteLocals.localPalette) as ColorPalette).contentColor(),
                        composer, 384, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Draws a box tagged with layout id "indicator", filled with the indicator color in
            // `shape`, with a layer block driven by `animated`.
            16 -> {
                val animated = primaryArg as AnimatedValue
                val colors = secondaryArg as IndicatorColors
                val shape = tertiaryArg as ShapeSpec
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val executeFlag = changed and 1
                val composer = p1 as UiComposerImpl
                if (composer.shouldExecute(executeFlag, hasChanges)) {
                    val idModifier = LayoutIdModifiers.layoutId(baseModifier, "indicator")
                    // Unlike the remembered blocks in kinds 0 and 2, this offset block is rebuilt
                    // whenever `composer.changed` reports that `animated` differs from the
                    // previous pass. The layer therefore reads from the current animated value.
                    val animatedChanged = composer.changed(animated)
                    var offsetBlock = composer.rememberedValue()
                    if (animatedChanged || offsetBlock === emptySlot) {
                        offsetBlock = OffsetLambda(animated, 3.toByte())
                        composer.updateRememberedValue(offsetBlock)
                    }
                    BoxLayouts.box(
                        BackgroundModifiers.background(
                            GraphicsUtils.layerBlock(idModifier, offsetBlock as Function1<Any?, Unit>),
                            colors.indicatorColor, shape
                        ),
                        composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Forwards an icon and two strings to the overview info card content.
            17 -> OverviewInfoCardsKt.infoCardContent(
                primaryArg as VectorIcon, secondaryArg as String, tertiaryArg as String, p1 as UiComposer, p2 as Int
            )
            // `p1` is an absolute drag position. `consumedTotal` is shared across calls and holds
            // how much of the drag has already been dispatched and consumed.
            18 -> {
                val consumedTotal = primaryArg as Ref.FloatRef
                val handler = secondaryArg as ScrollHandler
                val dragScope = tertiaryArg as ScrollDragScope
                val position = p1 as Float
                // Only the part not yet consumed is dispatched. With `consumedTotal` = 10 and
                // position 25, the delta is 15, which `reverseIfNeeded` may flip before it is
                // turned into an offset.
                val offset = handler.toOffset(handler.reverseIfNeeded(position - consumedTotal.element))
                val scopeHandler = dragScope.handler
                val consumed = handler.reverseIfNeeded(
                    handler.offsetToFloat(scopeHandler.dispatchScroll(scopeHandler.scrollSource, offset, 1))
                )
                // The consumed amount is flipped back into position direction first. If 12 of the
                // 15 was consumed, `consumedTotal` becomes 22, so a next position of 30 dispatches
                // 8.
                consumedTotal.element += consumed
                Unit
            }
            // Shows the model content with fade in and fade out while `text` is non-empty; an
            // empty string hides it.
            19 -> {
                val text = primaryArg as String
                val model = secondaryArg as ContentModel
                val state = tertiaryArg as MutableValue
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val executeFlag = changed and 1
                val composer = p1 as UiComposerImpl
                if (composer.shouldExecute(executeFlag, hasChanges)) {
                    // The inner content lambda, which holds `model` and `state`, goes through
                    // `ComposableLambdas.remember` under a fixed key so the same block is kept
                    // across passes.
                    VisibilityAnimations.animatedVisibility(
                        text.length > 0, null, FadeTransitions.fadeIn(null, 0.0f, 3), FadeTransitions.fadeOut(null, 0.0f, 3), null,
                        ComposableLambdas.remember(-1426389937, ContentLambda(model, state, 16.toByte()), composer),
                        composer, 200064, 18
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Builds one node with a remembered coroutine scope, a layout state and a measure
            // policy, and lays out `content` and `trailing` through that policy at minimum
            // intrinsic width.
            20 -> {
                val content = primaryArg as Function2<*, *, *>
                val trailing = tertiaryArg as ComposableBlock
                val config = secondaryArg as LayoutConfig
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val executeFlag = changed and 1
                val composer = p1 as UiComposerImpl
                if (composer.shouldExecute(executeFlag, hasChanges)) {
                    // Three values are remembered in sequence: a scope, a layout state built from
                    // that scope and `config`, and a policy built from that state. Each is created
                    // only on the first pass, so `config` is read once and later values do not
                    // reach `layoutState`.
                    var scopeSlot = composer.rememberedValue()
                    if (scopeSlot === emptySlot) {
                        scopeSlot = EffectHelpers.createScope(EmptyCoroutineContext, composer)
                        composer.updateRememberedValue(scopeSlot)
                    }
                    val scope = scopeSlot as CoroutineScope
                    var layoutStateSlot = composer.rememberedValue()
                    if (layoutStateSlot === emptySlot) {
                        layoutStateSlot = ScopedLayoutState(scope, config)
                        composer.updateRememberedValue(layoutStateSlot)
                    }
                    val layoutState = layoutStateSlot as ScopedLayoutState
                    val minSize = IntrinsicSizeKind.Min
                    val modifier = IntrinsicModifiers.minIntrinsicWidth(baseModifier)
                    // `content` and `trailing` are merged into one block in that order, so
                    // content's children are emitted first.
                    val contents = listOf<Function2<*, *, *>>(content, trailing)
                    val contentList = ContentListLambda(contents, 22.toByte())
                    val combined = ComposableBlock(1271844412, true, contentList)
                    var policySlot = composer.rememberedValue()
                    if (policySlot === emptySlot) {
                        policySlot = ScopedMeasurePolicy(layoutState)
                        composer.updateRememberedValue(policySlot)
                    }
                    // The remembered policy is cast to `LayoutMeasurePolicy`, which requires
                    // `ScopedMeasurePolicy` to be one.
                    val policy = policySlot as LayoutMeasurePolicy
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap: LocalValueMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, policy, UiStatics.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiStatics.setLocalMap)
                    NodeUpdater.set(composer, keyHash, UiStatics.setKeyHash)
                    NodeUpdater.updateKeyHash(composer)
                    NodeUpdater.set(composer, materialized, UiStatics.setModifier)
                    ComposeHelpers.invokeContentAndEndNode(0, combined, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            21 -> SenderConfigCardsKt.configRowContent(
                primaryArg as String, secondaryArg as String, tertiaryArg as String, p1 as UiComposer, p2 as Int
            )
            22 -> SenderTemplateDialogsKt.templateEditorContent(
                primaryArg as Function1<Any?, Unit>, secondaryArg as ForwardCommonConfig, tertiaryArg as SenderTemplateEditorState,
                p1 as UiComposer, p2 as Int
            )
            // A drag step for a text selection handle. `dragTotal` accumulates the drag across
            // calls, while `startOffset` stays fixed during the gesture.
            23 -> {
                val dragTotal = primaryArg as Ref.LongRef
                val selection = secondaryArg as SelectionController
                val startOffset = tertiaryArg as Ref.LongRef
                val change = p1 as InputChange
                val dragAmount = p2 as PackedOffset
                // The accumulated drag and the step are packed `Long` values, combined through
                // `PackedOffset.plus`.
                dragTotal.element = PackedOffset.plus(dragTotal.element, dragAmount.packedValue)
                val total = dragTotal.element
                // The cursor handle goes to `startOffset` plus the full drag so far. For example,
                // a start of (100,50) and two steps of (5,0) place it at (110,50).
                selection.updateHandlePosition(HandleKind.Cursor, PackedOffset.plus(startOffset.element, total))
                // The input change is consumed and haptic feedback is requested only when
                // `updateState` reports a change. With no haptic handler, the change is still
                // consumed.
                if (selection.updateState(selection.currentState())) {
                    change.consume()
                    val haptics = selection.hapticHandler
                    if (haptics != null) {
                        (haptics as HapticPerformer).perform(9)
                    }
                }
                Unit
            }
            24 -> {
                val restorer = primaryArg as StateRestorer
                val values = secondaryArg as Array<Any?>
                val onRestore = tertiaryArg as Function1<Any?, Any?>
                // The restorer receives the saved values and the restore callback, with a fixed
                // flag word in place of `p2`.
                restorer.restore(values, onRestore, p1 as UiComposer, ChangedFlags.updateChangedFlags(513))
                Unit
            }
            // Builds a time input row: an hour field, a separator and a minute field. `timeState`
            // may be null.
            25 -> {
                val timeState = primaryArg as TimeInputState?
                val colors = secondaryArg as TimeInputColors
                val onChange = tertiaryArg as Function0<Unit>
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val executeFlag = changed and 1
                val composer = p1 as UiComposerImpl
                if (composer.shouldExecute(executeFlag, hasChanges)) {
                    // The row uses start arrangement and top alignment. All three children are
                    // emitted inside this one node, which the `endGroup(true)` at the end closes.
                    val rowPolicy: RowLayoutPolicy = RowPolicies.measurePolicy(startArrangement, UiStatics.topAlignment, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap: LocalValueMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, baseModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, UiStatics.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiStatics.setLocalMap)
                    NodeUpdater.set(composer, keyHash, UiStatics.setKeyHash)
                    NodeUpdater.updateKeyHash(composer)
                    NodeUpdater.set(composer, materialized, UiStatics.setModifier)
                    val hourModifier = SizeModifiers.sizeOf(baseModifier, 96.0f, 80.0f)
                    // Each key handler is remembered separately and rebuilt when `changedInstance`
                    // sees a different `timeState` instance. The handlers are told apart by tags
                    // 0, 1 and 2.
                    val hourStateChanged = composer.changedInstance(timeState)
                    var hourKeyHandler = composer.rememberedValue()
                    if (hourStateChanged || hourKeyHandler === emptySlot) {
                        hourKeyHandler = TimeFieldKeyHandler(timeState, 0.toByte())
                        composer.updateRememberedValue(hourKeyHandler)
                    }
                    // When `timeState` is null, the focus requester is left out and the plain base
                    // modifier is chained instead.
                    TimeInputFields.timeField(
                        KeyEventModifiers.onPreviewKey(hourModifier, hourKeyHandler as Function1<Any?, Unit>)
                            .then(if (timeState != null) FocusModifiers.focusRequester(baseModifier, timeState.hourFocus) else baseModifier),
                        TimeInputFields.hourValue(timeState), timeState, 0,
                        TimeInputFields.fieldColors(colors, composer), onChange, composer, 196608
                    )
                    // A 24 by 80 separator sits between two 96 by 80 fields.
                    TimeInputFields.separator(SizeModifiers.sizeOf(baseModifier, 24.0f, 80.0f), composer, 0)
                    val minuteModifier = SizeModifiers.sizeOf(baseModifier, 96.0f, 80.0f)
                    val minutePreviewChanged = composer.changedInstance(timeState)
                    var minutePreviewHandler = composer.rememberedValue()
                    if (minutePreviewChanged || minutePreviewHandler === emptySlot) {
                        minutePreviewHandler = TimeFieldKeyHandler(timeState, 1.toByte())
                        composer.updateRememberedValue(minutePreviewHandler)
                    }
                    // The minute field gets both a preview key handler and a key handler, whereas
                    // the hour field gets only a preview handler.
                    val minuteKeyModifier = KeyEventModifiers.onPreviewKey(minuteModifier, minutePreviewHandler as Function1<Any?, Unit>)
                    val minuteKeyChanged = composer.changedInstance(timeState)
                    var minuteKeyHandler = composer.rememberedValue()
                    if (minuteKeyChanged || minuteKeyHandler === emptySlot) {
                        minuteKeyHandler = TimeFieldKeyHandler(timeState, 2.toByte())
                        composer.updateRememberedValue(minuteKeyHandler)
                    }
                    // The minute value falls back to 0 when `timeState` or its time is null. Field
                    // index 1 marks it apart from the hour field's 0.
                    TimeInputFields.timeField(
                        KeyInputModifiers.onKey(minuteKeyModifier, minuteKeyHandler as Function1<Any?, Unit>)
                            .then(if (timeState != null) FocusModifiers.focusRequester(baseModifier, timeState.minuteFocus) else baseModifier),
                        timeState?.time?.getMinute() ?: 0, timeState, 1,
                        TimeInputFields.fieldColors(colors, composer), onChange, composer, 196608
                    )
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Forwards the two callbacks and the dialog state to the usage stats permission dialog
            // content.
            26 -> UsageStatsPermissionDialogKt.permissionDialogContent(
                primaryArg as Function0<Unit>, secondaryArg as Function0<Unit>, tertiaryArg as MutableValue,
                p1 as UiComposer, p2 as Int
            )
            else -> {
                // Reached for every kind not matched above. It starts two launched effects for
                // `hosted` and then hosts `content` under `hosted`'s controller.
                val hosted = primaryArg as HostedContent
                val contentHost = secondaryArg as ContentHost
                val content = tertiaryArg as ComposableBlock
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val executeFlag = changed and 1
                val composer = p1 as UiComposerImpl
                if (composer.shouldExecute(executeFlag, hasChanges)) {
                    val controller = hosted.controller
                    // `changedInstance` is called once per remembered effect, because each
                    // remember block checks `hosted` on its own.
                    val hostedChanged = composer.changedInstance(hosted)
                    var firstEffect = composer.rememberedValue()
                    if (hostedChanged || firstEffect === emptySlot) {
                        firstEffect = HostEffect(hosted, null, 0.toByte())
                        composer.updateRememberedValue(firstEffect)
                    }
                    val firstEffectBlock = firstEffect as Function2<Any?, Any?, Any?>
                    val hostClass: Class<*> = HostController.hostClass
                    // Each effect is launched with `controller` as its key argument. The second
                    // effect differs from the first only in its tag, 1 instead of 0.
                    EffectHelpers.launchedEffect(composer, controller, firstEffectBlock)
                    val hostedChangedAgain = composer.changedInstance(hosted)
                    var secondEffect = composer.rememberedValue()
                    if (hostedChangedAgain || secondEffect === emptySlot) {
                        secondEffect = HostEffect(hosted, null, 1.toByte())
                        composer.updateRememberedValue(secondEffect)
                    }
                    EffectHelpers.launchedEffect(composer, controller, secondEffect as Function2<Any?, Any?, Any?>)
                    // Hosting uses a fixed flag word of 520 rather than `p2`.
                    contentHost.host(controller, content, composer, 520)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * Selects the branch in `invoke`: values 0 to 26 have their own case, and any other value goes
     * to the final branch. It is set only in the constructors.
     */
    @JvmField
    val kind: Byte
    /**
     * The three slots are untyped, and what each holds depends on `kind`. The constructors for
     * kinds 3 and 20 fill them in a different order than their parameter lists.
     */
    @JvmField
    val primaryArg: Any?
    @JvmField
    val secondaryArg: Any?
    @JvmField
    val tertiaryArg: Any?

    constructor(size: Float, timeState: TimeInputState?, colors: TimeInputColors, onChange: Function0<*>) : super() {
        // Kind 25: `timeState` goes to `primaryArg`, where branch 25 reads it as nullable,
        // followed by the colors and the change callback.
        this.kind = 25
        this.primaryArg = timeState
        this.secondaryArg = colors
        this.tertiaryArg = onChange
    }

    /**
     * Kind 3: `content` is stored in `tertiaryArg` and `modifier` in `primaryArg`, matching the
     * reads in branch 3.
     */
    constructor(content: ComposableBlock, modifier: UiModifier, secondary: ComposableBlock, flags: Int) : super() {
        this.kind = 3
        this.tertiaryArg = content
        this.primaryArg = modifier
        this.secondaryArg = secondary
    }

    /**
     * Kind 5: padding, arrangement and content fill the slots in order.
     */
    constructor(padding: PaddingSpec, arrangement: RowArrangement, firstValue: Long, content: ComposableBlock, secondValue: Long) : super() {
        this.kind = 5
        this.primaryArg = padding
        this.secondaryArg = arrangement
        this.tertiaryArg = content
    }

    /**
     * General constructor: the caller chooses `kind` and must supply slot values whose types match
     * that branch's casts.
     */
    constructor(obj: Any?, obj2: Any?, obj3: Any?, kind: Byte) : super() {
        this.kind = kind
        this.primaryArg = obj
        this.secondaryArg = obj2
        this.tertiaryArg = obj3
    }

    /**
     * Same as above, but with the third slot typed as a function.
     */
    constructor(obj: Any?, obj2: Any?, function: Function<*>, flags: Int, kind: Byte) : super() {
        this.kind = kind
        this.primaryArg = obj
        this.secondaryArg = obj2
        this.tertiaryArg = function
    }

    /**
     * Kind 20: `trailing` goes to `tertiaryArg` and `config` to `secondaryArg`, matching the reads
     * in branch 20.
     */
    constructor(content: Function2<*, *, *>, trailing: ComposableBlock, config: LayoutConfig) : super() {
        this.kind = 20
        this.primaryArg = content
        this.tertiaryArg = trailing
        this.secondaryArg = config
    }
}
