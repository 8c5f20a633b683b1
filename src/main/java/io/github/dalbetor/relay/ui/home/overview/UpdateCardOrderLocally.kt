/*
 * Hands a card order to the view model's local update, not to its persisting call.
 */
package io.github.dalbetor.relay.ui.home.overview

class UpdateCardOrderLocally(
    receiver: OverviewViewModel,
) : (List<String>) -> Unit {
    val receiver = receiver
    override fun invoke(cardOrder: List<String>) {
        receiver.updateCardOrderLocally(cardOrder)
    }
}
