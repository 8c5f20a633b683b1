/*
 * Holds the overlay's open flag and query text, and reports each query change, including the clear
 * on close, through onSearchChange.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Stable

@Stable
class SearchOverlayState internal constructor(
    initialQuery: String,
    private val onSearchChange: (String) -> Unit,
) {
    /**
     * The overlay starts open only when the initial query has non-whitespace text.
     */
    var expanded by mutableStateOf(initialQuery.isNotBlank())
        private set

    var query by mutableStateOf(initialQuery)
        private set

    fun toggle() {
        if (expanded) {
            close()
        } else {
            expanded = true
        }
    }

    fun close() {
        expanded = false
        // Closing an empty search sends no callback.
        if (query.isNotEmpty()) {
            query = ""
            onSearchChange("")
        }
    }

    fun updateQuery(value: String) {
        query = value
        // Emits even when value equals the current query.
        onSearchChange(value)
    }
}
