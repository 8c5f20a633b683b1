/*
 * A zero-argument function object that also flips the view model's edit mode on each call.
 */
package io.github.dalbetor.relay.ui.home.overview

class TopBarToggleEditModeAction(
    receiver: OverviewViewModel,
) : () -> Unit {
    val receiver = receiver
    override fun invoke() {
        receiver.toggleEditMode()
    }
}
