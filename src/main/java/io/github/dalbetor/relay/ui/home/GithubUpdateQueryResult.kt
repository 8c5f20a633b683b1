/*
 * Three outcomes of an update query: an available update to show, a failure with a nullable
 * message, or no update.
 */
package io.github.dalbetor.relay.ui.home

internal sealed class GithubUpdateQueryResult {
    data class Available(
        val update: GithubUpdateUiState,
    ) : GithubUpdateQueryResult()

    data class Failed(
        val message: String?,
    ) : GithubUpdateQueryResult()

    data object NoUpdate : GithubUpdateQueryResult()
}
