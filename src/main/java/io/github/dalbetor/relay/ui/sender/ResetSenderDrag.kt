package io.github.dalbetor.relay.ui.sender

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.engine.model.Sender

// Marks the sender as dragged and resets the drag offset when a drag starts.
internal fun resetSenderDrag(
    sender: Sender,
    draggingSenderId: MutableState<Long?>,
    dragOffset: MutableFloatState
) {
    draggingSenderId.value = sender.id
    // Each drag starts from zero offset, not the previous drag's position.
    dragOffset.floatValue = 0f
}
