/*
 * Looks up routing rule sender ids by scope, package or sender list.
 */
package io.github.dalbetor.relay.engine.routing

interface NotifyRouteRuleReader {
    suspend fun getSenderIdsByScopeAndPackage(scope: Int, packageName: String): List<Long>
    suspend fun getDistinctSenderIdsByScopeIn(scope: Int, senderIds: List<Long>): List<Long>
}
