package io.github.dalbetor.relay.xp.runtime

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.dalbetor.mobile.entitlement.MobileEntitlementGate
import io.github.dalbetor.relay.android.BuildConfig
import io.github.dalbetor.relay.xp.helper.ModuleConflictArbiter
import io.github.dalbetor.smscode.xposed.prefs.CorePrefs
import io.github.dalbetor.smscode.xposed.prefs.CorePrefsAccess
import io.github.dalbetor.smscode.xposed.runtime.CoreLogSink
import io.github.dalbetor.smscode.xposed.runtime.CoreRuntime
import io.github.dalbetor.smscode.xposed.runtime.CoreRuntimeAccess
import io.github.dalbetor.xposed.entitlement.MobileHookGateCheck
import io.github.dalbetor.xposed.preferences.LibXposedPreferenceSources
import io.github.dalbetor.xposed.preferences.PreferenceRead
import io.github.libxposed.api.XposedModule
import io.github.dalbetor.relay.hookentry.BuildConfig as HookBuildConfig

/**
 * The hook's side of the libxposed channels: the app's remote preferences (read through
 * [CorePrefs]), the framework log (the [CoreLogSink]) and the entitlement gate, which reads the
 * state the app publishes into those preferences.
 */
class LibXposedRuntimeBridge(private val module: XposedModule) : CorePrefsAccess, CoreLogSink {
    private val prefs = LibXposedPreferenceSources.remote(module, PREFS_GROUP) { operation, throwable ->
        module.log(Log.WARN, HookBuildConfig.LOG_TAG, "Remote preferences $operation failed", throwable)
    }

    private val runtimeAccess = object : CoreRuntimeAccess {
        override val applicationId: String? = HookBuildConfig.APPLICATION_ID
        override val actionNamespace: String = HookBuildConfig.APPLICATION_ID
        override val logTag: String = HookBuildConfig.LOG_TAG
        override val debug: Boolean = HookBuildConfig.DEBUG
        override val logLevel: Int = HookBuildConfig.LOG_LEVEL
        override val logToXposed: Boolean = HookBuildConfig.LOG_TO_XPOSED
    }

    fun install() {
        CorePrefs.install(this)
        CoreRuntime.install(runtimeAccess, this, ModuleConflictArbiter.create())
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        (prefs.readBoolean(key, defaultValue) as? PreferenceRead.Hit<Boolean>)?.value ?: defaultValue

    override fun getInt(key: String, defaultValue: Int): Int =
        (prefs.readInt(key, defaultValue) as? PreferenceRead.Hit<Int>)?.value ?: defaultValue

    override fun getString(key: String, defaultValue: String?): String? =
        (prefs.readString(key, defaultValue.orEmpty()) as? PreferenceRead.Hit<String>)?.value ?: defaultValue

    override fun append(
        priority: Int,
        tag: String,
        message: String,
        force: Boolean,
        route: String?,
        sensitive: Boolean,
        throwableText: String?,
    ) {
        val text = if (route != null) "[$route] $message" else message
        module.log(priority, tag, if (throwableText != null) "$text\n$throwableText" else text)
    }

    /**
     * The automation gate: with the entitlement enabled, only a published state whose token
     * verifies against the app's signing key allows the gated actions.
     */
    fun mobileAutomationAllowed(@Suppress("UNUSED_PARAMETER") context: Context): Boolean {
        val published: SharedPreferences? = runCatching { module.getRemotePreferences(PREFS_GROUP) }.getOrNull()
        return MobileHookGateCheck.isAllowedWhenEnabled(
            gateEnabled = BuildConfig.ENABLE_MOBILE_ENTITLEMENT,
            state = MobileEntitlementGate.read(published),
            signingPublicJwk = BuildConfig.MOBILE_ENTITLEMENT_SIGNING_PUBLIC_JWK,
            issuer = BuildConfig.MOBILE_ENTITLEMENT_API_ORIGIN,
            appId = BuildConfig.APPLICATION_ID,
        )
    }

    companion object {
        /** The remote-preference group the app publishes its hook settings into. */
        const val PREFS_GROUP = "relay_prefs"
    }
}
