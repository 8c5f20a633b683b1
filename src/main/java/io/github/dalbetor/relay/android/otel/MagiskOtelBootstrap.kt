package io.github.dalbetor.relay.android.otel

/** Telemetry set-up of the app process. */
object MagiskOtelBootstrap {
    /**
     * Whether analytics are on. Events stay in the local log (see MagiskOtel), so the user's
     * preference alone decides.
     */
    fun isEffectivelyEnabled(preferenceEnabled: Boolean): Boolean = preferenceEnabled
}
