/*
 * Either no action, a pager move to a page with or without snapping, or a page to publish.
 */
package io.github.dalbetor.relay.ui.home

sealed interface TopLevelPagerSyncAction {
    data object None : TopLevelPagerSyncAction
    data class MovePager(val page: Int, val snap: Boolean) : TopLevelPagerSyncAction
    data class PublishRoute(val page: Int) : TopLevelPagerSyncAction
}
