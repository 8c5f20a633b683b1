/*
 * Groups an application id, a release page URL and a message resource id.
 */
package io.github.dalbetor.smscode.runtime.common.utils

data class PackageActionConfig(
    val applicationId: String,
    val githubLatestReleaseUrl: String,
    val browserMissingMessageResId: Int
)
