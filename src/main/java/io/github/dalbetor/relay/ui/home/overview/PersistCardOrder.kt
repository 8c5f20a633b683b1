/*
 * A function object that hands a new card order to the view model for persisting.
 */
package io.github.dalbetor.relay.ui.home.overview

class PersistCardOrder(
    receiver: OverviewViewModel,
) : (List<String>) -> Unit {
    val receiver = receiver
    override fun invoke(cardOrder: List<String>) {
        receiver.persistCardOrder(cardOrder)
    }
}
