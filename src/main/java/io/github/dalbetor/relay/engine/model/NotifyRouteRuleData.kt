package io.github.dalbetor.relay.engine.model

/** A notification route rule, with the stored rule's fields. */
typealias NotifyRouteRuleData = io.github.dalbetor.smscode.db.entity.NotifyRouteRule
