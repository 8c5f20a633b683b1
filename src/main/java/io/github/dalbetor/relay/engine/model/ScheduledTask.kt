package io.github.dalbetor.relay.engine.model

/** A scheduled SMS task, with the fields the scheduled_task table holds. */
typealias ScheduledTask = io.github.dalbetor.relay.android.data.db.entity.ScheduledTaskEntity
