package io.github.dalbetor.relay.engine.model

/** Per-app forwarding settings, as the app_info table holds them. */
typealias AppInfoData = io.github.dalbetor.smscode.db.entity.AppInfo
