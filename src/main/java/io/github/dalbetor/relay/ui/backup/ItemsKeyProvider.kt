/*
 * Turns a per-item key function into an index-based one by applying key to items[index], and an
 * out-of-range index throws.
 */
package io.github.dalbetor.relay.ui.backup

import io.github.dalbetor.relay.backup.CloudBackupMeta

private class ItemsKeyProvider(
    private val key: (CloudBackupMeta) -> Any?,
    private val items: List<CloudBackupMeta>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
