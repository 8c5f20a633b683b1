package unnamed

/**
 * Each run call executes the wrapped action again, with no guard against repeats.
 */
class DualSuspendAction(
    private val action: ActionHost,
    private val variant: Byte,
) {
    // Both variants run the same action
    suspend fun run() {
        action.execute()
    }
}
