/*
 * Builds the app's core Koin module by hand: each line of the registration function wraps a
 * private factory function in a singleton definition on the root scope, indexed only by its
 * primary type. Each factory pulls its dependencies from the scope passed in, so resolving one
 * type, such as EventPipeline, walks down through the database, preference, repository and
 * pipeline singletons it needs. AppDatabase and PreferenceDataSource are shared by most
 * definitions, and every factory that calls androidContext needs Koin to have been started with an
 * Android context. Two entries only forward to another type's singleton, so both types share one
 * object.
 */
@file:OptIn(KoinInternalApi::class)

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
import io.github.dalbetor.smscode.runtime.contract.update.GithubUpdateConfig

import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The module is filled once, when this top-level property is initialized, and the same Module
 * object is what callers load into Koin.
 */
val coreModule: Module = Module().also { registerCoreModule(it) }

// Every definition is a singleton bound in the root scope.
private fun registerCoreModule(registry: Module) {
    // Each definition passes a null qualifier and an empty secondary-type list, so it can be
    // fetched only by exactly this class. Registration order does not matter, because dependencies
    // are looked up by type only when a factory runs.
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), AppDatabase::class, null, ::appDatabase, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), PreferenceDataSource::class, null, ::preferenceDataSource, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), SettingsPreferencesRepository::class, null, ::settingsPreferencesRepository, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), MessageRecordRepository::class, null, ::messageRecordRepository, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), RuntimeAnalyticsProvider::class, null, ::runtimeAnalyticsProvider, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), RuntimeRecordFacade::class, null, ::runtimeRecordFacade, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), SmsCodeRuleRepository::class, null, ::smsCodeRuleRepository, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), AppConfigRepository::class, null, ::appConfigRepository, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), LocalConfigRepository::class, null, ::localConfigRepository, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), RemoteAgentRepository::class, null, ::remoteAgentRepository, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), ConfigSyncCoordinator::class, null, ::configSyncCoordinator, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), ScheduledTaskRepository::class, null, ::scheduledTaskRepository, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), SystemInfoProvider::class, null, ::systemInfoProvider, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), MessageFormatter::class, null, ::messageFormatter, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), EventGatekeeper::class, null, ::eventGatekeeper, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), RoutingResolver::class, null, ::routingResolver, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), SenderSelector::class, null, ::senderSelector, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), DispatchExecutor::class, null, ::dispatchExecutor, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), DispatchResultWriter::class, null, ::dispatchResultWriter, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), EventPipeline::class, null, ::eventPipeline, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), SenderTestService::class, null, ::senderTestService, Kind.Singleton, emptyList())))
    registry.indexPrimaryType(SingleInstanceFactory(BeanDefinition(named("_root_"), GithubUpdateConfig::class, null, ::githubUpdateConfig, Kind.Singleton, emptyList())))
}

/** Where the update check reads the latest release; the address is the one the package actions open. */
private fun githubUpdateConfig(scope: Scope, params: ParametersHolder): GithubUpdateConfig = GithubUpdateConfig(
    latestReleaseApiUrl = "https://downloads.example/app/releases/latest",
    defaultReleaseHtmlUrl = "https://downloads.example/app/releases/latest",
    userAgent = "${io.github.dalbetor.relay.BuildConfig.LOG_TAG}/${io.github.dalbetor.relay.BuildConfig.VERSION_NAME}",
)

private fun appDatabase(scope: Scope, params: ParametersHolder): AppDatabase {
    // The database is obtained through AppDatabase.getInstance rather than constructed here, and
    // Koin holds whatever that call returns as the singleton.
    return AppDatabase.getInstance(scope.androidContext())
}

private fun preferenceDataSource(scope: Scope, params: ParametersHolder): PreferenceDataSource {
    return PreferenceDataSourceImpl(scope.androidContext())
}

private fun settingsPreferencesRepository(scope: Scope, params: ParametersHolder): SettingsPreferencesRepository {
    // Shares the PreferenceDataSource singleton with the other repositories below instead of
    // reading preferences through its own data source.
    return SettingsRepository(
        scope.androidContext(),
        scope.get(PreferenceDataSource::class, null, null),
    )
}

