/*
 * Parses SMS verification codes and sender names by delegating to RuntimeSmsCodeAdapter, which it
 * wires with a keyword-regex provider, a provider of merged rule specs and a resolver from app
 * label to package name. User rules come from a content provider located through the config, with
 * the config's file loader as fallback whenever the URI, query or rows are unusable; they are held
 * in a TtlValueCache built with the 30-second constant. Official rules come from a catalog
 * repository rebuilt per load from the stored source URL and are cached for 60 seconds in an
 * atomic reference, with a mutex so one reload runs at a time. Saving a source URL or refreshing
 * rules replaces or clears that cache, and the invalidate methods force the next load to reread.
 */
package io.github.dalbetor.smscode.runtime.common.sms

import android.content.Context
import android.os.SystemClock
import io.github.dalbetor.smscode.rule.catalog.SmsCodeRuleMerger
import io.github.dalbetor.smscode.rule.model.SmsCodeParseResult
import io.github.dalbetor.smscode.rule.model.SmsCodeParseSource
import io.github.dalbetor.smscode.rule.model.SmsCodeRuleSpec
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import io.github.dalbetor.smscode.runtime.common.rules.SmsCodeRuleCatalogRefreshResult
import io.github.dalbetor.smscode.runtime.common.rules.SmsCodeRuleCatalogRepository
import io.github.dalbetor.smscode.runtime.common.rules.SmsCodeRuleCatalogSnapshot
import io.github.dalbetor.smscode.runtime.common.rules.SmsCodeRuleCatalogSourceKind
import io.github.dalbetor.smscode.runtime.common.rules.SmsCodeRuleRemoteSource
import io.github.dalbetor.xposed.logging.XLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

class SmsCodeFacade(private val config: SmsCodeFacadeConfig) {
    private companion object {
        /**
         * Column names form the query projection and are read by name, so a provider missing any
         * of them makes getColumnIndexOrThrow throw and the load drops to the file fallback.
         */
        const val COLUMN_COMPANY = "company"
        const val COLUMN_KEYWORD = "code_keyword"
        const val COLUMN_REGEX = "code_regex"
        const val RULE_CACHE_TTL_MS = 30_000L
        /**
         * Compared against differences of SystemClock.elapsedRealtime; an entry stored at 100000
         * is served until the clock reaches 159999.
         */
        const val OFFICIAL_RULE_CACHE_TTL_MS = 60_000L
    }

    private val ruleCache = TtlValueCache<List<SmsCodeRuleSpec>>(RULE_CACHE_TTL_MS)
    /**
     * Last official snapshot with the time it was stored; null means nothing loaded yet or
     * invalidated.
     */
    private val officialRuleCache = AtomicReference<OfficialSnapshotEntry?>(null)
    /**
     * Lets only one caller reload at a time when the cached entry has expired.
     */
    private val officialRuleMutex = Mutex()
    private val adapter = RuntimeSmsCodeAdapter(
        keywordProvider = object : SmsKeywordProvider {
            override suspend fun getKeywordsRegex(context: Context, override: String?): String {
                // Any non-null override is returned as is; otherwise a null from the configured
                // reader becomes an empty string.
                return override ?: config.keywordReader(context).orEmpty()
            }
        },
        ruleProvider = object : SmsCodeRuleProvider {
            override suspend fun getRuleSpecs(context: Context): List<SmsCodeRuleSpec> {
                return loadMergedRuleSpecs(context)
            }
        },
        packageNameResolver = { appContext, label -> resolvePackageNameByLabel(appContext, label) },
    )

    /**
     * A new repository is built on every call so a changed source URL takes effect on the next
     * load; an unset preference yields an empty URL.
     */
    private suspend fun catalogRepository(context: Context): SmsCodeRuleCatalogRepository {
        val appContext = context.applicationContext ?: context
        val sourceUrl = AppPreferencesDataStore.getString(
            context = appContext,
            key = config.sourceUrlPrefKey,
            defaultValue = "",
        )
        return SmsCodeRuleCatalogRepository(
            context = appContext,
            remoteSource = SmsCodeRuleRemoteSource(customBaseUrl = sourceUrl),
            userAgent = config.userAgent,
        )
    }

