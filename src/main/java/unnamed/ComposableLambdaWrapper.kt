/*
 * Dispatches one two-argument callable to one of twenty-nine numbered bodies or a fallback, chosen
 * by the byte in `$id`, so a single class can stand in for many small composable or callback
 * lambdas. Each instance carries two captured values, `$arg1` and `$arg2`, which the selected
 * branch casts to the types it expects. The call's own p1 and p2 supply the composer and changed
 * flags, or other per-call values such as a canvas, a scroll position or a menu. Most composable
 * branches share one gate: they decode the flags, ask the composer whether to run, and otherwise
 * skip to the end of the group. A mismatch between the id and the captured types shows up only as
 * a ClassCastException when invoke runs.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

import io.github.dalbetor.relay.backup.RelayBackupManager
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.ui.home.settings.backupInspectionContent
import io.github.dalbetor.relay.ui.home.settings.backupListContent
import io.github.dalbetor.relay.ui.sender.forwardFilterLabel
import io.github.dalbetor.relay.ui.sender.generalDialogContent
import io.github.dalbetor.relay.ui.sender.senderSummaryContent
import io.github.dalbetor.relay.ui.sender.forms.BusinessLogicSection
import io.github.dalbetor.relay.ui.sender.forms.activeScheduleContent
import io.github.dalbetor.relay.ui.smscoderule.officialRuleContent
import io.github.dalbetor.smscode.rule.catalog.OfficialSmsCodeRule
import io.github.dalbetor.uikit.preference.PreferenceItem
import io.github.dalbetor.uikit.preference.SettingsChoiceRow
import io.github.dalbetor.uikit.surface.AppRuntimeSection

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
class ComposableLambdaWrapper : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke; ids 0 to 28 have their own bodies, and every other value falls
     * through to the text field menu branch.
     */
    @JvmField
    val `$id`: Byte

    /**
     * First captured value; its expected type depends entirely on `$id`, and a wrong pairing fails
     * only when invoke casts it.
     */
    @JvmField
    val `$arg1`: Any?

    @JvmField
    val `$arg2`: Any?

    constructor(id: Byte, flags: Int, arg1: Any?, arg2: Any?) {
        `$id` = id
        `$arg1` = arg1
        `$arg2` = arg2
    }

    /**
     * Fills the same fields as the other constructor, with the id moved to the last position.
     */
    constructor(arg1: Any?, arg2: Any?, id: Byte) {
        `$id` = id
        `$arg1` = arg1
        `$arg2` = arg2
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Read once up front on every call, although only the node-emitting branches and the
        // remember checks use them.
        val nodeFactory = UiNode.FACTORY
        val empty = ComposerConstants.EMPTY
        val root = BaseModifier.EMPTY

        return when (`$id`) {
            // Delegates to the renderer with the captured item; the incoming p2 flags are ignored
            // and a fixed value is passed instead.
            0.toByte() -> {
                (`$arg1` as ItemContentRenderer).renderItem(
                    `$arg2` as ContentItem,
                    p1 as ComposeContext,
                    ComposeFlags.updateChangedFlags(49)
                )
                Unit
            }

            1.toByte() -> {
                val entry = `$arg1` as BackStackEntry
                val content = `$arg2` as ComposableLambdaHolder
                val flags = p2 as Int
                // Composable gate shared by many branches: defaultValue is false only when the low
                // two bits of flags equal 2, and bit is the lowest bit. For example, flags 2 gives
                // false and 0, and flags 3 gives true and 1.
                val defaultValue = flags and 3 != 2
                val bit = flags and 1
                val composer = p1 as ComposeContextImpl

                // Provides the back stack entry as the view model, lifecycle and saved state owner
                // for everything composed in content; when the composer says not to run, the whole
                // group is skipped instead.
                if (composer.shouldExecute(bit, defaultValue)) {
                    LocalsProvider.provideLocals(
                        arrayOf<ProvidedLocal>(
                            ViewModelOwnerLocal.LOCAL.provides(entry),
                            LifecycleOwnerLocal.LOCAL.provides(entry),
                            SavedStateOwnerLocal.LOCAL.provides(entry)
                        ), content, composer, 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // As in id 0, the p2 flags are replaced with a fixed value before delegating.
            2.toByte() -> {
                ContentHosts.hostContent(
                    `$arg1` as HostState,
                    `$arg2` as ComposableLambdaHolder,
                    p1 as ComposeContext,
                    ComposeFlags.updateChangedFlags(49)
                )
                Unit
            }

            // Runs the destination's content with the animated scope and the entry, passing 0 as
            // flags rather than anything derived from p2.
            3.toByte() -> {
                val entry = `$arg1` as BackStackEntry
                val scope = `$arg2` as AnimatedScope
                val flags = p2 as Int
                val defaultValue = flags and 3 != 2
                val bit = flags and 1
                val composer = p1 as ComposeContextImpl

                // Casts the entry's destination to ComposableDestination; an entry whose
                // destination is of another kind fails here with a ClassCastException.
                if (composer.shouldExecute(bit, defaultValue)) {
                    (entry.destination as ComposableDestination).content.invoke(scope, entry, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            4.toByte() -> {
                val padding = `$arg1` as ContentPadding
                val content = `$arg2` as ComposableLambdaHolder
                val flags = p2 as Int
                val defaultValue = flags and 3 != 2
                val bit = flags and 1
                val composer = p1 as ComposeContextImpl

                if (composer.shouldExecute(bit, defaultValue)) {
                    // Builds a full-width row, padded by the captured padding and capped at 80 in
                    // height, with its children spaced 8 apart.
                    val modifier = GroupModifiers.asGroup(
                        SizeModifiers.heightRange(
                            PaddingModifiers.padding(SizeModifiers.fillWidth(root, 1.0f), padding),
                            0.0f, 80.0f, 1
                        )
                    )
                    val policy = RowPolicies.rowPolicy(
                        SpacedArrangement(8.0f, true, AlignmentLambda(2.toByte())),
                        ComposeSupport.rowAlignment,
                        composer,
                        48
                    )
                    // Key hash, locals and modifier are gathered before the node starts, and each
                    // is written into that node by the updates below.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    // The node must exist before the updates run: while inserting, a new node is
                    // created from the factory; otherwise the existing node at this position is
                    // reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.update(composer, policy, ComposeSupport.setMeasurePolicy)
                    NodeUpdater.update(composer, localMap, ComposeSupport.setLocalMap)
                    NodeUpdater.update(composer, keyHash, ComposeSupport.setCompositeKeyHash)
                    // Runs between the key hash and the modifier updates, in the same order in
                    // both node-emitting branches (ids 4 and 13).
                    NodeUpdater.applyKeyHash(composer)
                    NodeUpdater.update(composer, materialized, ComposeSupport.setModifier)
                    content.invoke(RowScopeValue.INSTANCE, composer, 6)
                    // Closes the node opened by startReusableNode; content runs before this so
                    // that its children are emitted inside this row.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            5.toByte() -> {
                // Draws the indicator box tagged with the layout id "indicator", filled with the
                // captured indicator color.
                val animation = `$arg1` as IndicatorAnimation
                val colors = `$arg2` as IndicatorColors
                val flags = p2 as Int
                val defaultValue = flags and 3 != 2
                val bit = flags and 1
                val composer = p1 as ComposeContextImpl

                if (composer.shouldExecute(bit, defaultValue)) {
                    val modifier = LayoutIds.layoutId(root, "indicator")
                    // The offset lambda is kept in the composer's remembered slot. It is rebuilt
                    // only when animation changed or the slot still holds the empty marker, so
                    // recompositions with the same animation reuse the same instance.
                    val changed = composer.changed(animation)
                    var offset = composer.rememberedValue()
                    if (changed || offset === empty) {
                        offset = OffsetLambda(animation, 1.toByte())
                        composer.updateRememberedValue(offset)
                    }
                    Boxes.box(
                        Backgrounds.background(
                            LayerModifiers.withLayer(modifier, offset as Function1<Any?, Unit>),
                            colors.indicatorColor,
                            ShapeTokens.shape(composer, 6)
                        ), composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            6.toByte() -> {
                val shape = `$arg1` as ShapeSpec
                val interactions = `$arg2` as InteractionSourceRef
                val flags = p2 as Int
                val defaultValue = flags and 3 != 2
                val bit = flags and 1
                val composer = p1 as ComposeContextImpl

                if (composer.shouldExecute(bit, defaultValue)) {
                    // Draws a box tagged "indicatorRipple", clipped to the captured shape, with a
                    // ripple indication driven by the captured interaction source.
                    Boxes.box(
                        IndicationModifiers.indication(
                            ClipModifiers.clip(LayoutIds.layoutId(root, "indicatorRipple"), shape),
                            interactions,
                            Ripples.rippleDefault(false, 0.0f, 0L, shape, 247)
                        ), composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Passes p1 and p2 through unchanged, unlike ids 0, 2, 9, 25 and 27, which replace the
            // flags with fixed values.
            7.toByte() -> AppRuntimeSection(
                `$arg1` as Function2<Any?, Any?, Unit>,
                `$arg2` as Function3<Any?, Any?, Any?, Unit>,
                p1 as ComposeContext,
                p2 as Int
            )

            // Draw callback: here p1 and p2 are a canvas and a layer, not a composer and flags.
            8.toByte() -> {
                val coordinator = `$arg1` as LayerCoordinator
                val drawBlock = `$arg2` as DrawBlock
                val canvas = p1 as DrawCanvas
                val layer = p2 as DrawLayer
                val node = coordinator.layoutNode
                // When the node is not attached, nothing is drawn and drawSkipped records that
                // this pass did no drawing.
                if (node.isAttached()) {
                    // Stored on the coordinator before drawBlock runs under read observation.
                    coordinator.drawCanvas = canvas
                    coordinator.drawLayer = layer
                    val snapshotObserver = (NodeOwners.requireOwner(node) as ComposeHostView).snapshotObserver
                    val drawObserver = LayerCoordinator.DRAW_OBSERVER
                    // Runs drawBlock while recording the state it reads, with the reads keyed to
                    // this coordinator and DRAW_OBSERVER.
                    snapshotObserver.observer.observeReads(coordinator, drawObserver, drawBlock)
                    coordinator.drawSkipped = false
                } else {
                    coordinator.drawSkipped = true
                }
                Unit
            }

            9.toByte() -> {
                (`$arg1` as ContentSlot).render(
                    `$arg2` as ComposableLambdaHolder,
                    p1 as ComposeContext,
                    ComposeFlags.updateChangedFlags(7)
                )
                Unit
            }

            // Scroll adapter: floatRef holds the position already applied. Only the consumed part
            // of the delta is added, so any unconsumed part is requested again on the next call.
            // For example, element 10 and newValue 25 give a delta of 15; if scrollBy consumes 12,
            // the ref becomes 22, and a second call with 25 asks for 3.
            10.toByte() -> {
                val floatRef = `$arg1` as Ref.FloatRef
                val dispatcher = `$arg2` as ScrollDispatcher
                val newValue = p1 as Float
                val delta = newValue - floatRef.element
                val consumed = dispatcher.scrollTarget.scrollBy(delta)
                floatRef.element += consumed
                Unit
            }

            11.toByte() -> PreferenceItem(
                `$arg1` as String,
                `$arg2` as InputState,
                p1 as ComposeContext,
                p2 as Int
            )

            // Runs the captured item content in its scope under the usual gate, with a fixed flags
            // value instead of p2.
            12.toByte() -> {
                val function = `$arg1` as Function3<Any?, Any?, Any?, Unit>
                val scope = `$arg2` as ItemScope
                val flags = p2 as Int
                val defaultValue = flags and 3 != 2
                val bit = flags and 1
                val composer = p1 as ComposeContextImpl

                if (composer.shouldExecute(bit, defaultValue)) {
                    function.invoke(scope, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Wraps the captured content in a box node that uses the standard box policy and no
            // extra modifier, with the same node sequence as id 4.
            13.toByte() -> {
                val function = `$arg1` as Function3<Any?, Any?, Any?, Unit>
                val scope = `$arg2` as BoxContentScope
                val flags = p2 as Int
                val defaultValue = flags and 3 != 2
                val bit = flags and 1
                val composer = p1 as ComposeContextImpl

                if (composer.shouldExecute(bit, defaultValue)) {
                    val policy = Boxes.boxPolicy(ComposeSupport.boxAlignment, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, root)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.update(composer, policy, ComposeSupport.setMeasurePolicy)
                    NodeUpdater.update(composer, localMap, ComposeSupport.setLocalMap)
                    NodeUpdater.update(composer, keyHash, ComposeSupport.setCompositeKeyHash)
                    NodeUpdater.applyKeyHash(composer)
                    NodeUpdater.update(composer, materialized, ComposeSupport.setModifier)
                    function.invoke(scope, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Keeps the same bookkeeping as id 10: the new element is the old one plus whatever
            // scrollBy consumed. For example, element 4 and newState 10 with 5 consumed gives 9.
            14.toByte() -> {
                val floatRef2 = `$arg1` as Ref.FloatRef
                val consumer = `$arg2` as ScrollConsumer
                val newState = p1 as Float
                val currentState = floatRef2.element
                floatRef2.element = consumer.scrollBy(newState - currentState) + currentState
                Unit
            }

            15.toByte() -> BusinessLogicSection(
                `$arg1` as MutableValue,
                `$arg2` as MutableValue,
                p1 as ComposeContext,
                p2 as Int
            )

            16.toByte() -> activeScheduleContent(
                `$arg1` as Function1<Any?, Unit>,
                `$arg2` as MutableValue,
                p1 as ComposeContext,
                p2 as Int
            )

            17.toByte() -> forwardFilterLabel(
                `$arg1` as String,
                `$arg2` as Context,
                p1 as ComposeContext,
                p2 as Int
            )

            18.toByte() -> generalDialogContent(
                `$arg1` as Function1<Any?, Unit>,
                `$arg2` as InputState,
                p1 as ComposeContext,
                p2 as Int
            )

            19.toByte() -> senderSummaryContent(
                `$arg1` as Sender,
                `$arg2` as Context,
                p1 as ComposeContext,
                p2 as Int
            )

            20.toByte() -> backupInspectionContent(
                `$arg1` as Context,
                `$arg2` as RelayBackupManager.BackupInspection,
                p1 as ComposeContext,
                p2 as Int
            )

            21.toByte() -> backupListContent(
                `$arg1` as List<Nothing>,
                `$arg2` as Function1<Any?, Unit>,
                p1 as ComposeContext,
                p2 as Int
            )

            // Unlike the other delegations, no composer is passed here; p1 is cast to Int and p2
            // to ChoiceRowState.
            22.toByte() -> SettingsChoiceRow(
                `$arg1` as Function3<Any?, Any?, Any?, Unit>,
                `$arg2` as Function0<Unit>,
                p1 as Int,
                p2 as ChoiceRowState
            )

            23.toByte() -> officialRuleContent(
                `$arg1` as OfficialSmsCodeRule,
                `$arg2` as String,
                p1 as ComposeContext,
                p2 as Int
            )

            24.toByte() -> {
                val target = `$arg1` as ActionTarget
                val label = `$arg2` as String
                val flags = p2 as Int
                val defaultValue = flags and 3 != 2
                val bit = flags and 1
                val composer = p1 as ComposeContextImpl

                if (composer.shouldExecute(bit, defaultValue)) {
                    // onClick is remembered the same way as the offset in id 5. A new ClickLambda
                    // is made only when target changed or nothing was remembered yet, so the
                    // button keeps the same callback across recompositions with the same target.
                    val changed = composer.changed(target)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = ClickLambda(target, 0.toByte())
                        composer.updateRememberedValue(onClick)
                    }
                    // The button's label content is a remembered lambda that captures label, keyed
                    // by a fixed number.
                    Buttons.textButton(
                        onClick as Function0<Unit>, null, false, null, null,
                        ComposableLambdas.rememberLambda(1306131274, TextContentLambda(label, 7.toByte()), composer),
                        composer, 1572864, 62
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            25.toByte() -> {
                (`$arg1` as ComposeSupport).renderDrawable(
                    `$arg2` as Drawable,
                    p1 as ComposeContext,
                    ComposeFlags.updateChangedFlags(49)
                )
                Unit
            }

            // Runs content in the captured scope under the usual flags gate.
            26.toByte() -> {
                val content = `$arg1` as ComposableLambdaHolder
                val scope = `$arg2` as ContentScope
                val flags = p2 as Int
                val defaultValue = flags and 3 != 2
                val bit = flags and 1
                val composer = p1 as ComposeContextImpl

                if (composer.shouldExecute(bit, defaultValue)) {
                    content.invoke(scope, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            27.toByte() -> {
                (`$arg1` as SlotContainer).render(
                    `$arg2` as ComposableLambdaHolder,
                    p1 as ComposeContext,
                    ComposeFlags.updateChangedFlags(7)
                )
                Unit
            }

            // Text selection menu: here p1 and p2 are the menu and a Context. text is null when
            // currentValue is null, and range stays null when there is no selection; both are
            // passed on as they are.
            28.toByte() -> {
                val selectionState = `$arg1` as TextSelectionState
                val scope = `$arg2` as CoroutineScope
                val menu = p1 as MenuBuilder
                val context = p2 as Context
                val editable = selectionState.isEditable()
                val value = selectionState.currentValue()
                var range: TextRangeValue? = null
                val text = value?.text
                val selection = selectionState.selection
                if (selection != null) {
                    val packed = selection.packed
                    // Both ends go through offsetMapping before the range is built. For example,
                    // packed (3 shl 32) or 7 yields start 3 and end 7, and each is then mapped.
                    val mapping = selectionState.offsetMapping
                    // start is packed in the high 32 bits, end in the low 32 bits
                    val mapped = TextRanges.textRange(
                        mapping.map((packed shr 32).toInt()),
                        mapping.map((packed and 0xffffffffL).toInt())
                    )
                    range = TextRangeValue(mapped)
                }
                MenuBuilders.buildMenu(
                    menu, context, editable, text, range, selectionState.menuState,
                    MenuActionLambda(selectionState, scope, context, 15.toByte())
                )
                Unit
            }

            else -> {
                // Fallback for every id not matched above. It always builds a text field menu, and
                // it always passes a range, taken straight from textState without any offset
                // mapping.
                val menuState = `$arg1` as TextFieldMenuState
                val scope = `$arg2` as CoroutineScope
                val menu = p1 as MenuBuilder
                val context = p2 as Context
                val editable = menuState.isEditable()
                val textState = menuState.textState
                // current() is called twice, so text and selection come from separate reads of
                // textState.
                val text = textState.current().text
                val selection = textState.current().selection
                MenuBuilders.buildMenu(
                    menu, context, editable, text, TextRangeValue(selection), menuState.menuState,
                    MenuActionLambda(menuState, scope, context, 18.toByte())
                )
                Unit
            }
        }
    }
}
