/*
 * Hands a nullable card id and a drag offset to the view model's drag state update.
 */
package io.github.dalbetor.relay.ui.home.overview

class UpdateDragState(
    receiver: OverviewViewModel,
) : (String?, Float) -> Unit {
    val receiver = receiver
    override fun invoke(cardId: String?, offset: Float) {
        receiver.updateDragState(cardId, offset)
    }
}
