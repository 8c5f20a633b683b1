package io.github.dalbetor.relay.di

import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSourceImpl
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.android.service.SystemInfoProviderImpl
import io.github.dalbetor.relay.app.sender.SenderTestService
import io.github.dalbetor.relay.contract.repository.ConfigSyncCoordinator
import io.github.dalbetor.relay.contract.repository.LocalConfigRepository
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.data.repository.AnalyticsRepository
import io.github.dalbetor.relay.data.repository.ConfigRepository
import io.github.dalbetor.relay.data.repository.LocalConfigRepositoryImpl
import io.github.dalbetor.relay.data.repository.RelayRecordRepository
import io.github.dalbetor.relay.data.repository.RemoteAgentRepository
import io.github.dalbetor.relay.data.repository.ScheduledTaskRepositoryImpl
import io.github.dalbetor.relay.data.repository.SettingsRepository
import io.github.dalbetor.relay.domain.pipeline.DispatchExecutor
import io.github.dalbetor.relay.domain.pipeline.DispatchResultWriter
import io.github.dalbetor.relay.domain.pipeline.EventGatekeeper
import io.github.dalbetor.relay.domain.pipeline.EventPipeline
import io.github.dalbetor.relay.domain.pipeline.RoutingResolver
import io.github.dalbetor.relay.domain.system.RuntimeRecordFacade
import io.github.dalbetor.relay.engine.pipeline.SenderSelector
import io.github.dalbetor.relay.engine.service.AppConfigRepository
import io.github.dalbetor.relay.engine.service.MessageFormatter
import io.github.dalbetor.relay.engine.service.MessageRecordRepository
import io.github.dalbetor.relay.engine.service.RuntimeAnalyticsProvider
import io.github.dalbetor.relay.engine.service.ScheduledTaskRepository
import io.github.dalbetor.relay.engine.service.SenderDispatcher
import io.github.dalbetor.relay.engine.service.SenderRuntimeServiceRegistry
import io.github.dalbetor.relay.engine.service.SystemInfoProvider
import io.github.dalbetor.smscode.rule.repository.SmsCodeRuleRepository

import unnamed.bi3
import unnamed.ci3
import unnamed.fo1
import unnamed.ia2
import unnamed.qu
import unnamed.rq3
import unnamed.ut2
import unnamed.wk5

/**
 * The module is filled as soon as this value is created, so every binding below is registered
 * before coreModule can be read.
 */
val coreModule: ia2 = ia2().also { registerCoreModule(it) }

// Every definition is a singleton bound in the root scope.
private fun registerCoreModule(registry: ia2) {
    registry.a(rq3(qu(ci3.w, AppDatabase::class, ::appDatabase, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, PreferenceDataSource::class, ::preferenceDataSource, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, SettingsPreferencesRepository::class, ::settingsPreferencesRepository, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, MessageRecordRepository::class, ::messageRecordRepository, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, RuntimeAnalyticsProvider::class, ::runtimeAnalyticsProvider, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, RuntimeRecordFacade::class, ::runtimeRecordFacade, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, SmsCodeRuleRepository::class, ::smsCodeRuleRepository, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, AppConfigRepository::class, ::appConfigRepository, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, LocalConfigRepository::class, ::localConfigRepository, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, RemoteAgentRepository::class, ::remoteAgentRepository, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, ConfigSyncCoordinator::class, ::configSyncCoordinator, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, ScheduledTaskRepository::class, ::scheduledTaskRepository, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, SystemInfoProvider::class, ::systemInfoProvider, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, MessageFormatter::class, ::messageFormatter, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, EventGatekeeper::class, ::eventGatekeeper, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, RoutingResolver::class, ::routingResolver, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, SenderSelector::class, ::senderSelector, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, DispatchExecutor::class, ::dispatchExecutor, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, DispatchResultWriter::class, ::dispatchResultWriter, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, EventPipeline::class, ::eventPipeline, fo1.Singleton, emptyList())))
    registry.a(rq3(qu(ci3.w, SenderTestService::class, ::senderTestService, fo1.Singleton, emptyList())))
}

