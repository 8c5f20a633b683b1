package io.github.dalbetor.xposed.logging

import android.content.Context
import java.util.Objects
import java.util.UUID

object AnonymousInstallationId {
    /** Shared preferences file name for the anonymous installation telemetry ID. Tracks a stable pseudonymous installation identity (UUID). */
    const val DEFAULT_PREFERENCES_NAME = "magisk_otel_identity"

    /** Key within the telemetry identity preferences for the anonymous installation UUID. */
    const val PREFERENCE_KEY = "anonymous_installation_id"

    /** Normalizes a stored installation ID candidate to a canonical lowercase UUID string, or null if invalid. */
    @JvmStatic
    fun canonicalUuid(value: String?): String? =
        value
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { candidate -> runCatching { UUID.fromString(candidate).toString() }.getOrNull() }

    /**
     * Creates the pseudonymous installation identity bundle.
     * The installation ID is persisted in [preferencesName].
     */
    @JvmStatic
    @JvmOverloads
    fun createState(
        context: Context,
        preferencesName: String = DEFAULT_PREFERENCES_NAME,
    ): InstallationTelemetryState =
        InstallationTelemetryState(
            installationId = getOrCreate(context, preferencesName),
            tracker =
                InstallationActivityTracker(
                    context = Objects.requireNonNull(context.applicationContext),
                    preferencesName = preferencesName,
                ),
        )

    /** Returns the existing installation ID from [preferencesName], or creates a new UUID and persists it. */
    @JvmStatic
    @JvmOverloads
    fun getOrCreate(
        context: Context,
        preferencesName: String = DEFAULT_PREFERENCES_NAME,
    ): String {
        val preferences = context.applicationContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // A stored value that is blank or not a UUID counts as missing and gets replaced.
        canonicalUuid(preferences.getString(PREFERENCE_KEY, null))?.let { return it }
        val created = UUID.randomUUID().toString()
        // commit() writes synchronously, but its result is not checked.
        preferences.edit().putString(PREFERENCE_KEY, created).commit()
        // Reading back with the generated ID as default returns the stored value when one exists.
        // If the read yields nothing valid, it falls back to the generated ID.
        return canonicalUuid(preferences.getString(PREFERENCE_KEY, created)) ?: created
    }

    /** Reads the installation ID from [preferencesName], returning null if not yet initialized. Does not create a new ID. */
    @JvmStatic
    @JvmOverloads
    fun read(
        context: Context,
        preferencesName: String = DEFAULT_PREFERENCES_NAME,
    ): String? =
        context.applicationContext
            .getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            .getString(PREFERENCE_KEY, null)
            ?.let(::canonicalUuid)
}
