package io.github.dalbetor.relay.di

import android.app.Application
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.app.sender.SenderTestService
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.engine.service.AppConfigRepository
import io.github.dalbetor.relay.engine.service.MessageRecordRepository
import io.github.dalbetor.relay.engine.service.ScheduledTaskRepository
import io.github.dalbetor.relay.ui.backup.CloudBackupViewModel
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigViewModel
import io.github.dalbetor.relay.ui.home.forward.ForwardFilterViewModel
import io.github.dalbetor.relay.ui.home.overview.OverviewViewModel
import io.github.dalbetor.relay.ui.home.scheduled.ScheduledReminderViewModel
import io.github.dalbetor.relay.ui.home.settings.SettingsViewModel
import io.github.dalbetor.relay.ui.record.CodeRecordViewModel
import io.github.dalbetor.relay.ui.rule.RuleViewModel
import io.github.dalbetor.relay.ui.scheduled.ScheduledTaskViewModel
import io.github.dalbetor.relay.ui.sender.SenderViewModel
import unnamed.ComponentDefinition
import unnamed.DefinitionKind
import unnamed.DefinitionParameters
import unnamed.DelegatingScope
import unnamed.Scope2
import unnamed.ScopeQualifier
import unnamed.SessionRegistry
import unnamed.ViewModelProviderHelper

/**
 * Top-level property, so the registrations run once, the first time anything in this file is
 * accessed.
 */
val uiModule = SessionRegistry().apply {
    registerUiModule(this)
}

// Registers a factory definition for each UI view model, resolving its dependencies from the scope.
private fun registerUiModule(module: SessionRegistry) {
    // Every definition below uses this same qualifier, so the view models all resolve from the
    // root scope.
    val rootQualifier: ScopeQualifier = ViewModelProviderHelper.rootScopeQualifier
    // Shared by every definition below, so changing it changes how all of these view models are
    // created.
    val factoryKind: DefinitionKind = DefinitionKind.Factory
    // The lambda ignores its DefinitionParameters, so values passed at resolution time never reach
    // these constructors. Each "as" cast is checked only when the lambda runs, so a wrong or null
    // result fails then rather than at compile time.
    module.register(DelegatingScope(ComponentDefinition(rootQualifier, AppConfigViewModel::class, { scope: Scope2, _: DefinitionParameters ->
        AppConfigViewModel(
            scope.get(Application::class, null, null) as Application,
            scope.get(AppConfigRepository::class, null, null) as AppConfigRepository,
            scope.get(MessageRecordRepository::class, null, null) as MessageRecordRepository
        )
    }, factoryKind, emptyList())))
    module.register(DelegatingScope(ComponentDefinition(rootQualifier, OverviewViewModel::class, { scope: Scope2, _: DefinitionParameters ->
        OverviewViewModel(scope.get(SettingsPreferencesRepository::class, null, null) as SettingsPreferencesRepository)
    }, factoryKind, emptyList())))
    // The only view model here that needs PreferenceDataSource, so that type must be resolvable in
    // the scope before SettingsViewModel can be created.
    module.register(DelegatingScope(ComponentDefinition(rootQualifier, SettingsViewModel::class, { scope: Scope2, _: DefinitionParameters ->
        SettingsViewModel(
            scope.get(Application::class, null, null) as Application,
            scope.get(AppConfigRepository::class, null, null) as AppConfigRepository,
            scope.get(MessageRecordRepository::class, null, null) as MessageRecordRepository,
            scope.get(SettingsPreferencesRepository::class, null, null) as SettingsPreferencesRepository,
            scope.get(PreferenceDataSource::class, null, null) as PreferenceDataSource
        )
    }, factoryKind, emptyList())))
    module.register(DelegatingScope(ComponentDefinition(rootQualifier, CodeRecordViewModel::class, { scope: Scope2, _: DefinitionParameters ->
        CodeRecordViewModel(
            scope.get(Application::class, null, null) as Application,
            scope.get(MessageRecordRepository::class, null, null) as MessageRecordRepository
        )
    }, factoryKind, emptyList())))
    module.register(DelegatingScope(ComponentDefinition(rootQualifier, RuleViewModel::class, { scope: Scope2, _: DefinitionParameters ->
        RuleViewModel(
            scope.get(Application::class, null, null) as Application,
            scope.get(AppConfigRepository::class, null, null) as AppConfigRepository
        )
    }, factoryKind, emptyList())))
    // SenderTestService is also requested by ScheduledTaskViewModel, so both definitions depend on
    // it being resolvable.
    module.register(DelegatingScope(ComponentDefinition(rootQualifier, SenderViewModel::class, { scope: Scope2, _: DefinitionParameters ->
        SenderViewModel(
            scope.get(Application::class, null, null) as Application,
            scope.get(AppConfigRepository::class, null, null) as AppConfigRepository,
            scope.get(SettingsPreferencesRepository::class, null, null) as SettingsPreferencesRepository,
            scope.get(SenderTestService::class, null, null) as SenderTestService
        )
    }, factoryKind, emptyList())))
    module.register(DelegatingScope(ComponentDefinition(rootQualifier, ForwardFilterViewModel::class, { scope: Scope2, _: DefinitionParameters ->
        ForwardFilterViewModel(
            scope.get(Application::class, null, null) as Application,
            scope.get(AppConfigRepository::class, null, null) as AppConfigRepository,
            scope.get(MessageRecordRepository::class, null, null) as MessageRecordRepository
        )
    }, factoryKind, emptyList())))
    // Takes no Application, unlike ScheduledTaskViewModel below; adding one means adding a
    // scope.get call here.
    module.register(DelegatingScope(ComponentDefinition(rootQualifier, ScheduledReminderViewModel::class, { scope: Scope2, _: DefinitionParameters ->
        ScheduledReminderViewModel(scope.get(AppConfigRepository::class, null, null) as AppConfigRepository)
    }, factoryKind, emptyList())))
    module.register(DelegatingScope(ComponentDefinition(rootQualifier, ScheduledTaskViewModel::class, { scope: Scope2, _: DefinitionParameters ->
        ScheduledTaskViewModel(
            scope.get(Application::class, null, null) as Application,
            scope.get(ScheduledTaskRepository::class, null, null) as ScheduledTaskRepository,
            scope.get(SenderTestService::class, null, null) as SenderTestService
        )
    }, factoryKind, emptyList())))
    // Application is its only dependency, so it is the only one that must resolve for this view
    // model.
    module.register(DelegatingScope(ComponentDefinition(rootQualifier, CloudBackupViewModel::class, { scope: Scope2, _: DefinitionParameters ->
        CloudBackupViewModel(scope.get(Application::class, null, null) as Application)
    }, factoryKind, emptyList())))
}