private fun appDatabase(scope: bi3, params: ut2): AppDatabase {
    return AppDatabase.getInstance(wk5.d(scope))
}

private fun preferenceDataSource(scope: bi3, params: ut2): PreferenceDataSource {
    return PreferenceDataSourceImpl(wk5.d(scope))
}

private fun settingsPreferencesRepository(scope: bi3, params: ut2): SettingsPreferencesRepository {
    return SettingsRepository(
        wk5.d(scope),
        scope.b(PreferenceDataSource::class, null, null),
    )
}

private fun messageRecordRepository(scope: bi3, params: ut2): MessageRecordRepository {
    return RelayRecordRepository(
        wk5.d(scope),
        scope.b(AppDatabase::class, null, null),
        scope.b(PreferenceDataSource::class, null, null),
    )
}

private fun runtimeAnalyticsProvider(scope: bi3, params: ut2): RuntimeAnalyticsProvider {
    return AnalyticsRepository(wk5.d(scope), scope.b(AppDatabase::class, null, null))
}

private fun runtimeRecordFacade(scope: bi3, params: ut2): RuntimeRecordFacade {
    // The cast ties this facade to RelayRecordRepository, so if the MessageRecordRepository
    // binding ever returns another implementation, resolving this facade throws
    // ClassCastException. Both delegates are bound to that same records instance.
    val records = scope.b(MessageRecordRepository::class, null, null) as RelayRecordRepository
    return RuntimeRecordFacade(
        context = wk5.d(scope),
        database = scope.b(AppDatabase::class, null, null),
        recordRepository = records,
        insertRecordDelegate = records::insertRecord,
        insertBlacklistHitDelegate = records::insertSmsBlacklistHit,
    )
}

private fun smsCodeRuleRepository(scope: bi3, params: ut2): SmsCodeRuleRepository {
    // No new object is built here. The value comes from the AppConfigRepository binding, so the
    // ConfigRepository created by appConfigRepository also serves SmsCodeRuleRepository lookups.
    return scope.b(AppConfigRepository::class, null, null)
}

private fun appConfigRepository(scope: bi3, params: ut2): AppConfigRepository {
    // The database is resolved once so that every DAO below comes from the same AppDatabase
    // instance that is passed as database.
    val db: AppDatabase = scope.b(AppDatabase::class, null, null)
    return ConfigRepository(
        context = wk5.d(scope),
        database = db,
        smsCodeRuleDao = db.smsCodeRuleDao(),
        appInfoDao = db.appInfoDao(),
        notifyRouteRuleDao = db.notifyRouteRuleDao(),
        forwardFilterRuleDao = db.forwardFilterRuleDao(),
        ruleDao = db.ruleDao(),
        senderDao = db.senderDao(),
    )
}

/**
 * This repository depends on both SettingsPreferencesRepository and AppConfigRepository. None of
 * the bindings it reaches depend back on it, which keeps resolution free of cycles.
 */
private fun localConfigRepository(scope: bi3, params: ut2): LocalConfigRepository {
    return LocalConfigRepositoryImpl(
        wk5.d(scope),
        scope.b(PreferenceDataSource::class, null, null),
        scope.b(SettingsPreferencesRepository::class, null, null),
        scope.b(AppConfigRepository::class, null, null),
        scope.b(AppDatabase::class, null, null),
    )
}

/**
 * RemoteAgentRepository needs LocalConfigRepository, so building it, or the ConfigSyncCoordinator
 * alias below, also builds the whole config chain.
 */
private fun remoteAgentRepository(scope: bi3, params: ut2): RemoteAgentRepository {
    return RemoteAgentRepository(
        wk5.d(scope),
        scope.b(PreferenceDataSource::class, null, null),
        scope.b(LocalConfigRepository::class, null, null),
    )
}

