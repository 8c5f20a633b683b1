package io.github.dalbetor.smscode.runtime.contract.update

/**
 * GitHub release endpoints and the user agent used for update checks.
 */
data class GithubUpdateConfig(
    val latestReleaseApiUrl: String,
    val defaultReleaseHtmlUrl: String,
    val userAgent: String,
)
