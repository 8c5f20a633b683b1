/*
 * Filter function that accepts only route rules whose scope field equals 1.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import io.github.dalbetor.relay.engine.model.NotifyRouteRuleData

internal object AppNotifyBindingCountPredicate : (NotifyRouteRuleData) -> Boolean {
    override fun invoke(data: NotifyRouteRuleData): Boolean = data.scope == 1
}
