/*
 * Bundles about thirty unrelated callback bodies into one Function1, each picked by the byte kind
 * given at construction. A constructor stores up to three captured values in first, second and
 * third. invoke casts those values and its argument to the types its branch needs, then runs that
 * branch. Depending on the branch, the result is Unit, null, a boolean, a computed value or
 * whatever a delegate returns. The fields never change after construction, but many branches write
 * into the objects they hold, such as Ref holders, draw contexts and preference maps, so the
 * caller owns that shared state.
 */
package unnamed

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.textclassifier.TextClassification
import androidx.compose.material3.internal.AnchoredDraggableUninitializedException
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import io.github.dalbetor.relay.data.repository.applyDeviceConfigMutation
import io.github.dalbetor.relay.engine.model.ForwardFilterRule
import io.github.dalbetor.relay.service.AutoInputAccessibilityService
import io.github.dalbetor.relay.ui.backup.cloudBackupItems
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigViewModel
import io.github.dalbetor.relay.ui.home.appconfig.selectAppConfigItem
import io.github.dalbetor.relay.ui.home.forward.selectForwardFilterRule
import io.github.dalbetor.relay.ui.nav.buildNavGraph
import io.github.dalbetor.smscode.runtime.verification.AutoInputAccessibilityNodeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObjectBuilder
import java.util.ArrayList
import java.util.HashSet
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Lambda body shared by several call sites; [kind] selects the branch and
 * [first], [second] and [third] hold the captured values.
 */
