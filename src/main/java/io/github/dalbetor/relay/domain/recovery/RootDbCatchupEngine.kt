package io.github.dalbetor.relay.domain.recovery

import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.data.repository.SettingsRepository
import io.github.dalbetor.relay.domain.pipeline.EventPipeline
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.smscode.db.entity.SmsMsg

/**
 * Root DB catch-up: reads the phone's SMS inbox through the root shell and sends each SMS newer
 * than the last one seen through the forwarding pipeline, so messages missed while the app was
 * stopped still go out. The first run only records where the inbox stands.
 */
class RootDbCatchupEngine(
    private val preferences: PreferenceDataSource,
    private val pipeline: EventPipeline,
) {
    data class InboxRow(val id: Long, val address: String, val date: Long, val body: String)

    suspend fun runOnce() {
        if (!preferences.getBoolean(SettingsRepository.KEY_ROOT_DB_CATCHUP_ENABLED, false) || !RootShell.canUseRoot()) return
        val result = RootShell.run(QUERY, TIMEOUT_MS)
        if (!result.success) return
        val lastId = preferences.getString(KEY_LAST_SMS_ID, "0").toLongOrNull() ?: 0L
        val rows = result.output.split(ROW_START).mapNotNull(::parseLine).filter { it.id > lastId }.sortedBy { it.id }
        if (!preferences.getBoolean(KEY_BASELINE_INITED, false)) {
            preferences.setString(KEY_LAST_SMS_ID, (rows.maxOfOrNull { it.id } ?: lastId).toString())
            preferences.setBoolean(KEY_BASELINE_INITED, true)
            return
        }
        for (row in rows) {
            pipeline.process(RelayEvent(SmsMsg.MSG_TYPE_SMS, from = row.address, content = row.body, date = row.date))
            preferences.setString(KEY_LAST_SMS_ID, row.id.toString())
        }
    }

    companion object {
        private const val QUERY = "content query --uri content://sms/inbox --projection _id:address:date:body"
        private const val TIMEOUT_MS = 15_000L
        const val KEY_BASELINE_INITED = "internal_root_db_baseline_inited"
        const val KEY_LAST_SMS_ID = "internal_root_db_last_sms_id"
        private val ROW_START = Regex("""\n(?=Row: \d+ )""")
        private val ROW = Regex("""^Row: \d+ _id=(\d+), address=(.*?), date=(\d+), body=([\s\S]*)$""")

        /** One row of `content query` output (a body may run over several lines), or null when it is no inbox row. */
        fun parseLine(line: String): InboxRow? {
            val match = ROW.find(line.trim()) ?: return null
            val (id, address, date, body) = match.destructured
            return InboxRow(id.toLong(), address, date.toLong(), body)
        }
    }
}
