/*
 * Derives the base URLs for fetching remote rule files. A non-blank custom URL is validated,
 * normalized and used alone. Otherwise the repository and branch build a raw GitHub URL, and a
 * GitLab mirror is added only for the default repository and branch.
 */
package io.github.dalbetor.smscode.runtime.common.rules

import java.net.URI

import kotlinx.serialization.Serializable

@Serializable
data class SmsCodeRuleRemoteSource(
    val repository: String = DEFAULT_REPOSITORY,
    val branch: String = DEFAULT_BRANCH,
    val customBaseUrl: String? = null,
) {
    /**
     * Always defined, because rawBaseUrls holds at least one entry in every case.
     */
    val rawBaseUrl: String
        get() = rawBaseUrls.first()

    /**
     * An invalid custom URL throws IllegalArgumentException from this getter, while a blank one
     * falls back to the built-in list.
     */
    val rawBaseUrls: List<String>
        get() = normalizeCustomBaseUrl(customBaseUrl ?: "")?.let { listOf(it) }
            ?: buildList {
                add("https://raw.githubusercontent.com/$repository/$branch")
                if (repository == DEFAULT_REPOSITORY && branch == DEFAULT_BRANCH) {
                    add(FALLBACK_RAW_BASE_URL)
                }
            }

    companion object {
        /**
         * Turns a user-supplied base URL (or the URL of its index file) into a base URL
         * without trailing slash; returns null for blank input.
         */
        fun normalizeCustomBaseUrl(value: String): String? {
            val input = value.trim()
            if (input.isEmpty()) return null
            val uri = try {
                URI(input)
            } catch (throwable: Throwable) {
                throw IllegalArgumentException("Invalid rule source URL", throwable)
            }
            require(uri.scheme.equals("http", ignoreCase = true) || uri.scheme.equals("https", ignoreCase = true)) {
                "Rule source URL must use HTTP or HTTPS"
            }
            require(!uri.host.isNullOrBlank()) {
                "Rule source URL must include a host"
            }
            require(uri.rawQuery == null && uri.rawFragment == null) {
                "Rule source URL must not include a query or fragment"
            }
            val rawPath = uri.path.orEmpty().trimEnd('/')
            val basePath = rawPath.removeSuffix("/_meta/rules-index.json")
            // An empty path is passed as null, so the result keeps only the scheme and authority.
            return URI(
                uri.scheme.lowercase(),
                uri.userInfo,
                uri.host,
                uri.port,
                basePath.takeIf { it.isNotEmpty() },
                null,
                null,
            ).toASCIIString().trimEnd('/')
        }
    }
}

private const val DEFAULT_REPOSITORY = "example-user/smscode-rules"
private const val DEFAULT_BRANCH = "main"
private const val FALLBACK_RAW_BASE_URL = "https://gitlab.com/example-user/smscode-rules/-/raw/main"
