package io.github.dalbetor.relay.ui.sender

import io.github.dalbetor.relay.engine.model.Sender
import unnamed.LoadCallback
import unnamed.SettingsStateCell

// Marks the sender as dragged and resets the drag offset when a drag starts.
internal fun resetSenderDrag(
    sender: Sender,
    draggingSenderId: SettingsStateCell,
    dragOffset: LoadCallback
) {
    `SenderListScreen$lambda$7`(draggingSenderId, sender.id)
    // Each drag starts from zero offset, not the previous drag's position.
    `SenderListScreen$lambda$68$0$0$0$2$2`(dragOffset, 0f)
}
