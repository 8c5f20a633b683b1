/*
 * Connects the shared core runtime to libxposed inside the hooked process. install() registers
 * this object as the preference source, the log sink and the record bridge, so core code reaches
 * those channels only after that call. Preference reads go to the remote group and fall back to
 * the caller's default on any miss. Calls to the app's runtime-state and database providers are
 * wrapped, so a missing or failing provider gives null or -1 and a logged warning instead of an
 * exception. The entitlement check reads the same remote group directly.
 */
package io.github.dalbetor.relay.xp.runtime

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.dalbetor.mobile.entitlement.MobileEntitlementGate
import io.github.dalbetor.relay.android.BuildConfig
import io.github.dalbetor.relay.android.data.db.DBProvider
import io.github.dalbetor.relay.android.diagnostics.RuntimeStateProvider
import io.github.dalbetor.relay.contract.xpbridge.NoopXpRecordRuntimeBridge
import io.github.dalbetor.relay.contract.xpbridge.XpDiagnosticsRuntimeBridge
import io.github.dalbetor.relay.contract.xpbridge.XpRecordRuntimeBridge
import io.github.dalbetor.relay.contract.xpbridge.XpSmsRecord
import io.github.dalbetor.relay.xp.helper.ModuleConflictArbiter
import io.github.dalbetor.relay.xpbridge.XpRecordFacade
import io.github.dalbetor.smscode.runtime.contract.ipc.RuntimeStateProviderContract
import io.github.dalbetor.smscode.xposed.prefs.CorePrefs
import io.github.dalbetor.smscode.xposed.prefs.CorePrefsAccess
import io.github.dalbetor.smscode.xposed.runtime.CoreLogSink
import io.github.dalbetor.smscode.xposed.runtime.CoreRuntime
import io.github.dalbetor.smscode.xposed.runtime.CoreRuntimeAccess
import io.github.dalbetor.xposed.entitlement.MobileHookGateCheck
import io.github.dalbetor.xposed.logging.XposedLogClient
import io.github.dalbetor.xposed.preferences.LibXposedPreferenceSources
import io.github.dalbetor.xposed.preferences.PreferenceRead
import io.github.libxposed.api.XposedModule
import io.github.dalbetor.relay.hookentry.BuildConfig as HookBuildConfig

/**
 * The hook's side of the libxposed channels: the app's remote preferences (read through
 * [CorePrefs]), the framework log and the app's log provider (the [CoreLogSink]), the app's
 * runtime-state provider (dispatch gates, heartbeat), the app's database provider (the SMS
 * records) and the entitlement gate, which reads the state the app publishes into those preferences.
 */
