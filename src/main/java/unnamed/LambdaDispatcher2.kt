/*
 * A single Function1 that runs one of many small behaviours, chosen by the opcode byte. Each
 * branch casts the captured target and the argument to the types that branch expects. Branches
 * cover callbacks, clipped drawing, observer notification, scroll consumption for grid and list
 * states, dependency registration, and disposal wrappers. If the opcode and target types do not
 * match, the casts throw ClassCastException. Any opcode not listed, including negative values,
 * falls to the last branch, which stores the argument into a state holder.
 */
package unnamed

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import androidx.datastore.core.MultiProcessDataStoreFactory
import io.github.dalbetor.relay.contract.settings.SimRemarkSettingsSnapshot
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.sender.ForwardCommonConfigStore
import io.github.dalbetor.smscode.runtime.common.diagnostics.LogBundleExporter
import io.github.dalbetor.smscode.runtime.common.diagnostics.RuntimeLogFileSummary
import io.github.dalbetor.uikit.glass.InteractiveHighlight
import io.github.dalbetor.uikit.glass.scaleHighlight
import java.io.File
import java.lang.reflect.Method
import java.util.concurrent.CompletableFuture
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.text.`MatcherMatchResult$groups$1`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.internal.ExceptionsConstructorKt
import kotlinx.serialization.json.JsonArrayBuilder