private fun messageRecordRepository(scope: Scope, params: ParametersHolder): MessageRecordRepository {
    // The object built here is a RelayRecordRepository, and runtimeRecordFacade relies on that
    // concrete type.
    return RelayRecordRepository(
        scope.androidContext(),
        scope.get(AppDatabase::class, null, null),
        scope.get(PreferenceDataSource::class, null, null),
    )
}

private fun runtimeAnalyticsProvider(scope: Scope, params: ParametersHolder): RuntimeAnalyticsProvider {
    // Reads the same AppDatabase singleton that the record and config repositories use.
    return AnalyticsRepository(scope.androidContext(), scope.get(AppDatabase::class, null, null))
}

private fun runtimeRecordFacade(scope: Scope, params: ParametersHolder): RuntimeRecordFacade {
    // The cast succeeds only while messageRecordRepository keeps returning a
    // RelayRecordRepository. If that factory returns another implementation, resolving
    // RuntimeRecordFacade fails with a ClassCastException.
    val records = scope.get(MessageRecordRepository::class, null, null) as RelayRecordRepository
    return RuntimeRecordFacade(
        context = scope.androidContext(),
        database = scope.get(AppDatabase::class, null, null),
        recordRepository = records,
        insertRecordDelegate = records::insertRecord,
        insertBlacklistHitDelegate = records::insertSmsBlacklistHit,
    )
}

private fun smsCodeRuleRepository(scope: Scope, params: ParametersHolder): SmsCodeRuleRepository {
    // SmsCodeRuleRepository has no implementation of its own here. It returns the
    // AppConfigRepository singleton, which this requires to be a subtype, so both types resolve to
    // one ConfigRepository.
    return scope.get(AppConfigRepository::class, null, null)
}

private fun appConfigRepository(scope: Scope, params: ParametersHolder): AppConfigRepository {
    // The database is fetched once so that every DAO passed below comes from the same AppDatabase
    // instance.
    val db: AppDatabase = scope.get(AppDatabase::class, null, null)
    return ConfigRepository(
        context = scope.androidContext(),
        database = db,
        smsCodeRuleDao = db.smsCodeRuleDao(),
        appInfoDao = db.appInfoDao(),
        notifyRouteRuleDao = db.notifyRouteRuleDao(),
        forwardFilterRuleDao = db.forwardFilterRuleDao(),
        ruleDao = db.ruleDao(),
        senderDao = db.senderDao(),
    )
}

private fun localConfigRepository(scope: Scope, params: ParametersHolder): LocalConfigRepository {
    // Resolving this pulls in SettingsPreferencesRepository and AppConfigRepository first. For
    // example, get(LocalConfigRepository) builds PreferenceDataSource, then SettingsRepository,
    // then AppDatabase and ConfigRepository, and only then this object.
    return LocalConfigRepositoryImpl(
        scope.androidContext(),
        scope.get(PreferenceDataSource::class, null, null),
        scope.get(SettingsPreferencesRepository::class, null, null),
        scope.get(AppConfigRepository::class, null, null),
        scope.get(AppDatabase::class, null, null),
    )
}

private fun remoteAgentRepository(scope: Scope, params: ParametersHolder): RemoteAgentRepository {
    // Depends on LocalConfigRepository, so the first request for RemoteAgentRepository or
    // ConfigSyncCoordinator also builds the whole local config chain.
    return RemoteAgentRepository(
        scope.androidContext(),
        scope.get(PreferenceDataSource::class, null, null),
        scope.get(LocalConfigRepository::class, null, null),
    )
}

// The remote agent repository also acts as the config sync coordinator.
private fun configSyncCoordinator(scope: Scope, params: ParametersHolder): ConfigSyncCoordinator {
    // Returns the RemoteAgentRepository singleton, which must implement ConfigSyncCoordinator, so
    // no second instance is created.
    return scope.get(RemoteAgentRepository::class, null, null)
}

