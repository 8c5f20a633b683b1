package io.github.dalbetor.relay.ui.home.appconfig

import io.github.dalbetor.relay.engine.model.ForwardFilterRule

internal suspend fun saveForwardFilterRule(
    rule: ForwardFilterRule,
    model: AppConfigViewModel,
) {
    val now = System.currentTimeMillis()
    // Trims scope key and pattern and stamps updateTime, for both insert and update.
    val normalized = rule.copy(
        scopeKey = rule.scopeKey.trim(),
        pattern = rule.pattern.trim(),
        updateTime = now,
    )
    // A zero or negative id means a new rule; it is reset to 0 before insert.
    if (normalized.id <= 0L) {
        model.configRepository.insertForwardFilterRule(normalized.copy(id = 0))
    } else {
        model.configRepository.updateForwardFilterRule(normalized)
    }
}
