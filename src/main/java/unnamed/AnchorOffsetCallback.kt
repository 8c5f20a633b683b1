/*
 * For kind 0, works out how much vertical room the visible window area leaves above or below an
 * anchored layout node, and writes that amount to an int state. Other kinds pass their four fields
 * to parser or preference helpers. Each kind casts the same four untyped fields to different
 * types, so a caller must pass objects that match the kind it picks.
 */
package unnamed

import android.graphics.Rect
import io.github.dalbetor.smscode.runtime.common.prefs.PrefsResolver
import kotlin.math.roundToInt
import kotlinx.datetime.internal.format.parser.NumberConsumptionError
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation
import kotlinx.datetime.internal.format.parser.StringSetParserOperation

class AnchorOffsetCallback(val owner: Any, val padding: Int, val source: Any, val sink: Any, val kind: Byte) : () -> Any {
    /**
     * Binds the typed owner, state source and int sink of the room calculation to kind 0.
     */
    constructor(owner: ViewWrapper, padding: Int, source: BooleanState, sink: IntStateValue) : this(owner, padding, source, sink, 0)

    override operator fun invoke(): Any =
        when (kind) {
            0.toByte() -> run {
                val wrapper = owner as ViewWrapper
                val state: ObservableValue = source as BooleanState
                val target = sink as IntStateValue
                val view = wrapper.view
                val rect = Rect()
                // Fills rect with the window's visible display frame; its top and bottom bound the
                // result.
                view.getWindowVisibleDisplayFrame(rect)
                val top = rect.top
                val bottom = rect.bottom
                val coordinates = state.value as NodeCoordinates?
                val bounds: Rect2 =
                    if (coordinates != null && coordinates.attached()) {
                        // If the anchor is missing or not attached, its bounds are the empty
                        // rectangle instead of window bounds.
                        Bounds.fromOffsetAndSize(coordinates.toWindow(0L), SizeConversions.toSize(coordinates.measuredSize()))
                    } else {
                        Rect2.EMPTY
                    }
                val limitTop = top + padding
                val limitBottom = bottom - padding
                // Space left above or below the anchor; the whole visible area when it lies off screen
                val max =
                    when {
                        // Example: a frame of 0..2000 with padding 48 gives limits 48..1952. An
                        // anchor spanning 600..700 yields max(552, 1252) = 1252, and an anchor
                        // that starts below 2000 yields 1904. A negative result becomes 0.
                        bounds.top > bottom || bounds.bottom < top -> {
                            limitBottom - limitTop
                        }
                        else -> {
                            maxOf(bounds.top - limitTop, limitBottom - bounds.bottom).roundToInt()
                        }
                    }.coerceAtLeast(0)
                (target as IntStateHolder).setInt(max)
                Unit
            }
            1.toByte() -> NumberSpanParserOperation.a(owner as String, source as NumberSpanParserOperation, padding, sink as NumberConsumptionError)
            2.toByte() -> PrefsResolver.resolveEntry(owner as PrefsResolver, source as List<String>, padding, sink as String)
            else -> StringSetParserOperation.a(owner as StringSetParserOperation, source as CharSequence, padding, sink as kotlin.jvm.internal.Ref.IntRef)
        }
}
