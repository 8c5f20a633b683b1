package unnamed

class InputDispatchLambda(
    private val handler: ColumnSpec,
    private val variant: Byte,
) {
    suspend operator fun invoke(argument: Any?) {
        // Variant 1 is called with a Boolean, the others with a coroutine scope
        when (variant.toInt()) {
            0 -> handler.dispatch(UserInputMode.Default)

            // Only false releases the handler. Variants other than 0 and 1 dispatch UserInput.
            1 -> if (!(argument as Boolean)) handler.release()

            else -> handler.dispatch(UserInputMode.UserInput)
        }
    }
}