    /**
     * User rules are passed first and official rules second; how conflicts resolve is up to
     * SmsCodeRuleMerger.
     */
    private suspend fun loadMergedRuleSpecs(context: Context): List<SmsCodeRuleSpec> {
        val userRules = queryUserRules(context)
        val officialRules = loadOfficialRuleSnapshot(context).rules
        return SmsCodeRuleMerger.merge(userRules, officialRules)
    }

    /**
     * Debug level when the fallback also found nothing, warning level when file rules stand in for
     * an empty provider.
     */
    private fun logProviderEmptyFallback(fileRules: List<SmsCodeRuleSpec>) {
        if (fileRules.isEmpty()) {
            XLog.d("Load SmsCode rules by file: provider empty and no persisted user rules")
        } else {
            XLog.w("Load SmsCode rules by file: provider empty but %d persisted user rule(s) found", fileRules.size)
        }
    }

    private fun logProviderFailureFallback(fileRules: List<SmsCodeRuleSpec>, error: Throwable) {
        if (fileRules.isEmpty()) {
            XLog.d(
                "Load SmsCode rules by file after provider failure: no persisted user rules, err=%s",
                error.message ?: error.javaClass.simpleName,
            )
        } else {
            XLog.w(
                "Load SmsCode rules by file after provider failure: %d persisted user rule(s) found, err=%s",
                fileRules.size,
                error.message ?: error.javaClass.simpleName,
            )
        }
    }

    /**
     * Only the count and the first rejected rule are logged, to keep the line short.
     */
    private fun logRejectedOfficialRules(snapshot: SmsCodeRuleCatalogSnapshot) {
        if (snapshot.rejectedRules.isEmpty()) {
            return
        }
        XLog.w(
            "Official SmsCode rules rejected: source=%s count=%d first=%s",
            snapshot.sourceKind.name,
            snapshot.rejectedRules.size,
            snapshot.rejectedRules.first(),
        )
    }

    /**
     * Trims, lowercases and strips whitespace, ASCII punctuation and the listed CJK marks, so
     * "【Ali Pay】" becomes "alipay".
     */
    private fun normalizeLabelForMatching(label: String): String {
        return label.trim()
            .lowercase()
            .replace(Regex("[\\s\\p{Punct}·、，。！（）【】《》「」『』：；]+"), "")
    }

    /**
     * Returns only the code string; parseSmsCodeResultIfExists below returns the full parse
     * result.
     */
    suspend fun parseSmsCodeIfExists(
        context: Context,
        content: String?,
        keywordsRegexOverride: String? = null,
        source: SmsCodeParseSource? = null,
    ): String? = adapter.parseSmsCodeIfExists(
        context = context,
        content = content,
        keywordsRegexOverride = keywordsRegexOverride,
        source = source,
    )

    suspend fun parseSmsCodeResultIfExists(
        context: Context,
        content: String?,
        keywordsRegexOverride: String? = null,
        source: SmsCodeParseSource? = null,
    ): SmsCodeParseResult? = adapter.parseSmsCodeResultIfExists(
        context = context,
        content = content,
        keywordsRegexOverride = keywordsRegexOverride,
        source = source,
    )

    /**
     * A null from the cache is turned into an empty list so callers never see null.
     */
    private fun queryUserRules(context: Context): List<SmsCodeRuleSpec> {
        return ruleCache.get { queryUserRulesUncached(context) }.orEmpty()
    }

