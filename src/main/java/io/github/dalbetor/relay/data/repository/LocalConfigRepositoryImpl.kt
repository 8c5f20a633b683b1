package io.github.dalbetor.relay.data.repository

import android.content.Context
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.contract.repository.LocalConfigRepository
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.engine.model.ReadRecordData
import io.github.dalbetor.relay.engine.service.AppConfigRepository
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement

class LocalConfigRepositoryImpl(
    private val context: Context,
    private val preferences: PreferenceDataSource,
    private val settings: SettingsPreferencesRepository,
    private val appConfig: AppConfigRepository,
    private val database: AppDatabase,
) : LocalConfigRepository {

    override suspend fun buildLocalMirror(): JsonObject = buildJsonObject {
        put("general", Json.encodeToJsonElement(settings.getGeneralSettings()))
        put("relay", Json.encodeToJsonElement(settings.getRelaySettings()))
        put("smsCodeRules", Json.encodeToJsonElement(appConfig.getAllSmsCodeRules().map(ConfigMapper::toEntity)))
        put(
            "forwardFilterRules",
            Json.encodeToJsonElement(database.forwardFilterRuleDao().getAll().map { ConfigMapper.toDomain(it) }),
        )
        put("notifyRouteRules", Json.encodeToJsonElement(database.notifyRouteRuleDao().getAll()))
    }

    override suspend fun recentRecords(limit: Int): List<ReadRecordData> =
        database.smsMsgDao().getAll().take(limit).map(ConfigMapper::toRecordData)
}
