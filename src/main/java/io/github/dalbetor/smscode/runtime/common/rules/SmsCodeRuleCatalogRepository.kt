/*
 * Keeps the official rules in a file cache and replaces that cache from remote mirrors on refresh.
 * loadOfficialRules only reads the cache and gives an EMPTY snapshot when no index is stored.
 * refreshOfficialRules tries each base URL in order and reads the complete catalog with
 * readCatalog. It writes the cache only after every file was read and parsed, and when all mirrors
 * fail it returns the cached snapshot with the last error. The same readCatalog parses both the
 * remote and the cached copy.
 */
package io.github.dalbetor.smscode.runtime.common.rules

import android.content.Context
import io.github.dalbetor.smscode.rule.catalog.OfficialSmsCodeRule
import io.github.dalbetor.smscode.rule.catalog.SmsCodeRuleCatalogIndex
import io.github.dalbetor.smscode.rule.catalog.SmsCodeRuleSetDocument
import io.github.dalbetor.smscode.runtime.common.serialization.JsonConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The official rule catalogue: loads keep to the copy cached in the app's files; a refresh fetches
 * the catalogue from the remote source's base URLs (the first that answers) and replaces the cache.
 */
class SmsCodeRuleCatalogRepository(
    context: Context,
    private val remoteSource: SmsCodeRuleRemoteSource,
    private val userAgent: String,
) {
    /**
     * The cache keeps the remote layout of index and rule paths under smscode_rules, so the same
     * paths read back.
     */
    private val cache = FileCatalogSource(File(context.filesDir, CACHE_DIR))

    suspend fun loadOfficialRules(): SmsCodeRuleCatalogSnapshot = withContext(Dispatchers.IO) {
        // The cache counts as present only when its index file exists.
        if (!cache.exists()) {
            SmsCodeRuleCatalogSnapshot(SmsCodeRuleCatalogSourceKind.EMPTY, null, emptyList())
        } else {
            // Read or parse errors in the cached files propagate to the caller.
            readCatalog(cache, SmsCodeRuleCatalogSourceKind.CACHE).snapshot
        }
    }

    suspend fun refreshOfficialRules(): SmsCodeRuleCatalogRefreshResult {
        var error: Throwable? = null
        // Mirrors are tried in order, and an exception from fetching, parsing or writing the cache
        // moves on to the next one.
        for (baseUrl in remoteSource.rawBaseUrls) {
            try {
                val catalog = readCatalog(RemoteSmsCodeRuleCatalogSource(baseUrl, userAgent), SmsCodeRuleCatalogSourceKind.REMOTE)
                // The cache is rewritten only after the whole catalog was fetched and parsed.
                withContext(Dispatchers.IO) { cache.writeCatalog(catalog.indexText, catalog.ruleTexts) }
                return SmsCodeRuleCatalogRefreshResult(success = true, snapshot = catalog.snapshot)
            } catch (e: Exception) {
                // Only the last failure is kept for the report.
                error = e
            }
        }
        // After every mirror fails, the cached rules are still returned when they can be read.
        // With no base URLs at all, the error message is null.
        return SmsCodeRuleCatalogRefreshResult(
            success = false,
            snapshot = runCatching { loadOfficialRules() }.getOrNull(),
            errorMessage = error?.message ?: error?.javaClass?.simpleName,
        )
    }

    /** A rule whose regex does not compile is left out and named in the snapshot's rejected list. */
    private suspend fun readCatalog(source: SmsCodeRuleCatalogSource, kind: SmsCodeRuleCatalogSourceKind): Catalog {
        val indexText = source.readIndex()
        val index = JsonConfig.json.decodeFromString(SmsCodeRuleCatalogIndex.serializer(), indexText)
        val ruleTexts = LinkedHashMap<String, String>()
        val rules = ArrayList<OfficialSmsCodeRule>()
        val rejected = ArrayList<String>()
        // An unreadable or unparsable rule file fails the whole source, so a partly read catalog
        // is never returned.
        for (path in index.files) {
            val text = source.readRule(path)
            ruleTexts[path] = text
            for (rule in JsonConfig.json.decodeFromString(SmsCodeRuleSetDocument.serializer(), text).toOfficialRules()) {
                // Each regex is compiled here only to test it. A rule with an unbalanced "(" goes
                // into rejected under its id.
                if (runCatching { Regex(rule.codeRegex) }.isSuccess) rules.add(rule) else rejected.add(rule.id)
            }
        }
        return Catalog(SmsCodeRuleCatalogSnapshot(kind, index, rules, rejected), indexText, ruleTexts)
    }

    private class Catalog(
        val snapshot: SmsCodeRuleCatalogSnapshot,
        val indexText: String,
        val ruleTexts: Map<String, String>,
    )

    private class FileCatalogSource(private val dir: File) : WritableSmsCodeRuleCatalogSource {
        fun exists(): Boolean = File(dir, RemoteSmsCodeRuleCatalogSource.INDEX_PATH).isFile

        override suspend fun readIndex(): String = File(dir, RemoteSmsCodeRuleCatalogSource.INDEX_PATH).readText()

        override suspend fun readRule(path: String): String = File(dir, path).readText()

        override suspend fun writeCatalog(indexText: String, ruleTexts: Map<String, String>) {
            // The old cache is removed first so that files dropped from the index do not linger.
            // mkdirs on the parent then recreates nested directories such as _meta.
            dir.deleteRecursively()
            (ruleTexts + (RemoteSmsCodeRuleCatalogSource.INDEX_PATH to indexText)).forEach { (path, text) ->
                File(dir, path).apply { parentFile?.mkdirs() }.writeText(text)
            }
        }
    }

    private companion object {
        const val CACHE_DIR = "smscode_rules"
    }
}
