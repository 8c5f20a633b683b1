/*
 * Reports, as a composable Boolean, whether entitlement automation is allowed. The value starts at
 * the last value read in this process, or false if none has been read. While the caller is active
 * and the lifecycle is resumed, it reads the flag, asks the entitlement coordinator to refresh,
 * then reads again so a refreshed value replaces the first. Each read runs on the IO dispatcher
 * and tries the DataStore reader first. It falls back to SharedPreferences when the reader is
 * null, throws or finds no key. The lazily created DataStore and the cached last value are
 * process-wide and shared by every caller.
 */
package io.github.dalbetor.uikit.entitlement

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.Lifecycle
import com.dalbetor.mobile.entitlement.MobileEntitlementCoordinator
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal const val KEY_MOBILE_ENTITLEMENT_AUTOMATION_ALLOWED = "mobile_entitlement_automation_allowed"

private const val DATASTORE_FILE_NAME = "app_preferences.preferences_pb"

@Volatile
private var entitlementDataStore: DataStore<Preferences>? = null

/**
 * The volatile read skips the lock once the store exists, and the recheck inside synchronized
 * keeps concurrent callers from creating a second DataStore on the same file.
 */
private fun getEntitlementDataStore(context: Context): DataStore<Preferences> {
    entitlementDataStore?.let { return it }
    return synchronized(::getEntitlementDataStore) {
        entitlementDataStore ?: PreferenceDataStoreFactory.create(
            produceFile = {
                val appContext = context.applicationContext ?: context
                File(appContext.dataDir, "datastore/$DATASTORE_FILE_NAME")
            },
        ).also { entitlementDataStore = it }
    }
}

internal const val DEFAULT_MOBILE_ENTITLEMENT_AUTOMATION_ALLOWED = false

private val entitlementAutomationAllowedKey =
    booleanPreferencesKey(KEY_MOBILE_ENTITLEMENT_AUTOMATION_ALLOWED)

/**
 * Yields null when the key was never written, which sends the caller to SharedPreferences.
 */
private suspend fun readDefaultDataStoreValue(context: Context): Boolean? {
    return getEntitlementDataStore(context).data.first()[entitlementAutomationAllowedKey]
}

@Volatile
private var lastKnownAutomationAllowed: Boolean? = null

@Composable
fun rememberEntitlementState(
    isActive: Boolean = true,
    prefsName: String? = null,
    dataStoreReader: (suspend (Context) -> Boolean?)? = ::readDefaultDataStoreValue,
): Boolean {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycleState by lifecycleOwner.lifecycle.currentStateFlow.collectAsState()
    val isResumed = lifecycleState == Lifecycle.State.RESUMED
    // Uses the default until a value has been read, so an uninitialized state does not grant automation.
    var automationAllowed by remember {
        mutableStateOf(lastKnownAutomationAllowed ?: DEFAULT_MOBILE_ENTITLEMENT_AUTOMATION_ALLOWED)
    }

    // The effect is keyed on isResumed, so leaving RESUMED cancels a running read and returning to
    // it runs both reads again.
    LaunchedEffect(isActive, isResumed) {
        if (!isActive || !isResumed) {
            return@LaunchedEffect
        }
        // A null result leaves the current value unchanged rather than resetting it to the
        // default.
        readAutomationAllowed(
            context = context,
            prefsName = prefsName,
            dataStoreReader = dataStoreReader,
        )?.let {
            automationAllowed = it
            lastKnownAutomationAllowed = it
        }

        // The returned Result is ignored, so a failed refresh still falls through to the second
        // read.
        refreshEntitlement(context)

        readAutomationAllowed(
            context = context,
            prefsName = prefsName,
            dataStoreReader = dataStoreReader,
        )?.let {
            automationAllowed = it
            lastKnownAutomationAllowed = it
        }
    }

    return automationAllowed
}

private suspend fun readAutomationAllowed(
    context: Context,
    prefsName: String?,
    dataStoreReader: (suspend (Context) -> Boolean?)?,
): Boolean? = withContext(Dispatchers.IO) {
    // A reader that throws is treated like one that found nothing.
    runCatching {
        dataStoreReader?.invoke(context)
    }.getOrNull() ?: readAutomationAllowedFromSharedPreferences(context, prefsName)
}

// The coordinator's refresh is called by reflection; failures are returned as a Result.
private suspend fun refreshEntitlement(context: Context): Result<Any?> =
    withContext(Dispatchers.IO) {
        runCatching {
            MobileEntitlementCoordinator.javaClass
                .getMethod("refresh", Context::class.java)
                .invoke(null, context)
        }
    }

private fun readAutomationAllowedFromSharedPreferences(
    context: Context,
    prefsName: String?,
): Boolean? {
    // Without a name, this opens the default preferences file, e.g. "com.example.app_preferences"
    // for package com.example.app.
    val targetPrefsName = prefsName ?: "${context.packageName}_preferences"
    val prefs: SharedPreferences = context.getSharedPreferences(targetPrefsName, Context.MODE_PRIVATE)
    // This separates an absent key (null) from a stored false.
    return if (prefs.contains(KEY_MOBILE_ENTITLEMENT_AUTOMATION_ALLOWED)) {
        prefs.getBoolean(KEY_MOBILE_ENTITLEMENT_AUTOMATION_ALLOWED, DEFAULT_MOBILE_ENTITLEMENT_AUTOMATION_ALLOWED)
    } else {
        null
    }
}
