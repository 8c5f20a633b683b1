/*
 * Groups route rules by package name as a lazy Kotlin Grouping, so operations like eachCount can
 * tally rules per package without building intermediate lists.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import io.github.dalbetor.relay.engine.model.NotifyRouteRuleData

import kotlin.collections.Grouping
import kotlin.sequences.Sequence

internal class AppNotifyBindingCountGrouping(
    private val source: Sequence<NotifyRouteRuleData>,
) : Grouping<NotifyRouteRuleData, String> {
    override fun keyOf(element: NotifyRouteRuleData): String = element.packageName
    override fun sourceIterator(): Iterator<NotifyRouteRuleData> = source.iterator()
}
