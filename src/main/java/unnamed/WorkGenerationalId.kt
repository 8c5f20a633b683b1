/*
 * Pairs a work spec id with a generation number, and data class equality compares both fields.
 */
package unnamed

data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int,
)
