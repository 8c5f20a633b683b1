/*
 * Handles raw key input for focus navigation between panel areas and returns whether the event was
 * consumed. For events whose type is 2, one group of four packed key codes moves focus in
 * direction 1 and another group of four moves it in direction 2. A further code picks the top,
 * list or item target from the shift state and the scroll state. For events whose type is 1, any
 * of four codes calls the fallback with false and launches a ScopedTask on the given scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class KeyEventHandler(
    val navigator: FocusNavigator,
    val state: PanelFocusState,
    val fallbackHandler: (Boolean) -> Unit,
    val scope: CoroutineScope,
    val dispatcher: EventDispatcher,
    val mediator: EventMediator
) : (KeyInput) -> Boolean {

    // Key codes are compared in packed form, shifted into the upper 32 bits.
    override fun invoke(input: KeyInput): Boolean {
        val event = input.nativeEvent
        if (KeyEvents.typeOf(event) == 2) {
            // movesForward holds only the first of the four codes in this group, but all four lead
            // to the same moveFocus(1) call.
            val movesForward = KeyCodes.matches(event.keyCode.toLong() shl 32, 85899345920L)
            if (movesForward || KeyCodes.matches(event.keyCode.toLong() shl 32, -4294967304589934592L)
                || KeyCodes.matches(event.keyCode.toLong() shl 32, 94489280512L)
                || KeyCodes.matches(event.keyCode.toLong() shl 32, -4294967313179869184L)
            ) {
                (navigator as DefaultFocusNavigator).moveFocus(1, true)
                // Returning true marks the key as consumed, so no later handler sees it.
                return true
            }
            if (KeyCodes.matches(event.keyCode.toLong() shl 32, 81604378624L)
                || KeyCodes.matches(event.keyCode.toLong() shl 32, -4294967300294967296L)
                || KeyCodes.matches(event.keyCode.toLong() shl 32, 90194313216L)
                || KeyCodes.matches(event.keyCode.toLong() shl 32, -4294967308884901888L)
            ) {
                (navigator as DefaultFocusNavigator).moveFocus(2, true)
                return true
            }
            if (KeyCodes.matches(event.keyCode.toLong() shl 32, 261993005056L)) {
                // With shift held, the panel is collapsed before focus moves: focus goes to the
                // top target when the scroll index is 0, and to the list target otherwise.
                if (event.isShiftPressed) {
                    state.setExpanded(false)
                    if (state.scroll.index() == 0) FocusTarget.request(state.topTarget)
                    else FocusTarget.request(state.listTarget)
                } else {
                    val listTarget = state.listTarget
                    // Without shift, index 0 focuses the list. If the scroll state has more, the
                    // list is focused and then focus steps once in direction 1. Otherwise the item
                    // target gets focus.
                    if (state.scroll.index() == 0) FocusTarget.request(listTarget)
                    else if (state.scroll.hasMore()) {
                        FocusTarget.request(listTarget)
                        (navigator as DefaultFocusNavigator).moveFocus(1, true)
                    } else FocusTarget.request(state.itemTarget)
                }
                return true
            }
        }
        if (KeyEvents.typeOf(event) == 1) {
            val key = event.keyCode.toLong() shl 32
            if (KeyCodes.matches(key, 98784247808L) || KeyCodes.matches(key, 283467841536L)
                || KeyCodes.matches(key, 687194767360L) || KeyCodes.matches(key, 266287972352L)
            ) {
                // The fallback runs synchronously before the task is launched; the task then runs
                // whenever the scope dispatches it.
                fallbackHandler(false)
                scope.launch(block = ScopedTask(dispatcher, mediator, null, 3))
                return true
            }
        }
        // Unmatched codes, and events of any other type, are left unconsumed.
        return false
    }
}
