/*
 * Fetches the latest release JSON, takes its version and page, and follows the upgrade.json asset
 * link to decode UpgradeInfo. All network work goes through read, a blocking OkHttp call that
 * fetchLatestRelease wraps in the IO dispatcher. compareVersions and isNewer order version strings
 * by their numeric parts, and selectAsset picks the APK entry that matches the device's ABIs.
 */
package io.github.dalbetor.smscode.runtime.common.update

import io.github.dalbetor.smscode.runtime.common.serialization.JsonConfig
import io.github.dalbetor.smscode.runtime.contract.update.GithubReleaseInfo
import io.github.dalbetor.smscode.runtime.contract.update.GithubUpdateConfig
import io.github.dalbetor.smscode.runtime.contract.update.UpgradeApkAsset
import io.github.dalbetor.smscode.runtime.contract.update.UpgradeInfo
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Reads the latest release from the configured release API (GitHub's release JSON: `tag_name`,
 * `html_url`, `assets`) and, when the release carries an [UPGRADE_INFO_ASSET], its [UpgradeInfo].
 */
object GithubUpdateChecker {
    const val UPGRADE_INFO_ASSET = "upgrade.json"
    /**
     * Each run of digits is one version part, and letters and dots only separate the parts.
     */
    private val VERSION_NUMBER = Regex("\\d+")
    /**
     * One client is shared by every request this object makes.
     */
    private val client = OkHttpClient()

    /** The release's name and page; [upgradeInfo] is null when the release has none. */
    data class LatestRelease(val release: GithubReleaseInfo, val upgradeInfo: UpgradeInfo?)

    suspend fun fetchLatestRelease(config: GithubUpdateConfig): LatestRelease = withContext(Dispatchers.IO) {
        val root = JsonConfig.json.parseToJsonElement(read(config.latestReleaseApiUrl, config.userAgent)).jsonObject
        // The release name stands in for a missing tag, and with neither the fetch fails.
        val versionName = root.text("tag_name") ?: root.text("name") ?: throw IOException("Release has no tag_name")
        val htmlUrl = root.text("html_url") ?: config.defaultReleaseHtmlUrl
        // When present, assets must be an array of objects or the parse throws. The upgrade asset
        // is matched by its exact name.
        val infoUrl = root["assets"]?.jsonArray
            ?.map { it.jsonObject }
            ?.firstOrNull { it.text("name") == UPGRADE_INFO_ASSET }
            ?.text("browser_download_url")
        // A release without readable upgrade info is still offered, as a link to its page.
        val info = infoUrl?.let { url ->
            runCatching { JsonConfig.json.decodeFromString(UpgradeInfo.serializer(), read(url, config.userAgent)) }.getOrNull()
        }
        LatestRelease(GithubReleaseInfo(versionName, htmlUrl), info)
    }

    /** Versions compare by their numbers in order ("v0.3.10" > "0.3.9"); missing numbers count as 0. */
    fun compareVersions(a: String, b: String): Int {
        // "v0.3.10" gives [0, 3, 10] and "0.3.9" gives [0, 3, 9], so the third part decides
        // because 10 > 9.
        val left = VERSION_NUMBER.findAll(a).map(::mapMatchResult).toList()
        val right = VERSION_NUMBER.findAll(b).map(::mapMatchResult).toList()
        for (i in 0 until maxOf(left.size, right.size)) {
            // The shorter list is padded with 0, so "1.2" and "1.2.0" compare equal.
            val diff = left.getOrElse(i) { 0 }.compareTo(right.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }

    fun isNewer(candidate: String, current: String): Boolean = compareVersions(candidate, current) > 0

    /**
     * A digit run too long for Int counts as Int.MAX_VALUE, so it sorts above any part that
     * parses.
     */
    @JvmStatic
    fun mapMatchResult(match: MatchResult): Int = match.value.toIntOrNull() ?: Int.MAX_VALUE

    /** The first asset for an ABI the device supports, in the device's order; else one for every ABI. */
    fun selectAsset(info: UpgradeInfo, supportedAbis: List<String>): UpgradeApkAsset? {
        // Entries without a download URL are ignored before any matching.
        val usable = info.apks.filter { it.downloadUrl.isNotBlank() }
        // ABIs are tried in device order. With ["arm64-v8a", "armeabi-v7a"] and assets for
        // armeabi-v7a and universal, armeabi-v7a wins, because any listed ABI beats the universal
        // fallback.
        return supportedAbis.firstNotNullOfOrNull { abi -> usable.firstOrNull { it.abi == abi } }
            ?: usable.firstOrNull { it.abi.isBlank() || it.abi == "universal" }
    }

    /**
     * Non-primitive values, JSON null and blank text all read as null.
     */
    private fun JsonObject.text(key: String): String? =
        runCatching { get(key)?.jsonPrimitive?.contentOrNull }.getOrNull()?.takeIf { it.isNotBlank() }

    private fun read(url: String, userAgent: String): String {
        val request = Request.Builder().url(url).header("User-Agent", userAgent).build()
        // use closes the response, and a non-2xx status or a missing body throws IOException.
        return client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${request.url}")
            response.body?.string() ?: throw IOException("Empty body for ${request.url}")
        }
    }
}
