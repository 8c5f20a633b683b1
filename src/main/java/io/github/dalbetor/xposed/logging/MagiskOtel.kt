/*
 * Turns a telemetry event into a single formatted line and passes it to XLog on the otel route, so
 * it lands in the same local log as other records.
 */
package io.github.dalbetor.xposed.logging

import android.util.Log

/**
 * Structured telemetry events. Each event is written through [XLog] to the local log on the
 * [ROUTE] route; nothing is exported off the device.
 */
object MagiskOtel {
    const val ROUTE = "otel"

    /**
     * Writes one event of [domain] with its [attrs], sorted by key. A [sampled] event is frequent
     * and is written at DEBUG; any other at INFO. [forceSend] marks the record as forced.
     */
    @JvmStatic
    @JvmOverloads
    fun event(
        domain: String,
        attrs: Map<String, String>,
        sampled: Boolean = false,
        forceSend: Boolean = false,
    ) {
        // Sorting keeps the line stable: {b=2, a=1} becomes "a=1 b=2". An empty map gives an empty
        // string after the domain.
        val fields = attrs.toSortedMap().entries.joinToString(" ") { "${it.key}=${it.value}" }
        XLog.log(
            if (sampled && !forceSend) Log.DEBUG else Log.INFO,
            ROUTE,
            forceSend,
            true,
            "otel %s %s",
            domain,
            fields,
        )
    }
}
