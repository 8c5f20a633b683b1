/*
 * Application class that sets up process-wide services at start-up and supplies WorkManager's
 * configuration. onCreate runs in a fixed order. Logging and the diagnostics bridge come first so
 * every later step can log through them. Next come the preference hooks and the mirror, then the
 * entitlement runtime with its config and bridge, its coordinator, and the sender runtime. Koin
 * starts last.
 */
package io.github.dalbetor.relay.ui.app

import android.app.Application
import androidx.work.Configuration
import com.dalbetor.mobile.entitlement.MobileEntitlementConfig
import com.dalbetor.mobile.entitlement.MobileEntitlementCoordinator
import com.dalbetor.mobile.entitlement.MobileEntitlementRuntime
import io.github.dalbetor.relay.BuildConfig
import io.github.dalbetor.relay.android.diagnostics.RuntimeDiagnosticsBridge
import io.github.dalbetor.relay.android.prefs.HookPreferenceMirror
import io.github.dalbetor.relay.android.prefs.RelayPreferenceHooks
import io.github.dalbetor.relay.di.billingModule
import io.github.dalbetor.relay.di.coreModule
import io.github.dalbetor.relay.di.uiModule
import io.github.dalbetor.relay.entitlement.AppMobileEntitlementBridge
import io.github.dalbetor.relay.sender.SenderRuntimeInstaller
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import io.github.dalbetor.xposed.logging.LoggingKit
import io.github.dalbetor.xposed.logging.XLog
import org.koin.android.ext.koin.androidContext
import kotlinx.coroutines.MainScope
import org.koin.core.context.startKoin

/**
 * Configuration.Provider lets WorkManager take its configuration from this class.
 */
class SmsCodeApplication : Application(), Configuration.Provider {
    companion object {
        /** A run points the licence server at this machine with -Dmobile.entitlement.api.origin=http://127.0.0.1:PORT. */
        const val ENTITLEMENT_ORIGIN_PROPERTY = "mobile.entitlement.api.origin"
    }

    /** WorkManager starts on first use (the automatic cloud backup) with this configuration. */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        LoggingKit.init(BuildConfig.LOG_TAG, sink = RuntimeDiagnosticsBridge)
        // The two BuildConfig classes differ: the tag comes from this module's and the level from
        // the android module's.
        XLog.configure(BuildConfig.LOG_TAG, io.github.dalbetor.relay.android.BuildConfig.LOG_LEVEL, sink = RuntimeDiagnosticsBridge)
        RuntimeDiagnosticsBridge.install(this)
        // The hooks are set before HookPreferenceMirror.install and before every later step that
        // may read preferences.
        AppPreferencesDataStore.hooks = RelayPreferenceHooks
        HookPreferenceMirror.install(this)
        // A non-null system property overrides the built-in origin; when it is unset, the
        // BuildConfig origin is used.
        MobileEntitlementRuntime.configure(
            MobileEntitlementConfig(
                apiOrigin = System.getProperty(ENTITLEMENT_ORIGIN_PROPERTY) ?: BuildConfig.MOBILE_ENTITLEMENT_API_ORIGIN,
                signingPublicJwk = BuildConfig.MOBILE_ENTITLEMENT_SIGNING_PUBLIC_JWK,
                appId = BuildConfig.APPLICATION_ID,
                channel = BuildConfig.MOBILE_ENTITLEMENT_CHANNEL,
                enforced = BuildConfig.MOBILE_ENTITLEMENT_ENFORCED,
            ),
            AppMobileEntitlementBridge,
        )
        // MainScope runs on the main thread and is never cancelled here, so it lives as long as
        // the process.
        MobileEntitlementCoordinator.initialize(this, MainScope())
        SenderRuntimeInstaller.install()
        // Koin starts only after the runtime singletons above have been configured.
        startKoin {
            androidContext(this@SmsCodeApplication)
            modules(coreModule, uiModule, billingModule)
        }
    }
}
