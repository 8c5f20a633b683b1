/*
 * Listener for an item's click, long-click and context-menu events, each given the view, item and
 * position.
 */
package io.github.dalbetor.uikit.foundation

import android.view.ContextMenu
import android.view.View

interface ItemCallback<in T> {
    fun onItemClicked(itemView: View, item: T, position: Int)
    fun onItemLongClicked(itemView: View, item: T, position: Int): Boolean
    fun onCreateItemContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?, item: T, position: Int)
}
