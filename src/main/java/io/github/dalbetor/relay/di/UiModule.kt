/*
 * Builds a Koin module that tells the container how to construct each screen's view model, using
 * Koin's internal definition classes directly, which is why the file opts into KoinInternalApi.
 * The module is filled once by registerUiModule, which adds one factory definition per view model
 * class. Each definition holds a lambda that runs only when its class is requested, pulling
 * constructor arguments from the resolving scope. The Application, repositories and services it
 * asks for must therefore be defined in other modules loaded alongside this one before any view
 * model is requested.
 */
@file:OptIn(KoinInternalApi::class)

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
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The apply block runs once while the top-level property is initialized, so every definition is
 * already indexed before the module is handed to Koin.
 */
val uiModule = Module().apply {
    registerUiModule(this)
}

// Registers a factory definition for each UI view model, resolving its dependencies from the scope.
private fun registerUiModule(module: Module) {
    // Koin names its root scope "_root_", so using this as each BeanDefinition's scope qualifier
    // makes the definitions root-scoped rather than tied to a custom scope.
    val rootQualifier: Qualifier = named("_root_")
    // Factory kind means Koin caches no instance: every get builds a new view model and looks its
    // dependencies up again.
    val factoryKind: Kind = Kind.Factory
    // The lambda ignores its ParametersHolder, so values passed at resolution time never reach
    // these constructors. Each "as" cast is checked only when the lambda runs, so a wrong or null
    // result fails then rather than at compile time.
    module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AppConfigViewModel::class, null, { _: ParametersHolder -> val scope: Scope = this
        // Each lookup passes a null qualifier, so it matches only definitions registered without a
        // name; a dependency declared under a named qualifier would not be found here.
        AppConfigViewModel(
            scope.get(Application::class, null, null) as Application,
            scope.get(AppConfigRepository::class, null, null) as AppConfigRepository,
            scope.get(MessageRecordRepository::class, null, null) as MessageRecordRepository
        )
    }, factoryKind, emptyList())))
    // indexPrimaryType indexes the definition by its own class only, and the empty secondary-type
    // list means it cannot be resolved through a supertype or interface.
    module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, OverviewViewModel::class, null, { _: ParametersHolder -> val scope: Scope = this
        OverviewViewModel(scope.get(SettingsPreferencesRepository::class, null, null) as SettingsPreferencesRepository)
    }, factoryKind, emptyList())))
    module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SettingsViewModel::class, null, { _: ParametersHolder -> val scope: Scope = this
        // SettingsViewModel has the longest argument list, with five dependencies. A constructor
        // change must be mirrored here in the same positional order, because the casts are checked
        // only when the lambda runs.
        SettingsViewModel(
            scope.get(Application::class, null, null) as Application,
            scope.get(AppConfigRepository::class, null, null) as AppConfigRepository,
            scope.get(MessageRecordRepository::class, null, null) as MessageRecordRepository,
            scope.get(SettingsPreferencesRepository::class, null, null) as SettingsPreferencesRepository,
            scope.get(PreferenceDataSource::class, null, null) as PreferenceDataSource
        )
    }, factoryKind, emptyList())))
    module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, CodeRecordViewModel::class, null, { _: ParametersHolder -> val scope: Scope = this
        // Application is resolved like any other type, so the Android application object must
        // itself be registered in the container, or this lookup fails.
        CodeRecordViewModel(
            scope.get(Application::class, null, null) as Application,
            scope.get(MessageRecordRepository::class, null, null) as MessageRecordRepository
        )
    }, factoryKind, emptyList())))
    module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, RuleViewModel::class, null, { _: ParametersHolder -> val scope: Scope = this
        RuleViewModel(
            scope.get(Application::class, null, null) as Application,
            scope.get(AppConfigRepository::class, null, null) as AppConfigRepository
        )
    }, factoryKind, emptyList())))
    module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SenderViewModel::class, null, { _: ParametersHolder -> val scope: Scope = this
        // SenderTestService is also requested by ScheduledTaskViewModel below. Whether both
        // receive the same instance depends on that service's own definition, not on this module.
        SenderViewModel(
            scope.get(Application::class, null, null) as Application,
            scope.get(AppConfigRepository::class, null, null) as AppConfigRepository,
            scope.get(SettingsPreferencesRepository::class, null, null) as SettingsPreferencesRepository,
            scope.get(SenderTestService::class, null, null) as SenderTestService
        )
    }, factoryKind, emptyList())))
    module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ForwardFilterViewModel::class, null, { _: ParametersHolder -> val scope: Scope = this
        ForwardFilterViewModel(
            scope.get(Application::class, null, null) as Application,
            scope.get(AppConfigRepository::class, null, null) as AppConfigRepository,
            scope.get(MessageRecordRepository::class, null, null) as MessageRecordRepository
        )
    }, factoryKind, emptyList())))
    module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ScheduledReminderViewModel::class, null, { _: ParametersHolder -> val scope: Scope = this
        // This view model and OverviewViewModel each take a single repository and no Application.
        ScheduledReminderViewModel(scope.get(AppConfigRepository::class, null, null) as AppConfigRepository)
    }, factoryKind, emptyList())))
    module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ScheduledTaskViewModel::class, null, { _: ParametersHolder -> val scope: Scope = this
        // Scheduled tasks come from their own repository rather than AppConfigRepository, unlike
        // the reminder view model above.
        ScheduledTaskViewModel(
            scope.get(Application::class, null, null) as Application,
            scope.get(ScheduledTaskRepository::class, null, null) as ScheduledTaskRepository,
            scope.get(SenderTestService::class, null, null) as SenderTestService
        )
    }, factoryKind, emptyList())))
    module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, CloudBackupViewModel::class, null, { _: ParametersHolder -> val scope: Scope = this
        // This is the last definition. A new view model is added by appending another
        // indexPrimaryType call of the same shape with the same rootQualifier and factoryKind.
        CloudBackupViewModel(scope.get(Application::class, null, null) as Application)
    }, factoryKind, emptyList())))
}
