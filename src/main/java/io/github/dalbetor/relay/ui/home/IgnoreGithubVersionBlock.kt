/*
 * Stores the given version name as the ignored GitHub version in the activity's settings
 * repository.
 */
package io.github.dalbetor.relay.ui.home

internal class IgnoreGithubVersionBlock(
    private val activity: MainActivity,
    private val versionName: String,
) {
    suspend operator fun invoke() {
        activity.settingsRepository.setIgnoredGithubVersion(versionName)
    }
}
