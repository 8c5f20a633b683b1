/*
 * Carries the version name and web page link of one GitHub release.
 */
package io.github.dalbetor.smscode.runtime.contract.update

data class GithubReleaseInfo(
    val versionName: String,
    val htmlUrl: String,
)