    /**
     * Four cases reach the file loader: URI lookup throws, URI is null, the query fails or returns
     * a null cursor, or reading rows fails or yields no rows.
     */
    private fun queryUserRulesUncached(context: Context): List<SmsCodeRuleSpec> {
        var fileFallbackRules: List<SmsCodeRuleSpec>
        val uri = try {
            config.userRuleContentUri(context)
        } catch (e: Throwable) {
            fileFallbackRules = config.loadUserRulesFromFile(context)
            logProviderFailureFallback(fileFallbackRules, e)
            return fileFallbackRules
        }
        return if (uri != null) {
            // A null cursor is turned into an exception so it shares the catch path of a failed
            // query.
            val cursor = try {
                context.contentResolver.query(
                    uri,
                    arrayOf(COLUMN_COMPANY, COLUMN_KEYWORD, COLUMN_REGEX),
                    null,
                    null,
                    null,
                ) ?: throw IllegalStateException("Cursor is null for URI: $uri")
            } catch (e: Exception) {
                fileFallbackRules = config.loadUserRulesFromFile(context)
                logProviderFailureFallback(fileFallbackRules, e)
                return fileFallbackRules
            }
            // use closes the cursor even when a row read throws into the outer catch.
            try {
                cursor.use {
                    val list = mutableListOf<SmsCodeRuleSpec>()
                    while (it.moveToNext()) {
                        val company = it.getString(it.getColumnIndexOrThrow(COLUMN_COMPANY))
                        // A null keyword or regex throws, which discards every row already read
                        // and switches to the file rules; a null company is passed on unchanged.
                        val keyword = it.getString(it.getColumnIndexOrThrow(COLUMN_KEYWORD))?.let(Objects::requireNonNull)
                            ?: throw NullPointerException()
                        val pattern = it.getString(it.getColumnIndexOrThrow(COLUMN_REGEX))?.let(Objects::requireNonNull)
                            ?: throw NullPointerException()
                        list.add(SmsCodeRuleSpec(company, keyword, pattern))
                    }
                    // An empty provider result is treated like a missing one and falls back to the
                    // file.
                    if (list.isNotEmpty()) {
                        XLog.d("Load SmsCode rules succeed by content provider")
                        list
                    } else {
                        fileFallbackRules = config.loadUserRulesFromFile(context)
                        logProviderEmptyFallback(fileFallbackRules)
                        fileFallbackRules
                    }
                }
            } catch (e: Exception) {
                fileFallbackRules = config.loadUserRulesFromFile(context)
                logProviderFailureFallback(fileFallbackRules, e)
                fileFallbackRules
            }
        } else {
            // A null URI is logged as a failure with a synthetic exception so both fallback logs
            // share one format.
            fileFallbackRules = config.loadUserRulesFromFile(context)
            logProviderFailureFallback(fileFallbackRules, IllegalStateException("User rule content URI unavailable"))
            fileFallbackRules
        }
    }