private fun scheduledTaskRepository(scope: Scope, params: ParametersHolder): ScheduledTaskRepository {
    return ScheduledTaskRepositoryImpl(scope.androidContext(), scope.get(AppDatabase::class, null, null))
}

private fun systemInfoProvider(scope: Scope, params: ParametersHolder): SystemInfoProvider {
    return SystemInfoProviderImpl(scope.androidContext())
}

private fun messageFormatter(scope: Scope, params: ParametersHolder): MessageFormatter {
    // The preference source is resolved once, and the bound reference below reads SIM slot remarks
    // from it each time the formatter calls it.
    val preferences: PreferenceDataSource = scope.get(PreferenceDataSource::class, null, null)
    return MessageFormatter(
        systemInfoProvider = scope.get(SystemInfoProvider::class, null, null),
        simSlotRemarkProvider = preferences::getSimSlotRemark,
    )
}

private fun eventGatekeeper(scope: Scope, params: ParametersHolder): EventGatekeeper {
    return EventGatekeeper(
        database = scope.get(AppDatabase::class, null, null),
        preferences = scope.get(PreferenceDataSource::class, null, null),
    )
}

private fun routingResolver(scope: Scope, params: ParametersHolder): RoutingResolver {
    return RoutingResolver(database = scope.get(AppDatabase::class, null, null))
}

private fun senderSelector(scope: Scope, params: ParametersHolder): SenderSelector {
    // Has no dependencies, so it is built without touching the scope.
    return SenderSelector()
}

private fun dispatchExecutor(scope: Scope, params: ParametersHolder): DispatchExecutor {
    // The provider lambda captures the scope and runs senderDispatcher each time the executor
    // invokes it, not when the executor is built. The sender runtime registry therefore only has
    // to be installed by the time a dispatcher is requested.
    return DispatchExecutor(senderDispatcherProvider = { senderDispatcher(scope) })
}

/**
 * A plain helper, not a registered definition, so SenderDispatcher cannot be fetched from this
 * module by type. The dispatcher comes from whatever registry requireInstalled yields at call
 * time.
 */
private fun senderDispatcher(scope: Scope): SenderDispatcher {
    return SenderRuntimeServiceRegistry.requireInstalled().createDispatcher(scope.androidContext())
}

private fun dispatchResultWriter(scope: Scope, params: ParametersHolder): DispatchResultWriter {
    // Gets records through the MessageRecordRepository interface, which resolves to the same
    // RelayRecordRepository singleton the runtime record facade wraps.
    return DispatchResultWriter(
        database = scope.get(AppDatabase::class, null, null),
        records = scope.get(MessageRecordRepository::class, null, null),
        preferences = scope.get(PreferenceDataSource::class, null, null),
    )
}

private fun eventPipeline(scope: Scope, params: ParametersHolder): EventPipeline {
    // The first request for EventPipeline builds most of the graph: database, preferences,
    // settings, gatekeeper, routing, selector, executor, result writer, formatter and system info,
    // each only once.
    return EventPipeline(
        context = scope.androidContext(),
        database = scope.get(AppDatabase::class, null, null),
        gatekeeper = scope.get(EventGatekeeper::class, null, null),
        routingResolver = scope.get(RoutingResolver::class, null, null),
        senderSelector = scope.get(SenderSelector::class, null, null),
        dispatchExecutor = scope.get(DispatchExecutor::class, null, null),
        dispatchResultWriter = scope.get(DispatchResultWriter::class, null, null),
        messageFormatter = scope.get(MessageFormatter::class, null, null),
        systemInfoProvider = scope.get(SystemInfoProvider::class, null, null),
        settings = scope.get(SettingsPreferencesRepository::class, null, null),
        preferences = scope.get(PreferenceDataSource::class, null, null),
        configSyncNotifier = (scope.get(ConfigSyncCoordinator::class, null, null) as ConfigSyncCoordinator)::scheduleMessageTriggeredSync,
    )
}

private fun senderTestService(scope: Scope, params: ParametersHolder): SenderTestService {
    // Needs only the Android context and no other definitions from this module.
    return SenderTestService(scope.androidContext())
}
