/*
 * Bundles many unrelated one-argument callbacks into one class: each instance holds a target and a
 * case number, and invoke casts the target and argument to the types that case expects, then runs
 * that case's work. Cases span navigation, serializer descriptors, pager and scroll deltas,
 * pull-refresh drawing, recomposer shutdown, SQL argument binding and sender screen actions. A
 * case number paired with the wrong target or argument type fails at the cast with a
 * ClassCastException.
 */
package unnamed

import androidx.room.RoomDatabase

import io.github.dalbetor.relay.contract.model.SenderActiveSchedule
import io.github.dalbetor.relay.data.repository.RelayRecordRepository
import io.github.dalbetor.relay.engine.model.MsgInfo
import io.github.dalbetor.relay.engine.service.SenderDispatchResult
import io.github.dalbetor.relay.sender.SenderTemplateRenderer
import io.github.dalbetor.relay.ui.sender.SenderForwardFilterDialogKt
import io.github.dalbetor.relay.ui.sender.SenderGeneralDialogsKt
import io.github.dalbetor.relay.ui.sender.SenderViewModel
import io.github.dalbetor.relay.ui.sender.forms.SchemaSenderConfigFormKt
import io.github.dalbetor.relay.ui.sender.forms.SenderActiveScheduleEntry
import io.github.dalbetor.uikit.pager.MainPagerState
import io.github.dalbetor.uikit.surface.PagerTabScaffoldKt
import io.github.dalbetor.uikit.surface.SearchOverlayScaffoldKt
import io.github.dalbetor.uikit.surface.SearchOverlayState

import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

import kotlinx.coroutines.CancellationException
import kotlinx.datetime.internal.format.OptionalFormatStructure
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt

