package io.github.dalbetor.relay.engine.model

/** The engine reads forwarding rules with the same fields the Rule table holds. */
typealias Rule = io.github.dalbetor.smscode.db.entity.Rule
