/*
 * Turns a LogRecord into one JSON object string, with fields in a fixed order and the attributes
 * and error nested as separately encoded objects. Each nullable value is passed to JsonLineEncoder
 * as its non-null form plus a flag saying whether it was present. Booleans, pid and uid go through
 * rawJson as their plain text rather than as strings.
 */
package io.github.dalbetor.xposed.logging

object LogRecordJsonLineEncoder {
    fun encode(record: LogRecord): String {
        // Sorting by key makes the attribute order independent of the map's iteration order, so
        // equal maps encode identically.
        val attributesJson = JsonLineEncoder.encode(
            record.attributes.toSortedMap().map { (key, value) ->
                JsonLineField.string(key, value)
            }
        )
        // Stays null when the record has no error, which makes the error field's presence flag
        // false.
        val errorJson = record.error?.let { error ->
            JsonLineEncoder.encode(
                JsonLineField.string("type", error.type),
                JsonLineField.string("message", error.message.orEmpty(), error.message != null),
                JsonLineField.string("stacktrace", error.stacktrace),
                JsonLineField.string("cause", error.cause.orEmpty(), error.cause != null)
            )
        }
        // Level is written by its shortName and privacy mode by its enum name.
        return JsonLineEncoder.encode(
            JsonLineField.number("schema_version", record.schemaVersion),
            JsonLineField.string("event_id", record.eventId),
            JsonLineField.number("timestamp_ms", record.timestampMs),
            JsonLineField.string("level", record.level.shortName),
            JsonLineField.string("tag", record.tag),
            JsonLineField.string("route", record.route.orEmpty(), record.route != null),
            JsonLineField.string("message", record.message),
            JsonLineField.rawJson("attributes", attributesJson),
            JsonLineField.rawJson("error", errorJson.orEmpty(), errorJson != null),
            JsonLineField.rawJson("force", record.force.toString()),
            JsonLineField.rawJson("sensitive", record.sensitive.toString()),
            JsonLineField.string("privacy_mode", record.privacyMode.name),
            JsonLineField.string("source", record.runtimeContext.source),
            JsonLineField.string(
                "process_name",
                record.runtimeContext.processName.orEmpty(),
                record.runtimeContext.processName != null
            ),
            JsonLineField.rawJson(
                "pid",
                record.runtimeContext.pid?.toString().orEmpty(),
                record.runtimeContext.pid != null
            ),
            JsonLineField.rawJson(
                "uid",
                record.runtimeContext.uid?.toString().orEmpty(),
                record.runtimeContext.uid != null
            ),
            JsonLineField.string(
                "thread_name",
                record.runtimeContext.threadName.orEmpty(),
                record.runtimeContext.threadName != null
            )
        )
    }
}