class LibXposedRuntimeBridge(private val module: XposedModule) :
    CorePrefsAccess, CoreLogSink, XpDiagnosticsRuntimeBridge, XpRecordRuntimeBridge by NoopXpRecordRuntimeBridge {
    /**
     * A failed remote operation is logged at warning level with the operation's name. The getters
     * below then return the caller's default for any result that is not a Hit.
     */
    private val prefs = LibXposedPreferenceSources.remote(module, PREFS_GROUP) { operation, throwable ->
        module.log(Log.WARN, HookBuildConfig.LOG_TAG, "Remote preferences $operation failed", throwable)
    }

    /**
     * Fixed build values handed to CoreRuntime; the action namespace reuses the application id.
     */
    private val runtimeAccess = object : CoreRuntimeAccess {
        override val applicationId: String? = HookBuildConfig.APPLICATION_ID
        override val actionNamespace: String = HookBuildConfig.APPLICATION_ID
        override val logTag: String = HookBuildConfig.LOG_TAG
        override val debug: Boolean = HookBuildConfig.DEBUG
        override val logLevel: Int = HookBuildConfig.LOG_LEVEL
        override val logToXposed: Boolean = HookBuildConfig.LOG_TO_XPOSED
    }

    /**
     * Must run before core code reads preferences, logs through CoreRuntime or inserts a record
     * through XpRecordFacade, because each of these goes through an object installed here.
     */
    fun install() {
        CorePrefs.install(this)
        CoreRuntime.install(runtimeAccess, this, ModuleConflictArbiter.create())
        XpRecordFacade.installRuntimeBridge(this)
    }

    /** Stores the SMS in the app's records through its database provider: the record's id, or -1. */
    override suspend fun insertSmsRecord(context: Context, record: XpSmsRecord, isCodeSms: Boolean, deduplicate: Boolean): Long {
        // The keys must match the columns of the sms_msg table served by the app's database
        // provider.
        val values = ContentValues().apply {
            put("package_name", record.packageName)
            put("sender", record.sender)
            put("company", record.company)
            put("body", record.body)
            put("date", record.date)
            put("sms_code", record.smsCode)
            put("sim_slot", record.simSlot)
            put("sub_id", record.subId)
        }
        // The deduplicate flag is sent on the URI as a query parameter whose value is "true" or
        // "false"; what a repeated insert does is left to the provider.
        val uri = SMS_MSG_URI.buildUpon().appendQueryParameter(DBProvider.PARAM_DEDUPLICATE, deduplicate.toString()).build()
        // A thrown exception and a null insert result both end in -1. Otherwise the record id is
        // parsed from the end of the returned URI.
        return runCatching { context.contentResolver.insert(uri, values) }
            .onFailure { module.log(Log.WARN, HookBuildConfig.LOG_TAG, "SMS record insert failed", it) }
            .getOrNull()?.let(ContentUris::parseId) ?: -1L
    }

    /**
     * Only a PreferenceRead.Hit supplies the value; any other result gives defaultValue.
     */
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        (prefs.readBoolean(key, defaultValue) as? PreferenceRead.Hit<Boolean>)?.value ?: defaultValue

    override fun getInt(key: String, defaultValue: Int): Int =
        (prefs.readInt(key, defaultValue) as? PreferenceRead.Hit<Int>)?.value ?: defaultValue

    /**
     * A null default is sent to the reader as empty, but a result that is not a Hit still returns
     * the caller's own default, including null.
     */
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
        // The framework log receives the route prefix and the throwable text appended to the
        // message. XposedLogClient receives the plain message with the other fields passed
        // separately.
        val text = if (route != null) "[$route] $message" else message
        module.log(priority, tag, if (throwableText != null) "$text\n$throwableText" else text)
        XposedLogClient.append(priority, tag, message, force, route, sensitive, throwableText)
    }

    /**
     * Goes only to XposedLogClient, not to the framework log, and callerClassName is not passed
     * on.
     */
    override fun appendXposedLog(
        priority: Int,
        tag: String,
        message: String,
        force: Boolean,
        route: String,
        sensitive: Boolean,
        callerClassName: String,
    ) = XposedLogClient.append(priority, tag, message, force, route, sensitive)

    /**
     * Only the context reaches the log client; verboseLogging is not used.
     */
    override fun bindRuntimeLogContext(context: Context, verboseLogging: Boolean) = XposedLogClient.attachContext(context)

    override fun recordSmsHookHeartbeat(
        context: Context,
        packageName: String,
        processName: String,
        source: String,
        verboseLogging: Boolean,
    ) {
        // The heartbeat's answer is discarded. An unreachable provider only leaves a warning in
        // the framework log.
        callRuntimeState(
            context,
            RuntimeStateProviderContract.METHOD_RECORD_HOOK_HEARTBEAT,
            null,
            Bundle().apply {
                putString(RuntimeStateProviderContract.EXTRA_PACKAGE_NAME, packageName)
                putString(RuntimeStateProviderContract.EXTRA_PROCESS_NAME, processName)
                putString(RuntimeStateProviderContract.EXTRA_SOURCE, source)
                putBoolean(RuntimeStateProviderContract.EXTRA_VERBOSE_LOGGING, verboseLogging)
            },
        )
    }

    /**
     * Claims the keys on the app's shared gate [name] for [windowMs]: (claimed, age of the earlier
     * claim, its key), or null when the app's provider cannot be reached.
     */
    fun claimRuntimeGate(context: Context, name: String, keys: List<String>, windowMs: Long, maxEntries: Int): Triple<Boolean, Long?, String?>? {
        // The gate name travels as the call's arg, and the keys, the window and the entry limit
        // travel as extras.
        val result = callRuntimeState(
            context,
            RuntimeStateProviderContract.METHOD_CLAIM_RUNTIME_GATE,
            name,
            Bundle().apply {
                putStringArrayList(RuntimeStateProviderContract.EXTRA_KEYS, ArrayList(keys))
                putLong(RuntimeStateProviderContract.EXTRA_WINDOW_MS, windowMs)
                putInt(RuntimeStateProviderContract.EXTRA_MAX_ENTRIES, maxEntries)
            },
        ) ?: return null
        // The NO_AGE_MS marker becomes a null age. A missing claimed flag counts as claimed. For
        // example, an answer with claimed false, age 1200 and key "k" gives Triple(false, 1200,
        // "k").
        val ageMs = result.getLong(RuntimeStateProviderContract.RESULT_AGE_MS, RuntimeStateProviderContract.NO_AGE_MS)
        return Triple(
            result.getBoolean(RuntimeStateProviderContract.RESULT_CLAIMED, true),
            ageMs.takeIf { it != RuntimeStateProviderContract.NO_AGE_MS },
            result.getString(RuntimeStateProviderContract.RESULT_BLOCKED_KEY),
        )
    }

    /** The provider's answer when it handled the call, else null. */
    private fun callRuntimeState(context: Context, method: String, arg: String?, extras: Bundle): Bundle? =
        runCatching { context.contentResolver.call(RUNTIME_STATE_URI, method, arg, extras) }
            .onFailure { module.log(Log.WARN, HookBuildConfig.LOG_TAG, "Runtime state $method failed", it) }
            .getOrNull()
            ?.takeIf { it.getBoolean(RuntimeStateProviderContract.RESULT_OK) }

    /**
     * The automation gate: with the entitlement enabled, only a published state whose token
     * verifies against the app's signing key allows the gated actions.
     */
    fun mobileAutomationAllowed(@Suppress("UNUSED_PARAMETER") context: Context): Boolean {
        // When the remote group cannot be opened, null is passed on as the published state.
        val published: SharedPreferences? = runCatching { module.getRemotePreferences(PREFS_GROUP) }.getOrNull()
        // Every input except the published state is a build constant: the switch, the signing key,
        // the issuer and the application id.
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

        /**
         * Method calls go to the provider's root URI, and the method name selects the operation.
         */
        private val RUNTIME_STATE_URI: Uri = Uri.parse("content://${RuntimeStateProvider.AUTHORITY}")

        private val SMS_MSG_URI: Uri = Uri.parse("content://${DBProvider.AUTHORITY}/sms_msg")
    }
}
