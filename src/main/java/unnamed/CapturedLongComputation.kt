/*
 * Runs one deferred computation: reads the owner's calculator and direction, computes a Long from
 * the stored bounds and spec, and stores it in resultHolder.
 */
package unnamed

import kotlin.jvm.internal.Ref

class CapturedLongComputation(val resultHolder: Ref.LongRef, val owner: LayoutOwner, val spec: LayoutSpec, val lowerBound: Long, val upperBound: Long) : () -> Unit {
    override fun invoke() {
        val calculator = owner.calculator
        val direction = owner.direction
        val l = calculator.compute(lowerBound, upperBound, spec, direction)
        resultHolder.element = l
    }
}
