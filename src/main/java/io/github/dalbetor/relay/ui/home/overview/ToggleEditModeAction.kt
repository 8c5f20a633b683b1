/*
 * A zero-argument function object that flips the view model's edit mode each time it is invoked.
 */
package io.github.dalbetor.relay.ui.home.overview

class ToggleEditModeAction(
    receiver: OverviewViewModel,
) : () -> Unit {
    val receiver = receiver
    override fun invoke() {
        receiver.toggleEditMode()
    }
}
