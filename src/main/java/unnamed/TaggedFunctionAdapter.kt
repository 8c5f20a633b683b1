/*
 * A single Function1 chooses among eleven behaviours by its kind byte. Each behaviour combines the
 * stored Long argument with the captured object and the invoked parameter. Most behaviours draw,
 * place or update something and return Unit. Others return a packed value or the result of a
 * delegated call.
 */
package unnamed

import io.github.dalbetor.relay.android.data.db.dao.SenderDao_Impl
import io.github.dalbetor.relay.ui.home.overview.drawChart
import io.github.dalbetor.relay.ui.record.CodeRecordViewModel
import io.github.dalbetor.xposed.logging.FixedWindowIngressLimiter

class TaggedFunctionAdapter : Function1<Any?, Any?> {
    val kind: Byte
    val argument: Long
    val captured: Any?

    constructor(argument: Long, captured: Any?, kind: Byte) {
        this.kind = kind
        this.argument = argument
        this.captured = captured
    }

    /**
     * Sets the same three fields as the first constructor with captured before argument, so the
     * two overloads differ only by parameter order.
     */
    constructor(captured: Any?, argument: Long, kind: Byte) {
        this.kind = kind
        this.captured = captured
        this.argument = argument
    }

    override
    fun invoke(p1: Any?): Any? {
        // Each branch casts captured and p1 to the types it needs, so an adapter built with the
        // wrong objects for its kind fails with ClassCastException; any kind above 9, or negative,
        // falls to the else branch.
        when (kind.toInt()) {
            0 -> {
                val holder = captured as SelectionHolder
                var argument = this.argument
                // For the current key, currentValue replaces the stored argument unless it holds
                // that sentinel, in which case this.argument is returned; any other key reads its
                // entry's packed value, or 0L when no entry exists.
                if (p1 == holder.state.currentKey()) {
                    // Both packed halves equal to Int.MIN_VALUE
                    if (!PackedIntPair.isSame(holder.currentValue, -9223372034707292160L)) {
                        argument = holder.currentValue
                    }
                } else {
                    val entry = holder.state.entries.get(p1) as ValueState?
                    argument = if (entry != null) (entry.value as PackedIntPair).packedValue else 0L
                }
                return PackedIntPair(argument)
            }
            1 -> {
                val load = captured as LoadCallback
                val argument = this.argument
                val scope = p1 as DrawHelper
                val fractionIn = 0.2f
                val fractionOut = 0.35f
                // Blends 0.2 and 0.35 by the animation's current fraction, and the result becomes
                // the alpha applied to the argument colour.
                val color = FloatMath.interpolate(fractionIn, fractionOut, (load as AnimatableFloat).fraction())
                DrawHelper.fillRect(scope, ColorComponents.withAlpha(argument, color), 0L, 0L, 0.0f, 0, 126)
                return Unit
            }
            2 -> return CodeRecordViewModel.handleInput(captured as CodeRecordViewModel, argument, p1 as String)
            3 -> return FixedWindowIngressLimiter.isExpiredWindow(argument, captured as FixedWindowIngressLimiter, p1 as MutableMap.MutableEntry<*, *>)
            4 -> {
                val controller = captured as AnimationController
                val argument = this.argument
                val overlay = p1 as FloatProvider
                val origin = (overlay.offset() as PackedOffset).packedValue
                // Moves the controller to the overlay's offset minus the stored argument, then
                // invokes onUpdate.
                controller.setOffset(PackedOffset.minus(origin, argument))
                controller.onUpdate.invoke()
                return Unit
            }
            5 -> {
                val function = captured as Function1<PackedIntPair, Unit>
                val argument = this.argument
                val bounds = p1 as LayoutBounds
                val window = bounds.packedSize()
                // The callback runs only when the layout's packed size differs from the stored
                // argument, so an unchanged size triggers nothing.
                if (!PackedIntPair.isSame(argument, window)) {
                    function(PackedIntPair(window))
                }
                return Unit
            }
            6 -> {
                val item = captured as LayoutItem
                val argument = this.argument
                val scope = p1 as LayoutPlacer
                LayoutPlacer.place(scope, item, argument)
                return Unit
            }
            7 -> return drawChart(captured as List<Int>, argument, p1 as DrawHelper)
            8 -> {
                val function = captured as Function0<Float>
                val argument = this.argument
                val scope = p1 as DrawHelper
                // Clamps the supplied value to 0..1 before using it as the fill alpha; for
                // example, 1.4 becomes 1.0 and -0.2 becomes 0.0.
                val alpha = function().toFloat().coerceIn(0.0f, 1.0f)
                DrawHelper.fillRect(scope, argument, 0L, 0L, alpha, 0, 118)
                return Unit
            }
            9 -> return SenderDao_Impl.queryById(argument, captured as SenderDao_Impl, p1 as SmsMessageRow)
            else -> {
                val sd = captured as RemoteValueState<Float>
                val argument = this.argument
                val scope = p1 as DrawHelper
                // Fills with the argument colour first, then draws a second layer whose alpha
                // comes from the remote state's current value.
                DrawHelper.fillRect(scope, argument, 0L, 0L, 0.0f, 0, 126)
                val shadowColor = 4278190080L
                val color = ColorMath.toColor(shadowColor)
                val alpha = (sd.value as Number).toFloat()
                DrawHelper.fillRect(scope, color, 0L, 0L, alpha, 0, 118)
                return Unit
            }
        }
    }
}