class LambdaDispatcher2(val target: Any?, val opcode: Byte) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (opcode.toInt()) {
            0, 1 -> {
                val uw = (target as IntCallback)
                val vk = (arg as PackedIntPair)
                // The callback gets the high 32 bits of the packed value. For example, with
                // packedValue = (3 shl 32) or 7, the callback receives 3 and the branch returns a
                // pair holding 7 with a zero high half.
                uw.invoke((vk.packedValue shr 32).toInt())
                // keeps the low 32 bits and clears the high half
                val l = (0L shl 32) or ((vk.packedValue and 4294967295L).toInt().toLong() and 4294967295L)
                PackedIntPair(l)
            }
            2 -> ExceptionsConstructorKt.d(target as Method, arg as Throwable?)
            3 -> {
                val de = target as ObserverList
                val c1 = de.items
                val p = de.size
                var i = 0
                // Only the first size entries are visited, so slots past size in the items array
                // are never touched.
                while (i < p) {
                    val entry = (c1[i] as m62)
                    entry.c()
                    ++i
                }
                Unit
            }
            4 -> {
                val n = (target as RequestResolver)
                val rh = (arg as ResolveRequest)
                val b = rh.spec
                val c1 = rh.variant
                val d = rh.options
                // The request is rebuilt with its first field set to null while spec, variant and
                // options are copied over. Only the result of the resolve is returned.
                val request = ResolveRequest(null, b, c1, d)
                val y1 = n.resolve(request)
                y1.result
            }
            5 -> ForwardCommonConfigStore.simRemarkFor(target as SimRemarkSettingsSnapshot, arg as Int?)
            6 -> FutureKt.a(target as CompletableFuture<*>, arg as Throwable?)
            7 -> {
                val channel = target as Channel<Unit>
                // Unit is sent only when the flag flips from false to true. Repeated calls while
                // it is still true send nothing, so a burst of writes becomes a single signal on
                // the channel.
                if (WriteSignal.pending.compareAndSet(false, true)) {
                    channel.trySend(Unit)
                }
                Unit
            }
            8 -> {
                val la = target as CanvasSink
                val us = arg as DrawHelper
                val l = la.outlinePath
                // Clipping happens only when clipping is enabled, the outline is valid and a path
                // exists. Otherwise the content is drawn directly with no save or restore.
                if (la.clipToOutline && la.outlineValid && l != null) {
                    val y = us.drawContext()
                    // The size is captured before save() so that the finally block can pass it to
                    // ColorResolver.restore. The restore runs even if drawContent throws, so the
                    // clip never stays on the shared canvas.
                    val savedSize = y.size()
                    y.canvas().save()
                    try {
                        val lx = y.bridge as CanvasBridge
                        val sx = lx.context as LayerContext
                        val m = sx.canvas()
                        m.clipPath(l)
                        la.drawContent(us)
                    } finally {
                        ColorResolver.restore(y, savedSize)
                    }
                } else {
                    la.drawContent(us)
                }
                Unit
            }
            9 -> {
                val oa = (target as MultiActionFunction)
                val us = arg as DrawHelper
                val x = us.drawContext().canvas()
                // If onDraw is null, nothing is drawn and the branch still returns Unit.
                oa.onDraw?.invoke(x, us.drawContext().layer as CanvasSink)
                Unit
            }
            10 -> {
                val bb = (target as ValueDispatcher)
                val update = (arg as ValueUpdate)
                // The dispatcher is updated before onChange runs, so the listener sees state that
                // already includes this update.
                bb.update(update)
                val i = bb.onChange
                if (i != null) {
                    i.invoke(update)
                }
                Unit
            }
            11 -> {
                val ref = (target as Ref.BooleanRef)
                val node = (arg as TraversalTarget)
                // The first matching node clears the flag and stops the traversal. The flag keeps
                // its incoming value only if no node matches.
                if (node.matches) {
                    ref.element = false
                    ig4.CancelTraversal
                } else {
                    ig4.ContinueTraversal
                }
            }
            12 -> {
                val th = (target as ClipShapeNode)
                val bl = arg as o10
                // The offset is the current fraction's value scaled by bl.a(). It sets how far the
                // rectangle's top sits above the bottom edge.
                val f = (th.fraction.current() as Spacing).value * bl.a()
                val ra1 = PathUtils.newPath()
                // If no shape is set, a fallback shape is built from the value read through
                // LocalReader.
                val shape = (th.shape ?: ShapeTools.withEdges((LocalReader.read(th, q52.b) as m52).c, 5))
                val outline = shape.createOutline(bl.c.b(), bl.c.layoutDirection, bl)
                when (outline) {
                    is RectOutline -> OutlinePaths.addRect(ra1, outline.rect)
                    is RoundedOutline -> OutlinePaths.addRoundRect(ra1, outline.roundRect)
                    is PathOutline -> OutlinePaths.addPath(ra1, outline.path)
                }

                val h = PathUtils.newPath()
                // bl.c.b() packs the width as float bits in its high 32 bits and the height in its
                // low 32 bits. For example, a 100×200 size with offset 50 gives a rectangle from
                // (0, 150) to (100, 200).
                val af = java.lang.Float.intBitsToFloat((bl.c.b() and 4294967295L).toInt()) - f

                val bf = java.lang.Float.intBitsToFloat((bl.c.b() shr 32).toInt())
                val cf = java.lang.Float.intBitsToFloat((bl.c.b() and 4294967295L).toInt())

                // The NaN check runs before the rectangle is set, so invalid sizes are reported
                // instead of producing an undefined path.
                if (af.isNaN() || bf.isNaN() || cf.isNaN()) {
                    PathUtils.invalidArgument("Invalid rectangle, make sure no value is NaN")
                }

                var rect = h.bounds
                // The bounds RectF is created lazily on the first use and then stored back on the
                // path holder.
                if (rect == null) {
                    rect = RectF()
                    h.bounds = rect
                }
                rect.set(0f, af, bf, cf)
                val path = h.path
                val m = h.bounds
                path.addRect(m!!, Path.Direction.CCW)

                val ra2 = PathUtils.newPath()
                // The rectangle path and the outline path are combined into a third path. That
                // path is handed to bl.f inside a DrawLambdas.
                ra2.combine(h, ra1, 1)
                val drawLambda = DrawLambdas(ra2, th, 6)
                bl.f(drawLambda)
            }
            13 -> {
                val owner = (target as InputSessionOwner)
                val session = arg as InputSession
                // The connection is closed and cleared before the session leaves the list, so a
                // removed session never keeps an open connection.
                session.connection?.closeConnection()
                session.connection = null
                val i1 = owner.sessions
                val c = i1.items
                var i = 0
                val p = i1.size
                var pp = -1
                // A linear scan finds the first entry equal to the session. If the session is
                // absent, nothing is removed.
                while (i < p) {
                    if ((c[i] as SessionHandle) == session) {
                        pp = i
                        break
                    }
                    ++i
                }
                if (pp >= 0) {
                    i1.removeAt(pp)
                }
                // onEmpty runs whenever the list is empty afterwards. This includes the case where
                // the session was never in the list and the list was already empty.
                if (i1.size == 0) {
                    owner.onEmpty.invoke()
                }
                Unit
            }
            14 -> InteractiveHighlight.onPress(target as InteractiveHighlight, arg as vf0)
            15 -> {
                // registers the application as a singleton that is also bound as Context
                val application = target as SmsCodeApplication
                val ia = arg as SessionRegistry
                val definition = DefinitionLambdas(application, 21)
                val fo = BindingKind.Singleton
                val list = emptyList<KClass<*>>()
                val orCreateKotlinClass = Application::class
                val w = ViewModelProviderHelper.rootQualifier
                // The binding is registered under Application with no extra types and the root
                // qualifier.
                val binding = BindingDefinition(w, orCreateKotlinClass, definition, fo, list)
                val factory = rq3(binding)
                ia.register(factory)
                val orCreateKotlinClass1 = Context::class
                binding.secondaryTypes.add(orCreateKotlinClass1)
                val s = ClassNameCache.getClassName(orCreateKotlinClass1)
                // The extra key has the form "className::qualifier". It maps Context lookups to
                // the same factory object, so both types resolve through one binding.
                val s1 = StringBuilder(s).append("::").append(w).toString()
                ia.mappings.put(s1, factory)
                Unit
            }
            16 -> {
                val pl = (target as PageList)
                val index = (arg as Int)
                pl.pageIndexOf(index)
            }
            17 -> {
                val vr = target as GridScrollState
                val n = vr.prefetchScope
                val h = vr.prefetchEnabled
                // The argument is negated, and the negated result is returned, so the caller's
                // sign convention is kept at both ends.
                var v2 = -(arg as Float)
                // A delta in a direction the grid cannot scroll is refused by returning -0.0f,
                // meaning nothing was consumed. For example, arg 5 gives v2 = -5, which is
                // rejected when the grid cannot scroll forward.
                if (v2 < 0.0f && !vr.canScrollForward() || v2 > 0.0f && !vr.canScrollBackward()) {
                    return -0.0f
                }
                if (!(abs(vr.pendingScroll) <= 0.5f)) {
                    Logger2.error("entered drag with non-zero pending scroll")
                }
                vr.pendingScroll += v2
                // Movement is applied only once the accumulated scroll exceeds half a pixel.
                // Smaller deltas just build up in pendingScroll.
                if ((abs(vr.pendingScroll) > 0.5f)) {
                    var f2 = vr.pendingScroll
                    val rt = f2.roundToInt()
                    val gr = vr.measureResultState.value
                    // The fast path shifts the existing measure result by the rounded pixel count.
                    // If an approach result exists, it must also shift, or the shift is abandoned.
                    val h1 = (gr as GridMeasureResult).shifted(rt, !vr.lookahead)
                    val ct: GridMeasureResult?
                    if (h1 == null) {
                        ct = null
                    } else {
                        val b = vr.approachResult
                        if (b != null) {
                            val h2 = b.shifted(rt, true)
                            if (h2 == null) {
                                ct = null
                            } else {
                                vr.approachResult = h2
                                ct = h1
                            }
                        } else {
                            ct = h1
                        }
                    }

                    if (ct != null) {
                        // A successful shift is applied without a full remeasure, and then the
                        // invalidator is written to signal the change.
                        vr.applyResult(ct, vr.lookahead, true)
                        vr.invalidator.value = Unit
                        val lr = ct
                        // Whatever is left in pendingScroll after the shift is subtracted, so the
                        // prefetch handler is told only the amount actually moved.
                        f2 -= vr.pendingScroll
                        val lr1 = vr.prefetchHandler()
                        if (lr1 != null && h == true) {
                            lr1.onScroll(n.value as GridPrefetchScope, f2, lr)
                        }
                    } else {
                        // If either shift fails, a remeasure is forced, and prefetch gets the
                        // current result instead of a shifted one.
                        val hf = vr.remeasurement
                        if (hf != null) {
                            hf.forceRemeasure()
                        }
                        f2 -= vr.pendingScroll
                        val gr2 = vr.currentResult()
                        val lr2 = vr.prefetchHandler()
                        if (lr2 != null && h == true) {
                            lr2.onScroll(n.value as GridPrefetchScope, f2, gr2)
                        }
                    }
                }
                // A leftover above half a pixel is treated as not consumed. For example, v2 = 10.4
                // with 3 remaining returns -7.4 and resets pendingScroll to 0.
                if (!(abs(vr.pendingScroll) <= 0.5f)) {
                    val v3 = vr.pendingScroll
                    v2 -= v3
                    vr.pendingScroll = 0.0f
                }
                -v2
            }
            18 -> {
                val f2 = (target as DisposableTarget)
                DisposeLambdas(f2, 9)
            }
            19 -> {
                val f = (target as et1)
                DisposeLambdas(f, 11)
            }
            20 -> {
                val bu = target as PagerPageMeasurer
                bu.measure(arg as Int, bu.spec)
            }
            21 -> {
                val lu = (target as lu1)
                val beyondBoundsInfo = lu.p
                val h = lu.j
                // This follows the same consume-scroll steps as the grid branch, applied to a list
                // state. Here lu.g holds the pending scroll, and lu.c is set to true before the
                // delta is added.
                var v2 = -(arg as Float)
                if (v2 < 0.0f && !lu.d() || v2 > 0.0f && !lu.c()) {
                    return -0.0f
                }
                if (!(abs(lu.g) <= 0.5f)) {
                    Logger2.error("entered drag with non-zero pending scroll")
                }
                lu.c = true
                lu.g += v2
                if (abs(lu.g) > 0.5f) {
                    var f21 = lu.g
                    val rt = Math.round(f21)
                    val du = lu.e.value
                    // The shift uses the rounded pending amount, and it is only taken when both
                    // the main result and any lu.b result can shift.
                    val h1 = (du as ListMeasureResult).shifted(rt, !lu.a)
                    val du2: ListMeasureResult?
                    if (h1 == null) {
                        du2 = null
                    } else {
                        val b = lu.b
                        if (b != null) {
                            val h2 = b.shifted(rt, true)
                            if (h2 == null) {
                                du2 = null
                            } else {
                                lu.b = h2
                                du2 = h1
                            }
                        } else {
                            du2 = h1
                        }
                    }

                    if (du2 != null) {
                        lu.g(du2, lu.a, true)
                        lu.u.value = Unit
                        val lr = du2
                        f21 -= lu.g
                        val strategy = lu.i()
                        if (strategy != null && h == true) {
                            strategy.onScroll(beyondBoundsInfo, f21, lr)
                        }
                    } else {
                        val hf = lu.k
                        // When no shift is possible, a remeasure is forced. The strategy then
                        // receives lu.h() together with the consumed amount.
                        hf?.forceRemeasure()
                        f21 -= lu.g
                        val du3 = lu.h()
                        val strategy1 = lu.i()
                        if (strategy1 != null && h == true) {
                            strategy1.onScroll(beyondBoundsInfo, f21, du3)
                        }
                    }
                }
                // As in the grid branch, more than half a pixel left pending is taken back from
                // the consumed amount, and the pending value is cleared.
                if (!(abs(lu.g) <= 0.5f)) {
                    val v3 = lu.g
                    v2 -= v3
                    lu.g = 0.0f
                }
                -v2
            }
            22 -> {
                val we = target as ItemPredicate?
                if (we != null) we.test(arg) else true
            }
            23 -> {
                val highlight = (target as GlassHighlight)
                val scope = arg as GlassScope
                scaleHighlight(highlight, scope)
            }
            24 -> {
                val summary = (target as RuntimeLogFileSummary)
                val builder = arg as JsonArrayBuilder
                LogBundleExporter.appendSummary(summary, builder)
            }
            25 -> {
                val mv = (target as `MatcherMatchResult$groups$1`)
                val i = (arg as Int)
                `MatcherMatchResult$groups$1`.c(mv, i)
            }
            26 -> {
                val dialog: Dialog = (target as AppDialog)
                // The dialog is shown first, and the returned disposal wrapper holds the same
                // dialog.
                dialog.show()
                DisposeLambdas(dialog, 13)
            }
            27 -> {
                val scope = (target as CoroutineScope)
                val file = arg as File
                MultiProcessDataStoreFactory.a(scope, file)
            }
            28 -> {
                val gt = (target as gt0)
                val om = arg as DensityScope
                val v = gt.b.j.g()
                var i = 0
                // A non-NaN value is rounded to whole pixels. A NaN value becomes a negative 360
                // dp offset only when gt.b() is false, and 0 otherwise.
                if (!v.isNaN()) {
                    i = v.roundToInt()
                } else if (!gt.b()) {
                    i = -om.roundToPx(360.0f)
                }
                // The offset goes into the high 32 bits with a zero low half. For example, 12.6
                // rounds to 13 and is packed as 13 shl 32.
                PackedPosition(i.toLong() shl 32)
            }
            else -> {
                val yh = (target as StateHolder)
                val bi = (arg as StateValue)
                yh.state.value = bi
                Unit
            }
        }
    }
}