// One-argument function whose behaviour is selected by [caseId], applied to the captured [target].
class MultiCaseFunction(
    @JvmField val target: Any?,
    @JvmField val caseId: Byte,
) : (Any?) -> Any? {

    // The second argument is not used.
    constructor(target: Any?, ignored: Any?, caseId: Byte) : this(target, caseId)

    /**
     * Any caseId outside 0 to 28, negatives included, takes the last branch and renders the
     * message template at the given index.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseId.toInt()) {
            // Case 0 resolves a back-stack entry. It returns null when the entry has no
            // destination or the navigator returns null. If the navigator returns the same
            // destination, the original entry is reused. Otherwise a new entry is created for the
            // returned destination, with that destination's default arguments merged into the
            // entry's arguments.
            0 -> {
                val navigator = target as RouteNavigator
                val entry = arg as RouteEntry
                var result: Any? = null
                val destination = entry.destination
                if (destination != null) {
                    entry.arguments()
                    val navigated = navigator.navigate(destination)
                    if (navigated != null) {
                        result = if (navigated == destination) {
                            entry
                        } else {
                            navigator.navigatorState().createEntry(
                                navigated,
                                navigated.addDefaultArguments(entry.arguments())
                            )
                        }
                    }
                }
                result
            }
            // Case 1 always reports the event as handled.
            1 -> {
                (target as EventHandlerNode).handle(arg as HandledEvent)
                true
            }
            // Cases 2, 7 and 8 delegate to static helpers on the serialization classes and return
            // their results unchanged.
            2 -> ObjectSerializer.b(target as ObjectSerializer<*>, arg as ClassSerialDescriptorBuilder)
            3 -> OptionalFormatStructure.a(target as OptionalFormatStructure<*>, arg)
            4 -> {
                // Case 4 names the inspector entry padding and records the padding spec under the
                // label paddingValues.
                val padding = target as PaddingSpec
                val inspector = arg as InspectorDetails
                inspector.name = "padding"
                inspector.properties.put(padding, "paddingValues")
                Unit
            }
            5 -> PagerTabScaffoldKt.selectTab(target as MainPagerState, arg as Int)
            // Case 6 turns a drag delta into a target page. The delta is divided by page size plus
            // spacing and rounded, then added to the current page and clamped to the page range.
            // For example, delta 250 at 100 per page gives 2.5, which rounds to 3. A zero page
            // size gives 0 pages and avoids the division.
            6 -> {
                val delegate = target as PagerScrollDelegate
                val delta = arg as Float
                val pager = delegate.pagerState
                val pages = (if (pager.pageSizeWithSpacing() != 0) delta / pager.pageSizeWithSpacing() else 0.0f).roundToInt()
                val page = pager.coerceInPageRange((pager.scrollPosition.currentPage as MutableIntValue).intValue() + pages)
                pager.targetPage.setIntValue(page)
                Unit
            }
            7 -> PluginGeneratedSerialDescriptorKt.a(target as SerialDescriptor, arg as Int)
            8 -> PolymorphicSerializer.b(target as PolymorphicSerializer<*>, arg as ClassSerialDescriptorBuilder)
            // Case 9 rotates only while progress exceeds 1; for example, progress 1.5 gives -90
            // degrees around the canvas centre. The save before the transform and the restore in
            // finally keep a throwing draw from leaving the rotation applied.
            9 -> {
                val progress = (target as PullProgressState).progress()
                if (progress > 1.0f) {
                    // Rotate the content back while the pull overshoots.
                    val degrees = -(progress - 1.0f) * 180.0f
                    val drawScope = arg as NodeDrawScope
                    val pivot = drawScope.canvasScope.center()
                    val drawContext = drawScope.canvasScope.drawContext
                    val previousSize = drawContext.size()
                    drawContext.canvas().save()
                    try {
                        (drawContext.transform as CanvasTransform).rotate(pivot, degrees)
                        drawScope.drawContent()
                    } finally {
                        CanvasStates.restore(drawContext, previousSize)
                    }
                } else {
                    (arg as NodeDrawScope).drawContent()
                }
                Unit
            }
            // Case 10 copies the animated value into the fraction and sets the offset to the
            // remaining fraction times the distance. For example, value 0.25 with distance 40
            // gives offset 30. It then recomputes the position from the current anchor and origin.
            10 -> {
                val indicator = target as IndicatorAnimationState
                val animated = arg as AnimationValueHolder
                indicator.fraction.setFloatValue((animated.value() as Number).toFloat())
                val distance = indicator.distance
                indicator.setOffset((1.0f - (animated.value() as Number).toFloat()) * distance)
                indicator.setPosition(Positions.combine(indicator.anchor.current(), indicator.origin))
                Unit
            }
            11 -> {
                (target as PendingContinuationImpl).complete(arg)
                Unit
            }
            // Case 12 receives the effect job's completion cause. Holding the state lock keeps the
            // runner check and the state change consistent. With an active runner, the state
            // becomes ShuttingDown, the runner is cancelled with a CancellationException wrapping
            // the cause, the work continuation is dropped, and a two-argument case 22 handler is
            // attached to the runner's completion. Without a runner, the exception becomes the
            // close cause and the state moves straight to ShutDown.
            12 -> {
                val recomposer = target as RecomposerCore
                val cause = arg as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed", cause)
                synchronized(recomposer.stateLock) {
                    val runnerJob = recomposer.runnerJob
                    if (runnerJob != null) {
                        recomposer.state.value = RecomposerPhase.ShuttingDown
                        runnerJob.cancel(cancellation)
                        recomposer.workContinuation = null
                        runnerJob.invokeOnCompletion(TwoArgMultiCaseFunction(recomposer, cause, 22.toByte()))
                    } else {
                        recomposer.closeCause = cancellation
                        recomposer.state.value = RecomposerPhase.ShutDown
                    }
                }
                Unit
            }
            13 -> {
                (target as StateChangeHandler).onChange(arg as StateChange)
                Unit
            }
            // Cases 14, 16, 20, 23, 27 and 28 forward to the typed target or a top-level helper
            // and return its result.
            14 -> RelayRecordRepository.handleDispatchResult(target as RelayRecordRepository, arg as SenderDispatchResult)
            15 -> {
                (target as NodeHolder).coordinates = arg as NodeCoordinates
                Unit
            }
            16 -> (target as RoomDatabase).createOpenHelper(arg as RoomConfiguration)
            // Case 17 wraps the statement in a StatementBinder and hands it to the captured
            // function, whose own case decides what happens next.
            17 -> {
                (target as MultiCaseFunction).invoke(StatementBinder(arg as SqlStatement))
                Unit
            }
            // Case 18 binds each argument by its type code: 1 null, 2 long, 3 double, 4 text, 5
            // blob. Any other code leaves that index unbound. The binding arrays are read at
            // indices 1 through argCount, so each needs argCount + 1 slots. A null text or blob
            // triggers the requirement failure and returns null before the later indices are
            // bound.
            18 -> {
                val query = target as QueryArguments
                val statement = arg as SqlStatement
                val argCount = query.argCount
                // Binding indices start at 1.
                for (i in 1..argCount) {
                    when (query.bindingTypes[i]) {
                        1 -> statement.bindNull(i)
                        2 -> statement.bindLong(i, query.longBindings[i])
                        3 -> statement.bindDouble(i, query.doubleBindings[i])
                        4 -> {
                            val text = query.stringBindings[i]
                            if (text == null) {
                                Failures.failRequirement("Required value was null.")
                                return null
                            }
                            statement.bindText(i, text)
                        }
                        5 -> {
                            val blob = query.blobBindings[i]
                            if (blob == null) {
                                Failures.failRequirement("Required value was null.")
                                return null
                            }
                            statement.bindBlob(i, blob)
                        }
                    }
                }
                Unit
            }
            // Case 19 treats a missing predicate as accepting everything.
            19 -> {
                val predicate = (target as FilterHolder).predicate
                if (predicate != null) predicate.test(arg) else true
            }
            20 -> SchemaSenderConfigFormKt.applyActiveSchedule(target as SenderActiveScheduleEntry, arg as SenderActiveSchedule)
            // Case 21 clamps the current value plus the delta plus the carried remainder to the
            // range 0 to max. It adds the rounded part to the value and keeps the rest as the
            // remainder. For example, value 10, remainder 0.3 and delta 2.4 give 12.7, so consumed
            // is 2.7, the value becomes 13 and the remainder -0.3. It returns the full delta
            // unless clamping changed the target.
            21 -> {
                val scrollState = target as ScrollState
                val delta = arg as Float
                val value = scrollState.valueState
                val absolute = value.intValue() + delta + scrollState.accumulator
                val newValue = absolute.coerceIn(0.0f, scrollState.maxValueState.intValue().toFloat())
                val unchanged = absolute == newValue
                val consumed = newValue - value.intValue()
                val rounded = Math.round(consumed)
                value.setIntValue(value.intValue() + rounded)
                // Keep the fractional part for the next delta.
                scrollState.accumulator = consumed - rounded
                if (!unchanged) consumed else delta
            }
            // Case 22 installs a click action on the receiver, backed by a case 15 ActionLambda
            // bound to the owner.
            22 -> {
                val owner = target as ActionOwner
                SemanticsActions.setClickAction(arg as SemanticsReceiver, null, ActionLambda(owner, 15.toByte()))
                Unit
            }
            23 -> SearchOverlayScaffoldKt.updateQuery(target as SearchOverlayState, arg as String)
            // Case 24 consumes the change only when the filter accepts its type.
            24 -> {
                val filter = target as ChangeFilter
                val change = arg as InputChange
                if (filter.accepts(change.type)) {
                    change.consume()
                }
                Unit
            }
            25 -> {
                val holder = target as SemanticsValueHolder
                SemanticsActions.setStateValue(arg as SemanticsReceiver, holder.value)
                Unit
            }
            26 -> {
                val supplier = target as FloatSupplier
                (arg as MutableList<Any?>).add(supplier.invoke() as Float)
                true
            }
            27 -> SenderForwardFilterDialogKt.selectFilter(target as SenderViewModel, arg as Long)
            28 -> SenderGeneralDialogsKt.updateOption(target as SenderDialogState, arg as SenderOption)
            else -> SenderTemplateRenderer.renderIndexed(target as MsgInfo, arg as Int)
        }
    }
}
