/*
 * Renders one backup row per lazy-list index, binding the restore and delete callbacks to that
 * row's backup id.
 */
package io.github.dalbetor.relay.ui.backup

import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.backup.CloudBackupMeta
import unnamed.LazyItemScope

private class BackupItemContent(
    private val items: List<CloudBackupMeta>,
    private val onRestore: (String) -> Unit,
    private val onDelete: (String) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        with(scope) {
            // An index outside items throws, so the item count given to the lazy list must equal
            // items.size.
            val item = items[index]
            BackupListItem(
                item,
                { onRestore(item.id) },
                { onDelete(item.id) },
            )
        }
    }
}
