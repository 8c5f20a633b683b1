package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData
import unnamed.SettingsStateCell

// Opens the detail view by storing the tapped hit in the screen's state.
private class BlacklistHitDetailAction(
    private val hit: ReadSmsBlacklistHitData,
    private val detailHitDelegate: SettingsStateCell<ReadSmsBlacklistHitData?>,
) : () -> Unit {
    override fun invoke() {
        // Each tap overwrites any hit stored earlier with this one.
        detailHitDelegate.value = hit
    }
}
