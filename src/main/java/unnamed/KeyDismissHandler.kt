/*
 * Calls onEscape for a matching key event and records in isHandledState whether the event counted
 * as handled.
 */
package unnamed

class KeyDismissHandler(
    val onEscape: ToggleCallback,
    val enabled: Boolean,
    val isHandledState: SettingsStateCell,
) : (Any?) -> Boolean {

    override fun invoke(value: Any?): Boolean {
        val keyEvent = (value as KeyEventWrapper).event

        // An event matches only when actionKind is 1 and the key is either a confirm key or equal
        // to a fixed code, compared through isSameValue after the key code is shifted into the
        // upper 32 bits.
        if (KeyEventUtils.actionKind(keyEvent) == 1 &&
            (KeyPredicates.isConfirmKey(keyEvent) || HeaderUtils.isSameValue(keyEvent.keyCode.toLong() shl 32, 266287972352L))
        ) {
            // The two literals differ, so a match calls onEscape without returning. handled below
            // is false for the same reason, so every call ends by storing false and returning
            // false.
            val isEditable = "PrimaryNotEditable" == "PrimaryEditable"
            if (!isEditable) {
                onEscape()
            } else if (KeyPredicates.isConfirmKey(keyEvent)) {
                onEscape()
                return true
            }
        }

        val handled = "PrimaryNotEditable" == "PrimaryEditable"
        if (handled && enabled && (
                HeaderUtils.isSameValue(keyEvent.keyCode.toLong() shl 32, 261993005056L) ||
                    HeaderUtils.isSameValue(keyEvent.keyCode.toLong() shl 32, 85899345920L) ||
                    HeaderUtils.isSameValue(keyEvent.keyCode.toLong() shl 32, -4294967304589934592L) ||
                    HeaderUtils.isSameValue(keyEvent.keyCode.toLong() shl 32, 81604378624L) ||
                    HeaderUtils.isSameValue(keyEvent.keyCode.toLong() shl 32, -4294967300294967296L)
                )
        ) {
            isHandledState.value = true
            return true
        }

        isHandledState.value = false
        return false
    }
}