class SwitchingLambda private constructor(
    @JvmField val kind: Byte,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function1<Any?, Any?> {

    /**
     * Fixes kind 9; the source argument is not stored, and job goes into second so branch 9 can
     * cancel it.
     */
    constructor(state: zf0, source: qi4, job: Job, scrollScope: wj3) :
        this(9.toByte(), state, job, scrollScope)

    /**
     * Fixes kind 22 and drops storage; value, targetKeyName and targetKey become first, second and
     * third, the order branch 22 reads them in.
     */
    constructor(storage: fc1, value: String, targetKeyName: String, targetKey: Preferences.Key<*>) :
        this(22.toByte(), value, targetKeyName, targetKey)

    /**
     * The first parameter is stored in the second field and the second parameter in the first, so
     * callers must pass them in that swapped order.
     */
    constructor(second: Any?, first: Any?, state: be2, kind: Byte) :
        this(kind, first, second, state)

    constructor(first: Any?, second: Any?, third: Any?, kind: Byte) :
        this(kind, first, second, third)

    /**
     * The function is stored in second and the third parameter in third, so it reaches branches
     * that read a Function1 from second.
     */
    constructor(first: Any?, third: Any?, function: Function1<*, *>, kind: Byte) :
        this(kind, first, function, third)

    /**
     * Fixes kind 11 and drops source; the two FloatRefs are kept so branch 11 can update them
     * across animation frames.
     */
    constructor(previousValue: Ref.FloatRef, scrollScope: yi3, velocity: Ref.FloatRef, source: kk0) :
        this(11.toByte(), previousValue, scrollScope, velocity)

    /**
     * Each branch casts without checks, so a kind built with the wrong constructor, or called with
     * the wrong argument type, fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any kind outside 0 to 28 falls through to the final else branch.
        return when (kind.toInt()) {
            // The observer is added to the lifecycle before i2 receives it together with
            // onDispose, so whatever i2 produces has access to the registered observer.
            0 -> {
                val lifecycleOwner = first as uv1
                val onEvent = second as Function1<Any?, Any?>
                val onDispose = third as Function0<Any?>
                val observer = h2(onEvent, 0.toByte())
                lifecycleOwner.lifecycle.a(observer)
                i2(onDispose, lifecycleOwner, observer, 0.toByte())
            }
            // Delegates to i2; the second field is passed through uncast.
            1 -> {
                val set = first as vv3
                val value = third as ke
                i2(set, second, value, 1.toByte())
            }
            // Pushes one animation frame into the pager. Delta is the animated value minus the
            // value seen on the previous frame, and consumed is how far the pager offset really
            // moved.
            2 -> {
                val previousValue = first as Ref.FloatRef
                val pagerState = second as we4
                val velocity = third as Ref.FloatRef
                val animationScope = p1 as af
                val delta = (animationScope.e.value as Number).toFloat() - previousValue.element
                val offsetBefore = pagerState.d.g()
                pagerState.b(offsetBefore + delta)
                val consumed = pagerState.d.g() - offsetBefore
                previousValue.element = (animationScope.e.value as Number).toFloat()
                velocity.element = (animationScope.b() as Number).toFloat()
                // For example, with a previous value of 10, a current value of 25 and a pager that
                // moved only 12, the gap is |15 - 12| = 3 > 0.5, so the animation scope's a() is
                // invoked.
                if (abs(delta - consumed) > 0.5f) {
                    animationScope.a()
                }
                Unit
            }
            // Delegates to selectAppConfigItem with the clicked index as the argument.
            3 -> selectAppConfigItem(first as AppConfigViewModel, second as List<Any?>, third as be2, p1 as Int)
            // Forwards the accessibility node result together with the captured service, the
            // string and the set.
            4 -> AutoInputAccessibilityService.handleAutoInputResult(
                first as AutoInputAccessibilityService,
                second as String,
                third as Set<Any?>,
                p1 as AutoInputAccessibilityNodeHelper.Result,
            )
            // Takes a new text value. The selection is always stored, but onValueChange only fires
            // when the text itself differs.
            5 -> {
                val onValueChange = second as Function1<Any?, Any?>
                val selectionState = first as be2
                val textState = third as be2
                val value = p1 as b94
                selectionState.value = value
                // The comparison must run before textState is overwritten below; otherwise it
                // would always see equal text and the callback would never fire.
                val unchanged = (textState.value as String?) == value.a.e
                val text = value.a
                textState.value = text.e
                if (!unchanged) {
                    onValueChange.invoke(text.e)
                }
                Unit
            }
            // Launches one coroutine per incoming event on the captured scope, with the event,
            // state and block captured in its body.
            6 -> {
                val scope = first as CoroutineScope
                val state = second as be2
                val block = third as fe4
                val event = p1 as a41
                scope.launch(block = p(event, state, block, null, 6.toByte()) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            // Builds an action from the scope and state, then registers it on the receiver under
            // om3.c with the label.
            7 -> {
                val label = first as String
                val scope = second as CoroutineScope
                val state = third as fe4
                val receiver = p1 as cn3
                val action = f2(scope, state, 17.toByte())
                receiver.a(om3.c, j1(label, action))
                Unit
            }
            // Delegates to cloudBackupItems; the two captured functions go in the order of second
            // then third.
            8 -> cloudBackupItems(
                first as List<Any?>,
                second as Function1<Any?, Unit>,
                third as Function1<Any?, Unit>,
                p1 as gu1,
            )
            // Scrolls by one animation delta and cancels the job when the scroll falls short. The
            // sign flag p flips direction, and the consumed amount is multiplied by the same sign
            // so it can be compared with delta by magnitude.
            9 -> {
                val scrollingState = first as zf0
                val job = second as Job
                val scrollScope = third as wj3
                val delta = p1 as Float
                val sign = if (scrollingState.p) 1.0f else -1.0f
                val toScroll = sign * delta
                val state = scrollingState.e
                val available = state.f(state.i(toScroll))
                val scroller = scrollScope.a
                val consumed = state.h(state.f(scroller.d(scroller.k, available, 1))) * sign
                // For example, a delta of 20 that results in only 15 consumed cancels the job, and
                // the numbers appear in the message; a delta that is fully consumed leaves the job
                // running.
                if (abs(consumed) < abs(delta)) {
                    job.cancel("Scroll animation cancelled because scroll was not consumed (|$consumed| < |$delta|)")
                }
                Unit
            }
            // Draws at most one background range under the text, then the text itself. Nothing is
            // drawn when the layout result is null.
            10 -> {
                val node = first as zu1
                val selection = (second as b94).b
                val offsetMapping = third as vl2
                val drawScope = p1 as us0
                val layoutResult = node.e()
                if (layoutResult != null) {
                    val canvas = drawScope.H0().x()
                    val highlight = (node.A.value as ba4).a
                    val pressed = (node.B.value as ba4).a
                    val textLayout = layoutResult.a
                    val paint = node.y
                    val highlightColor = node.z
                    // The ranges are checked in priority order: highlight first, then pressed,
                    // then the selection. Only the first range that is not reported by ba4.d is
                    // painted.
                    if (!ba4.d(highlight)) {
                        paint.f(highlightColor)
                        val start = offsetMapping.b(ba4.g(highlight))
                        val end = offsetMapping.b(ba4.f(highlight))
                        // Start and end are mapped through offsetMapping first, and an empty
                        // mapped range paints nothing.
                        if (start != end) {
                            canvas.c(textLayout.k(start, end), paint)
                        }
                    } else if (!ba4.d(pressed)) {
                        val textColor = textLayout.a.b.b()
                        // 16L marks an unspecified color
                        val color = if (textColor != 16L) y70(textColor) else null
                        val baseColor = color?.a ?: qi5.c(4278190080L)
                        // Keeps the base color but scales its y70.d component by 0.2, so a value
                        // of 1.0 becomes 0.2.
                        paint.f(y70.c(baseColor, y70.d(baseColor) * 0.2f))
                        val start = offsetMapping.b(ba4.g(pressed))
                        val end = offsetMapping.b(ba4.f(pressed))
                        if (start != end) {
                            canvas.c(textLayout.k(start, end), paint)
                        }
                    } else if (!ba4.d(selection)) {
                        paint.f(highlightColor)
                        val start = offsetMapping.b(ba4.g(selection))
                        val end = offsetMapping.b(ba4.f(selection))
                        if (start != end) {
                            canvas.c(textLayout.k(start, end), paint)
                        }
                    }
                    // Runs after the range painting, so the range lies under the text.
                    an5.b(canvas, textLayout)
                }
                Unit
            }
            // Same frame logic as branch 2, except that scrollScope.a both applies the delta and
            // returns how much was consumed.
            11 -> {
                val previousValue = first as Ref.FloatRef
                val scrollScope = second as yi3
                val velocity = third as Ref.FloatRef
                val animationScope = p1 as af
                val delta = (animationScope.e.value as Number).toFloat() - previousValue.element
                val consumed = scrollScope.a(delta)
                previousValue.element = (animationScope.e.value as Number).toFloat()
                velocity.element = (animationScope.b() as Number).toFloat()
                if (abs(delta - consumed) > 0.5f) {
                    animationScope.a()
                }
                Unit
            }
            // Fills the menu builder from menu.a in list order. Items that are none of the three
            // handled types are skipped.
            12 -> {
                val menu = first as a44
                val context = second as Context?
                val state = third as m44
                val builder = p1 as lg0
                val items = menu.a
                val size = items.size
                for (i in 0 until size) {
                    val item = items[i] as z34
                    if (item is h44) {
                        val label = x(item, 14.toByte())
                        // An item whose c is 0 gets no icon.
                        val icon = if (item.c == 0) {
                            null
                        } else {
                            xb0(-1930700965, true, g44(item, 2.toByte()))
                        }
                        lg0.b(builder, label, icon, of4(item, state, 1.toByte()), 6)
                    } else if (item is n44) {
                        // Text classification items need a Context, and they are silently dropped
                        // when it is null.
                        if (context != null) {
                            val actionIndex = item.c
                            val classification: TextClassification = item.b
                            val drawable: Drawable? = item.d
                            // A negative index uses the classification itself as the entry. Any
                            // other index selects that RemoteAction from the classification's
                            // actions and must be within that list's bounds.
                            if (actionIndex < 0) {
                                val label = c42(classification, 15.toByte())
                                val icon = if (drawable != null) {
                                    xb0(-1123224187, true, g44(drawable, 0.toByte()))
                                } else {
                                    null
                                }
                                lg0.b(builder, label, icon, er2(context, classification, 24.toByte()), 6)
                            } else {
                                val action: RemoteAction = classification.actions[actionIndex]
                                val label = c42(action, 16.toByte())
                                val icon = if (drawable != null) {
                                    xb0(1106162332, true, g44(drawable, 1.toByte()))
                                } else {
                                    null
                                }
                                lg0.b(builder, label, icon, xy2(action, 25.toByte()), 6)
                            }
                        }
                    } else if (item is l44) {
                        // Separator-type items add j45.b straight to the builder's list, with no
                        // label or handler.
                        builder.a.add(j45.b)
                    }
                }
                Unit
            }
            13 -> applyDeviceConfigMutation(
                first as JsonElement,
                second as String,
                third as JsonArray,
                p1 as JsonObjectBuilder,
            )
            // Sets up a rotation sensor tied to the lifecycle. If there is no SensorManager or no
            // suitable sensor, only fb(2) is returned.
            14 -> {
                val context = second as Context
                val lifecycleOwner = first as uv1
                val state = third as be2
                val service = context.getSystemService("sensor")
                val sensorManager = if (service is SensorManager) service else null
                var sensor: Sensor? = null
                if (sensorManager != null) {
                    // The game rotation vector is tried first, and the plain rotation vector is
                    // used only when the first is unavailable.
                    sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR)
                    if (sensor == null) {
                        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
                    }
                }
                if (sensorManager != null && sensor != null) {
                    // The arrays are sized 9 and 3 to match their names, a 3x3 matrix and three
                    // orientation values.
                    val rotationMatrix = FloatArray(9)
                    val orientation = FloatArray(3)
                    // These Ref holders are shared by the sensor listener and the lifecycle
                    // observer, so both see the same readings, baseline flag and registered flag.
                    val pitch = Ref.FloatRef()
                    val roll = Ref.FloatRef()
                    val basePitch = Ref.FloatRef()
                    val baseRoll = Ref.FloatRef()
                    val hasBaseline = Ref.BooleanRef()
                    val registered = Ref.BooleanRef()
                    val sensorListener =
                        gn0(rotationMatrix, orientation, hasBaseline, pitch, roll, basePitch, baseRoll, state)
                    val lifecycleObserver = en0(registered, sensorManager, sensorListener, sensor, hasBaseline)
                    val lifecycle = lifecycleOwner.lifecycle
                    // The observer is added to the lifecycle before hn0 receives it, along with
                    // the same listener and flags.
                    lifecycle.a(lifecycleObserver)
                    hn0(lifecycle, lifecycleObserver, registered, sensorManager, sensorListener, hasBaseline)
                } else {
                    fb(2.toByte())
                }
            }
            15 -> {
                val set = first as vv3
                val item = second as ue2
                val owner = third as co0
                // The item joins the set before i2 is built, so i2 always sees it as a member.
                set.add(item)
                i2(owner, item, set, 2.toByte())
            }
            // Visitor for a drag-and-drop traversal. It marks every attached node that accepts the
            // event and reports whether any node did.
            16 -> {
                val event = first as aq0
                val rootNode = second as iq0
                val accepted = third as Ref.BooleanRef
                val node = p1 as iq0
                // A detached node is skipped together with its whole subtree.
                if (!node.isAttached) {
                    ig4.SkipSubtreeAndContinueTraversal
                } else {
                    // A node left holding a target from an earlier session triggers yi1.b with
                    // this message before the new target is stored.
                    if (node.q != null) {
                        yi1.b("DragAndDropTarget self reference must be null at the start of a drag and drop session")
                    }
                    val target = node.c?.invoke(event) as lq0?
                    node.q = target
                    // Only nodes that return a target are added to the root's drag-and-drop
                    // manager list.
                    val hasTarget = target != null
                    if (hasTarget) {
                        ((wl0.h(rootNode) as c8).dragAndDropManager as h9).b.add(node)
                    }
                    // The flag is ORed, so a single accepting node keeps it true for the rest of
                    // the traversal.
                    accepted.element = accepted.element || hasTarget
                    ig4.ContinueTraversal
                }
            }
            // Places the child at the anchored offset. The offset is read from c() during
            // lookahead and from j.g() otherwise.
            17 -> {
                val draggableNode = first as p62
                val anchoredNode = second as as0
                val placeable = third as xw2
                val placementScope = p1 as ww2
                val lookingAhead = draggableNode.w0()
                val state = anchoredNode.c
                val offset = if (lookingAhead) {
                    (state.c() as gk0).f(anchoredNode.c.i.value)
                } else {
                    state.j.g()
                }
                val lookingAheadAgain = draggableNode.w0()
                // A NaN offset means no anchors are set yet, so placement stops with an exception
                // that carries the anchor details.
                if (offset.isNaN()) {
                    throw AnchoredDraggableUninitializedException(
                        lookingAheadAgain,
                        anchoredNode.q,
                        anchoredNode.c.c(),
                        anchoredNode.c.i.value,
                    )
                }
                // For example, an offset of 40 with a right-to-left layout and horizontal
                // orientation gives x = -40 and y = 0; vertical orientation gives x = 0 and y =
                // 40.
                val directionSign =
                    if (wl0.g(anchoredNode).Q == cp1.Rtl && anchoredNode.p == jp2.Horizontal) -1.0f else 1.0f
                val orientation = anchoredNode.p
                val x = if (orientation == jp2.Horizontal) directionSign * offset else 0.0f
                val y = if (orientation != jp2.Vertical) 0.0f else offset
                // The c flag is set only for the duration of this single placement call.
                placementScope.c = true
                ww2.y(placementScope, placeable, x.roundToInt(), y.roundToInt())
                placementScope.c = false
                Unit
            }
            // Routes a scroll delta to the handler. The delta is negated when T is set, and only
            // the component on the captured orientation's axis is kept.
            18 -> {
                val handler = first as hk0
                val scrollNode = second as gs0
                val orientation = third as jp2
                val delta = (p1 as uq0).a
                val scaled = if (scrollNode.T) {
                    rl2.g(delta, -1.0f)
                } else {
                    rl2.g(delta, 1.0f)
                }
                // x is packed in the high 32 bits, y in the low 32 bits
                val value = Float.fromBits(
                    (if (orientation == jp2.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt(),
                )
                // A handler with a equal to 0 invokes its function, and any other value goes
                // through ks3.b.
                when (handler.a) {
                    0 -> (handler.b as ik0).a.invoke(value)
                    else -> (handler.b as ks3).b(value, null)
                }
                Unit
            }
            // Chooses a point from an ordinal. For 0 it uses the source bounds, falling back to
            // the target bounds. For 1 it uses the captured fallback. For 2 it uses the target
            // bounds.
            19 -> {
                val fallback = first as lf4
                val source = second as ex0
                val target = third as uy0
                val ordinal = (p1 as rw0).ordinal
                var result: lf4? = null
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Any ordinal above 2 calls tx0.o() and returns null.
                            tx0.o()
                            return null
                        }
                        val bounds = (target as vy0).c.d
                        val center = if (bounds != null) bounds.b else do5.a(0.5f, 0.5f)
                        result = lf4(center)
                    } else {
                        result = fallback
                    }
                } else {
                    val bounds = (source as fx0).b.d
                    if (bounds != null) {
                        result = lf4(bounds.b)
                    } else {
                        val targetBounds = (target as vy0).c.d
                        if (targetBounds != null) {
                            result = lf4(targetBounds.b)
                        }
                    }
                }
                // When no point was found, the result is (0.5, 0.5). For example, ordinal 0 with
                // both bounds null ends up here.
                lf4(if (result != null) result.a else do5.a(0.5f, 0.5f))
            }
            // Filter for a focus search. The start node always yields false, so the search moves
            // past it.
            20 -> {
                val start = first as d41
                val owner = third as p31
                val onFound = second as Function1<Any?, Any?>
                val node = p1 as d41
                var found = false
                if (node != start) {
                    // Reaching the owner's root node calls tx0.q and returns null instead of a
                    // boolean.
                    if (node == owner.d) {
                        tx0.q("Focus search landed at the root.")
                        return null
                    }
                    found = onFound.invoke(node) as Boolean
                }
                found
            }
            21 -> selectForwardFilterRule(first as String, second as be2, third as be2, p1 as ForwardFilterRule)
            // Records a string in one of several string-set preferences. It also tracks a count of
            // recorded values and the last value recorded.
            22 -> {
                val value = first as String
                val targetKeyName = second as String
                val targetKey = third as Preferences.Key<Set<String>>
                val preferences = p1 as MutablePreferences
                val zero = 0L
                val countKey = fc1.c
                val lastValueKey = fc1.d
                var oldestKeyName = ""
                // When the value equals the last recorded one, nothing is counted again. The value
                // is only moved when it currently sits under a key whose name differs from
                // targetKeyName.
                if ((ym1.a(preferences, lastValueKey, "") as String) == value) {
                    val currentKey = fc1.c(preferences, value)
                    if (currentKey != null && currentKey.name != targetKeyName) {
                        val oldKey = fc1.c(preferences, value)
                        if (oldKey != null) {
                            val set = HashSet(ym1.a(preferences, oldKey, HashSet<String>()) as Collection<String>)
                            set.remove(value)
                            // An old set left empty is removed instead of being written back
                            // empty.
                            if (set.isEmpty()) {
                                preferences.remove(oldKey)
                            } else {
                                preferences.set(oldKey, set)
                            }
                        }
                        val set = HashSet(ym1.a(preferences, targetKey, HashSet<String>()) as Collection<String>)
                        set.add(value)
                        preferences.set(targetKey, set)
                    }
                } else {
                    // A value that differs from the last one is counted as new.
                    var count = ym1.a(preferences, countKey, zero) as Long
                    // at most 30 entries are kept; drop the smallest one first
                    if (count + 1L == 30L) {
                        val storedCount = ym1.a(preferences, countKey, zero) as Long
                        var oldestSet: Set<String> = HashSet()
                        var oldest: String? = null
                        for (entry in preferences.asMap().entries) {
                            if (entry.value is Set<*>) {
                                val entrySet = entry.value as Set<String>
                                for (item in entrySet) {
                                    // Strings equal to the current smallest are skipped, so among
                                    // duplicates the first one found in map iteration order wins.
                                    if (oldest != null && oldest.compareTo(item) <= 0) {
                                        continue
                                    }
                                    oldestKeyName = entry.key.name
                                    oldest = item
                                    oldestSet = entrySet
                                }
                            }
                        }
                        val trimmed = HashSet(oldestSet)
                        trimmed.remove(oldest)
                        // Unlike the move path above, this set is written back even when it
                        // becomes empty.
                        preferences.set(PreferencesKeys.stringSetKey(oldestKeyName), trimmed)
                        count = storedCount - 1L
                        preferences.set(countKey, count)
                    }
                    val set = HashSet(ym1.a(preferences, targetKey, HashSet<String>()) as Collection<String>)
                    set.add(value)
                    preferences.set(targetKey, set)
                    // The count and the last value are only updated on the new-value path, so
                    // repeating the last value never raises the count.
                    preferences.set(countKey, count + 1L)
                    preferences.set(lastValueKey, value)
                }
                null
            }
            // Runs block with the layer's draw context temporarily pointing at the caller's draw
            // scope. The layer's density is swapped to the captured one for the duration.
            23 -> {
                val layer = first as wp1
                val drawContext = layer.c
                val density = third as ts0
                val block = second as Function1<Any?, Any?>
                val drawScope = p1 as us0
                val previousDensity = layer.e
                layer.e = density
                try {
                    val scopeDensity = drawScope.H0().a()
                    val scopeDirection = drawScope.H0().z()
                    val canvas = drawScope.H0().x()
                    val scopeSize = drawScope.H0().B()
                    val scopeLayer = drawScope.H0().p as la1
                    // The context's current density, direction, canvas, size and layer are saved
                    // here so the finally block can restore them exactly.
                    val savedDensity = drawContext.e.a()
                    val savedDirection = drawContext.e.z()
                    val savedCanvas = drawContext.e.x()
                    val savedSize = drawContext.e.B()
                    val context = drawContext.e
                    val savedLayer = context.p as la1
                    context.Q(scopeDensity)
                    context.R(scopeDirection)
                    context.P(canvas)
                    context.S(scopeSize)
                    context.p = scopeLayer
                    canvas.f()
                    try {
                        block.invoke(layer)
                    } finally {
                        canvas.o()
                        val target = drawContext.e
                        target.Q(savedDensity)
                        target.R(savedDirection)
                        target.P(savedCanvas)
                        target.S(savedSize)
                        target.p = savedLayer
                    }
                } finally {
                    // The outer finally restores the previous density even if copying the scope's
                    // values throws.
                    layer.e = previousDensity
                }
                Unit
            }
            24 -> {
                val lifecycleOwner = first as uv1
                val scope = third as cw1
                val effect = second as Function1<Any?, Any?>
                // The holder is created empty and shared between the observer and i2, so whatever
                // one stores there the other can read.
                val holder = Ref.ObjectRef<Any?>()
                val observer = ov1(scope, holder, effect, 0.toByte())
                lifecycleOwner.lifecycle.a(observer)
                i2(lifecycleOwner, observer, holder)
            }
            // Sets up the graphics layer for a shape. The value passed to e is the elevation
            // state's c converted through density.B0.
            25 -> {
                val density = first as om0
                val shape = second as fp3
                val elevation = third as sd
                val graphicsLayer = p1 as pa1
                graphicsLayer.e(density.B0((elevation.value as up0).c))
                graphicsLayer.shape = shape
                graphicsLayer.r(false)
                Unit
            }
            // Collects the channels registered for p1 into result, but only when p1 is one of the
            // captured keys. The list is created on first use, so result stays null when nothing
            // is found.
            26 -> {
                val keys = first as Set<Any?>
                val registry = second as kc2
                val result = third as Ref.ObjectRef<Any?>
                if (keys.contains(p1)) {
                    val entry = registry.e.d(p1)
                    if (entry != null) {
                        // An xd2 entry holds several channels in a hashed set, while any other
                        // entry is a single channel.
                        if (entry is xd2) {
                            val set: pg3 = entry
                            val elements = set.b
                            val metadata = set.a
                            // Each metadata Long packs eight one-byte slot tags. For example, a
                            // metadata array of 3 Longs gives lastIndex 1, so groups 0 and 1 are
                            // scanned.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var index = 0
                                while (true) {
                                    var slot = metadata[index]
                                    // skip groups without any occupied slot
                                    if ((slot.inv() shl 7) and slot and -9187201950435737472L != -9187201950435737472L) {
                                        // This evaluates to 8 for every group before lastIndex and
                                        // to 7 for the last group. For index 0 and lastIndex 1, (0
                                        // - 1).inv() is 0, giving 8, while at index 1 the value
                                        // 0.inv() is -1, whose top bit gives 7.
                                        val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                                        for (slotIndex in 0 until slotCount) {
                                            // A slot whose low byte is below 128 is treated as
                                            // holding an element, at position group times 8 plus
                                            // the slot number.
                                            if ((slot and 0xffL) < 128L) {
                                                val channel = elements[(index shl 3) + slotIndex] as SendChannel<*>
                                                if (result.element == null) {
                                                    result.element = ArrayList<Any?>()
                                                }
                                                (result.element as MutableList<Any?>).add(channel)
                                            }
                                            slot = slot shr 8
                                        }
                                        // Only the last group has fewer than eight slots, so this
                                        // break ends the scan after that group.
                                        if (slotCount != 8) {
                                            break
                                        }
                                    }
                                    if (index == lastIndex) {
                                        break
                                    }
                                    index++
                                }
                            }
                        } else {
                            // A lone channel is added the same way, creating the list if needed.
                            val channel = entry as SendChannel<*>
                            if (result.element == null) {
                                result.element = ArrayList<Any?>()
                            }
                            (result.element as MutableList<Any?>).add(channel)
                        }
                    }
                }
                Unit
            }
            // Passes the first field uncast, and passes the third field before the second.
            27 -> buildNavGraph(first, third as Function0<Unit>, second as Function1<Any?, Unit>, p1 as pf2)
            // Adds the description to the receiver, then registers an action under om3.v only
            // while state.b() is true.
            28 -> {
                val description = first as String
                val state = second as gt0
                val scope = third as CoroutineScope
                val receiver = p1 as cn3
                zm3.k(receiver, description)
                if (state.b()) {
                    val action = wn0(state, scope, 22.toByte())
                    receiver.a(om3.v, j1(null, action))
                }
                Unit
            }
            else -> {
                // Registers the handler only if the event state has none yet. The state keeps the
                // first handler, and the handler is added to the dispatcher.
                val eventState = first as yh2
                val handler = second as rc0
                val dispatcher = third as oh2
                if (eventState.e == null) {
                    eventState.e = handler
                    oh2.a(dispatcher, handler)
                    br(handler, eventState, 7.toByte())
                } else {
                    // A second registration passes this message to rb3.k and returns null, leaving
                    // the existing handler in place.
                    rb3.k(
                        "NavigationEventState '",
                        eventState,
                        "' is already registered with a NavigationEventHandler '",
                        handler,
                        "'.",
                    )
                    null
                }
            }
        }
    }
}
