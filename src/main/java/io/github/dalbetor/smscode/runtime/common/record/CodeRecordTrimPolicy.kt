/*
 * Chooses which stored records of one channel to drop before a new record is added, so the count
 * stays within a configured limit. Callers map the channel to its settings key, read the limit
 * through their own suspend reader, then pass that limit and the records to the selection step.
 */
package io.github.dalbetor.smscode.runtime.common.record

object CodeRecordTrimPolicy {

    class LimitKeys(
        val appNotify: String,
        val callNotify: String,
        val codeSms: String,
        val plainSms: String
    )

    fun limitKeyFor(channel: CodeRecordChannel, keys: LimitKeys): String {
        return when (channel) {
            CodeRecordChannel.APP_NOTIFY -> keys.appNotify
            CodeRecordChannel.CALL_NOTIFY -> keys.callNotify
            CodeRecordChannel.SMS_CODE -> keys.codeSms
            CodeRecordChannel.SMS_PLAIN -> keys.plainSms
        }
    }

    suspend fun resolveLimit(
        readString: suspend (String, String) -> String,
        limitKey: String,
        defaultLimitKey: String? = null
    ): Int {
        // Any value read from the default key becomes the fallback, else "0"; a non-numeric result
        // yields 0.
        val defaultValue = defaultLimitKey?.let { readString(it, "0") } ?: "0"
        return readString(limitKey, defaultValue).toIntOrNull() ?: 0
    }

    fun <T> selectOutdated(
        records: List<T>,
        incomingChannel: CodeRecordChannel,
        limit: Int,
        channelOf: (T) -> CodeRecordChannel,
        dateOf: (T) -> Long
    ): List<T> {
        // A limit of zero or below turns trimming off.
        if (limit <= 0) return emptyList()
        val filtered = records.asSequence()
            .filter { channelOf(it) == incomingChannel }
            .sortedBy(dateOf)
            .toList()
        // With limit 3, three same-channel records give 3 - 3 + 1 = 1 oldest to drop; two give
        // none.
        if (filtered.size < limit) return emptyList()
        // Oldest records to drop so that the incoming one still fits within the limit
        val deleteCount = filtered.size - limit + 1
        return filtered.take(deleteCount)
    }
}
