/*
 * Turns a per-item content-type function into an index-based one by looking up items[index] first,
 * and an out-of-range index throws.
 */
package io.github.dalbetor.relay.ui.backup

import io.github.dalbetor.relay.backup.CloudBackupMeta

private class ItemsContentTypeProvider(
    private val contentType: (CloudBackupMeta) -> Any?,
    private val items: List<CloudBackupMeta>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
