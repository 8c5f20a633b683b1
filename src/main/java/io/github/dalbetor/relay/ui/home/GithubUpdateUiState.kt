/*
 * An available update takes one of two forms for the UI: a link to a release, or a structured
 * update.
 */
package io.github.dalbetor.relay.ui.home

import io.github.dalbetor.smscode.runtime.contract.update.GithubReleaseInfo

internal sealed class GithubUpdateUiState {
    data class ReleaseLink(
        val release: GithubReleaseInfo,
    ) : GithubUpdateUiState()

    data class Structured(
        val update: GithubStructuredUpdate,
    ) : GithubUpdateUiState()
}
