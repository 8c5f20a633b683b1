/*
 * A function object that hands the enabled card ids to the view model for persisting.
 */
package io.github.dalbetor.relay.ui.home.overview

class PersistEnabledCardIds(
    receiver: OverviewViewModel,
) : (Set<String>) -> Unit {
    val receiver = receiver
    override fun invoke(cardIds: Set<String>) {
        receiver.persistEnabledCardIds(cardIds)
    }
}
