/*
 * Bundles three suspend bodies in one class: each public constructor fixes a tag byte and a
 * target, and invoke casts the target back and runs the body for that tag.
 */
package unnamed

import kotlin.math.abs

/** Suspend bodies selected by [kind]. */
class ResumableLambda private constructor(private val kind: Byte, private val position: Int, private val target: Any?) {

    constructor(state: ListState2, position: Int) : this(0, position, state)
    constructor(state: PagerController, position: Int) : this(1, position, state)
    constructor(state: StepSource) : this(2, 0, state)

    suspend operator fun invoke(arg: Any?) {
        when (kind.toInt()) {
            0 -> {
                val state = target as ListState2
                state.scroller.scrollTo(position)
            }
            1 -> {
                val state = target as PagerController
                state.awaitReady()
                // This runs only after awaitReady returns, so the page lookup and move happen on a
                // ready pager.
                state.moveTo(state.pageFor(position), 0.0f, true)
            }
            else -> {
                val state = target as StepSource
                // The step arrives as the argument; only single steps trigger the action
                val step = (arg as Number).toInt()
                // A step of 1 or -1 performs the action; 0 or 2 does nothing, and a null action is
                // skipped.
                if (abs(step) == 1) state.stepAction?.perform()
            }
        }
    }
}
