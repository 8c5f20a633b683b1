/*
 * Works in one of two modes chosen by kind. Kind 0 finds the index whose key equals the slot and
 * returns -1 if none matches. Any other kind scrolls to the given index.
 */
package unnamed

import kotlinx.coroutines.launch

class IndexScrollAction(
    @JvmField val state: EdgeEffectSource,
    @JvmField val kind: Byte
) : Function1<Any?, Any?> {

    override fun invoke(slot: Any?): Any? = when (kind.toInt()) {
        0 -> {
            val snapshot = state.itemProvider.invoke()
            val count = snapshot.itemCount()
            (0 until count).firstOrNull { snapshot.keyAt(it) == slot } ?: -1
        }
        else -> {
            val index = slot as Int
            val snapshot = state.itemProvider.invoke()
            // Valid indices run from 0 up to but not including itemCount, so with three items, 3
            // is rejected.
            if (index < 0 || index >= snapshot.itemCount()) {
                Preconditions.requireArgument("Can't scroll to index " +
                        "$index, it is out of bounds [0, ${snapshot.itemCount()})")
            }
            // True is returned right away, before the launched scroll finishes.
            state.coroutineScope.launch {
                state.scrollToItem(index)
            }
            true
        }
    }
}
