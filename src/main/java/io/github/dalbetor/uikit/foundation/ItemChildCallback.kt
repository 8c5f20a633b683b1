/*
 * Listener for clicks on a child view inside an item.
 */
package io.github.dalbetor.uikit.foundation

import android.view.View

interface ItemChildCallback<in T> {
    fun onItemChildClicked(childView: View, item: T, position: Int)
}
