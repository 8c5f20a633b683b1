/*
 * Combine transform pairing the query state with per-app bound rule counts, both unchanged.
 */
package io.github.dalbetor.relay.ui.home.appconfig

suspend fun pairQueryStateWithCounts(
    queryState: AppConfigQueryState,
    perAppCounts: Map<String, Int>,
): Pair<AppConfigQueryState, Map<String, Int>> {
    return queryState to perAppCounts
}
