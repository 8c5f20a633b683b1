package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData
import androidx.compose.runtime.MutableState

// Opens the detail view by storing the tapped hit in the screen's state.
internal class BlacklistHitDetailAction(
    private val hit: ReadSmsBlacklistHitData,
    private val detailHitDelegate: MutableState<ReadSmsBlacklistHitData?>,
) : () -> Unit {
    override fun invoke() {
        // Each tap overwrites any hit stored earlier with this one.
        detailHitDelegate.value = hit
    }
}
