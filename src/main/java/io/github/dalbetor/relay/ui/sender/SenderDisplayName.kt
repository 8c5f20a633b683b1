/*
 * Uses the sender's name, or its type's label when the name is blank or whitespace.
 */
package io.github.dalbetor.relay.ui.sender

import android.content.Context
import io.github.dalbetor.relay.engine.model.Sender

internal fun Sender.displayName(context: Context): String {
    return name.ifBlank { getSenderTypeName(context, type) }
}
