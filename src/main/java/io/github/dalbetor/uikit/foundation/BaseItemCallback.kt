/*
 * Adapts ItemCallback so subclasses override view-free hooks instead. By default a click does
 * nothing, a long click is not consumed, and no context menu is built.
 */
package io.github.dalbetor.uikit.foundation

import android.view.ContextMenu
import android.view.View

open class BaseItemCallback<T> : ItemCallback<T> {
    open fun onItemClicked(item: T, position: Int) = Unit

    /**
     * Drops itemView and forwards to the overridable two-argument hook.
     */
    override fun onItemClicked(itemView: View, item: T, position: Int) = onItemClicked(item, position)

    open fun onItemLongClicked(item: T, position: Int): Boolean = false

    override fun onItemLongClicked(itemView: View, item: T, position: Int): Boolean = onItemLongClicked(item, position)

    override fun onCreateItemContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?, item: T, position: Int) = Unit
}
