/*
 * Hands enabled card ids to the view model's local update, not to its persisting call.
 */
package io.github.dalbetor.relay.ui.home.overview

class UpdateEnabledCardIds(
    receiver: OverviewViewModel,
) : (Set<String>) -> Unit {
    val receiver = receiver
    override fun invoke(cardIds: Set<String>) {
        receiver.updateEnabledCardIdsLocally(cardIds)
    }
}