    /**
     * First pass looks for a trimmed, case-insensitive exact label match; second pass compares
     * normalized labels for equality or containment either way, so "Ali" matches an app labelled
     * "Ali Pay". The first app in list order wins, and any exception yields null.
     */
    private fun resolvePackageNameByLabel(context: Context, label: String): String? {
        return try {
            val pm = context.packageManager
            val apps = pm.getInstalledApplications(131072)
            val target = label.trim()
            for (appInfo in apps) {
                val appLabel = pm.getApplicationLabel(appInfo).toString().trim()
                if (appLabel.equals(target, ignoreCase = true)) {
                    return appInfo.packageName
                }
            }

            val normalizedTarget = normalizeLabelForMatching(target)
            // A blank target would be contained in every label, so it is rejected instead of
            // matching the first app.
            if (normalizedTarget.isBlank()) {
                return null
            }

            for (appInfo in apps) {
                val appLabel = normalizeLabelForMatching(pm.getApplicationLabel(appInfo).toString().trim())
                // Blank app labels are skipped for the same reason, since any target contains an
                // empty string.
                if (appLabel.isBlank()) {
                    continue
                }
                if (appLabel == normalizedTarget || appLabel.contains(normalizedTarget) || normalizedTarget.contains(appLabel)) {
                    return appInfo.packageName
                }
            }
            null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The adapter was given resolvePackageNameByLabel at construction and decides when to call it.
     */
    fun findPackageNameByLabel(context: Context, label: String?): String? {
        return adapter.findPackageNameByLabel(context, label)
    }

    fun invalidateOfficialRuleCache() {
        officialRuleCache.set(null)
    }

    fun invalidateUserRuleCache() {
        ruleCache.invalidate()
    }

    /**
     * A lock-free check serves a fresh entry; under the lock the entry is checked again, so
     * callers that queued behind a reload reuse its result.
     */
    suspend fun loadOfficialRuleSnapshot(context: Context): SmsCodeRuleCatalogSnapshot {
        val now = SystemClock.elapsedRealtime()
        officialRuleCache.get()?.let { entry ->
            if (now - entry.at < OFFICIAL_RULE_CACHE_TTL_MS) {
                return entry.snapshot
            }
        }
        return officialRuleMutex.withLock {
            val locked = SystemClock.elapsedRealtime()
            val cachedEntry = officialRuleCache.get()
            if (cachedEntry != null && locked - cachedEntry.at < OFFICIAL_RULE_CACHE_TTL_MS) {
                return cachedEntry.snapshot
            }
            // A failed load keeps the old entry and its old timestamp, so the next call retries;
            // with no entry at all an EMPTY snapshot is returned uncached.
            val freshSnapshot = runCatching {
                catalogRepository(context).loadOfficialRules().also(::logRejectedOfficialRules)
            }.getOrNull()
            if (freshSnapshot != null) {
                // Stamped with the time the lock was taken, not the time loading finished.
                officialRuleCache.set(OfficialSnapshotEntry(freshSnapshot, locked))
                freshSnapshot
            } else {
                cachedEntry?.snapshot ?: SmsCodeRuleCatalogSnapshot(
                    sourceKind = SmsCodeRuleCatalogSourceKind.EMPTY,
                    index = null,
                    rules = emptyList(),
                )
            }
        }
    }

    fun observeOfficialRuleSourceUrl(context: Context): Flow<String> {
        return AppPreferencesDataStore.getStringFlow(
            context = context,
            key = config.sourceUrlPrefKey,
            defaultValue = "",
        )
    }

    /**
     * Any returned snapshot is cached and passed to the callback even when success is false; the
     * failure is only logged.
     */
    suspend fun refreshOfficialRules(context: Context): SmsCodeRuleCatalogRefreshResult {
        val result = catalogRepository(context).refreshOfficialRules()
        result.snapshot?.let { snapshot ->
            logRejectedOfficialRules(snapshot)
            officialRuleCache.set(OfficialSnapshotEntry(snapshot, SystemClock.elapsedRealtime()))
            config.onOfficialRulesRefreshed?.invoke(context, snapshot)
        }
        if (!result.success) {
            XLog.w("Refresh official SmsCode rules failed: %s", result.errorMessage ?: "unknown")
        }
        return result
    }

    suspend fun saveOfficialRuleSourceUrl(context: Context, value: String?): String {
        // Null becomes an empty string before normalization, and the normalized value is what gets
        // stored and returned.
        val normalizedValue = SmsCodeRuleRemoteSource.normalizeCustomBaseUrl(value.orEmpty()).orEmpty()
        AppPreferencesDataStore.setString(
            context = context,
            key = config.sourceUrlPrefKey,
            value = normalizedValue,
        )
        // Only the official cache is cleared, so the next load builds a repository with the new
        // URL; user rules stay cached.
        invalidateOfficialRuleCache()
        return normalizedValue
    }

    fun parseCompany(content: String): String? {
        return adapter.parseCompany(content)
    }

    fun parseCompanyCandidates(content: String): List<String> {
        return adapter.parseCompanyCandidates(content)
    }

    /**
     * Pairs a snapshot with the elapsedRealtime milliseconds used for its TTL check.
     */
    private data class OfficialSnapshotEntry(
        val snapshot: SmsCodeRuleCatalogSnapshot,
        val at: Long,
    )
}
