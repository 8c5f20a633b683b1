/*
 * Records which of four backup parts are chosen, with every part on by default.
 */
package io.github.dalbetor.relay.ui.home.settings

internal data class BackupSelection(
    val includeConfig: Boolean = true,
    val includeRules: Boolean = true,
    val includeRecords: Boolean = true,
    val includeDatabase: Boolean = true,
) {
    /**
     * False only when all four parts are off.
     */
    fun hasSelection(): Boolean = includeConfig || includeRules || includeRecords || includeDatabase
}