// The remote agent repository also acts as the config sync coordinator.
private fun configSyncCoordinator(scope: bi3, params: ut2): ConfigSyncCoordinator {
    return scope.b(RemoteAgentRepository::class, null, null)
}

private fun scheduledTaskRepository(scope: bi3, params: ut2): ScheduledTaskRepository {
    return ScheduledTaskRepositoryImpl(wk5.d(scope), scope.b(AppDatabase::class, null, null))
}

private fun systemInfoProvider(scope: bi3, params: ut2): SystemInfoProvider {
    return SystemInfoProviderImpl(wk5.d(scope))
}

private fun messageFormatter(scope: bi3, params: ut2): MessageFormatter {
    val preferences: PreferenceDataSource = scope.b(PreferenceDataSource::class, null, null)
    return MessageFormatter(
        systemInfoProvider = scope.b(SystemInfoProvider::class, null, null),
        simSlotRemarkProvider = preferences::getSimSlotRemark,
    )
}

private fun eventGatekeeper(scope: bi3, params: ut2): EventGatekeeper {
    return EventGatekeeper(
        database = scope.b(AppDatabase::class, null, null),
        preferences = scope.b(PreferenceDataSource::class, null, null),
    )
}

private fun routingResolver(scope: bi3, params: ut2): RoutingResolver {
    return RoutingResolver(database = scope.b(AppDatabase::class, null, null))
}

private fun senderSelector(scope: bi3, params: ut2): SenderSelector {
    return SenderSelector()
}

private fun dispatchExecutor(scope: bi3, params: ut2): DispatchExecutor {
    // The registry is read only when the provider lambda runs, not when DispatchExecutor is built.
    // Creating the executor therefore doesn't require the sender runtime service to be installed
    // yet, and each invocation calls createDispatcher again.
    return DispatchExecutor(senderDispatcherProvider = { senderDispatcher(scope) })
}

/**
 * This reads the registry state at call time, so it must run after the sender runtime service is
 * installed, since requireInstalled is called here.
 */
private fun senderDispatcher(scope: bi3): SenderDispatcher {
    return SenderRuntimeServiceRegistry.requireInstalled().createDispatcher(wk5.d(scope))
}

/**
 * The records value is used through the MessageRecordRepository binding, so a resolution failure
 * in that binding also makes this writer fail to resolve.
 */
private fun dispatchResultWriter(scope: bi3, params: ut2): DispatchResultWriter {
    return DispatchResultWriter(
        database = scope.b(AppDatabase::class, null, null),
        records = scope.b(MessageRecordRepository::class, null, null),
        preferences = scope.b(PreferenceDataSource::class, null, null),
    )
}

/**
 * This is the widest binding in the module. It resolves the database, preferences and settings,
 * the five pipeline stages, the formatter, and the system info provider. Any binding it names that
 * fails to build makes the pipeline itself fail to resolve.
 */
private fun eventPipeline(scope: bi3, params: ut2): EventPipeline {
    return EventPipeline(
        context = wk5.d(scope),
        database = scope.b(AppDatabase::class, null, null),
        gatekeeper = scope.b(EventGatekeeper::class, null, null),
        routingResolver = scope.b(RoutingResolver::class, null, null),
        senderSelector = scope.b(SenderSelector::class, null, null),
        dispatchExecutor = scope.b(DispatchExecutor::class, null, null),
        dispatchResultWriter = scope.b(DispatchResultWriter::class, null, null),
        messageFormatter = scope.b(MessageFormatter::class, null, null),
        systemInfoProvider = scope.b(SystemInfoProvider::class, null, null),
        settings = scope.b(SettingsPreferencesRepository::class, null, null),
        preferences = scope.b(PreferenceDataSource::class, null, null),
        configSyncNotifier = (scope.b(ConfigSyncCoordinator::class, null, null) as ConfigSyncCoordinator)::scheduleMessageTriggeredSync,
    )
}

private fun senderTestService(scope: bi3, params: ut2): SenderTestService {
    return SenderTestService(wk5.d(scope))
}
