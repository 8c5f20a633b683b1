/*
 * Runs a scroll or fling under default user input mode and, after the scroll call returns, reports
 * the float that the block left in a shared reference.
 */
package unnamed

import kotlin.jvm.internal.Ref

object ScrollHelpers {
    @JvmStatic
    suspend fun ScrollState.scrollByFloat(delta: Float, scrollByOffset: KeyedPropertyRef): Float {
        val toDo = Ref.FloatRef()

        return scroll(UserInputMode.Default, ScrollBlock(delta, scrollByOffset, toDo, null)).let { toDo.element }
    }

    @JvmStatic
    suspend fun ScrollBehavior.fling(pendingScroll: Float): Float {
        val targetOffset = Ref.FloatRef()
        scroll(UserInputMode.Default, FlingBlock(targetOffset, pendingScroll, null))

        return targetOffset.element
    }
}
