/*
 * Writes one backup as a UTF-8 JSON document: doExport wraps the rules, app version and optional
 * preferences and SMS records in a BackupPayload, encodes it with JsonUtils.json and writes it to
 * the stream given at construction. Callers run doExport, then close, which also closes the
 * underlying stream.
 */
package io.github.dalbetor.smscode.runtime.common.backup

import io.github.dalbetor.smscode.runtime.common.utils.JsonUtils
import io.github.dalbetor.smscode.runtime.contract.backup.BackupPayload
import io.github.dalbetor.smscode.runtime.contract.backup.BackupRule
import io.github.dalbetor.smscode.runtime.contract.backup.BackupSmsRecord

import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

class RuleExporter : Closeable {
    private val writer: OutputStreamWriter
    @Throws(FileNotFoundException::class)
    constructor(file: File) {
        // FileOutputStream creates the file, or truncates an existing one.
        writer = OutputStreamWriter(FileOutputStream(file), StandardCharsets.UTF_8)
    }
    constructor(out: OutputStream) {
        writer = OutputStreamWriter(out, StandardCharsets.UTF_8)
    }

    override fun close() {
        try {
            // An IOException from closing is swallowed and not passed to the caller.
            writer.close()
        } catch (e: IOException) { }
    }

    @Throws(IOException::class)
    fun doExport(
        ruleList: List<BackupRule>,
        appVersion: String,
        preferences: Map<String, String>? = null,
        records: List<BackupSmsRecord>? = null,
    ) {
        val payload = BackupPayload(
            2,
            2,
            appVersion,
            ruleList,
            preferences,
            records,
        )
        writer.write(JsonUtils.json.encodeToString(BackupPayload.serializer(), payload))
        // Flushing without closing leaves the stream open until close is called.
        writer.flush()
    }
}
