/*
 * Narrows the targets in layers. Matched rules yield sender ids, the loaded senders pick up rule
 * templates, app route rules run only for app notifications, and sender-scoped forward filters
 * remove the rest. Routing counts and the fallback reason come back in a NotifyRoutingResult. For
 * non-app events and the no-rule case this class fills zero counts and an empty set itself. A
 * reason set by an earlier layer is never overwritten by a later one.
 */
package io.github.dalbetor.relay.domain.pipeline

import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.relay.engine.filter.ForwardFilterEngine
import io.github.dalbetor.relay.engine.model.Rule
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.engine.routing.NotifyRouteRuleReader
import io.github.dalbetor.relay.engine.routing.NotifyRoutingResolver
import io.github.dalbetor.relay.engine.routing.NotifyRoutingResult
import io.github.dalbetor.smscode.db.entity.SmsMsg

/**
 * The second stage: the senders an event goes to. The enabled rules of the event's type that
 * match it name the senders, each carrying its rule's template when the rule has one; app notifications then pass the app/sender route rules, and each
 * sender's own forward filters drop what they hold back.
 */
class RoutingResolver(
    private val database: AppDatabase,
) {
    suspend fun resolveTargets(event: RelayEvent): NotifyRoutingResult<Sender> {
        // All rules are loaded and filtered in memory. The cheap status and type checks run before
        // matches().
        val rules = database.ruleDao().getAll().filter { it.status == 1 && it.type == event.typeKey && matches(it, event) }
        // Ids of 0 or less are dropped and duplicates are removed, so two rules naming the same
        // sender still send once.
        val senderIds = rules.flatMap(::targets).filter { it > 0 }.distinct()
        if (senderIds.isEmpty()) {
            return NotifyRoutingResult(emptyList(), 0, 0, 0, 0, emptySet(), "no enabled ${event.typeKey} rule matched")
        }
        // A rule's own template comes before its senders' (the first matched rule naming a sender wins).
        val ruleTemplates = HashMap<Long, String>()
        // putIfAbsent keeps the first templated rule's template for each sender, in the order
        // getAll returned the rules. For example, with R1 (template T1, senders 3 and 4) and R2
        // (template T2, sender 4), both senders get T1.
        rules.filter { it.smsTemplate.isNotBlank() }.forEach { rule -> targets(rule).forEach { ruleTemplates.putIfAbsent(it, rule.smsTemplate) } }
        val candidates = database.senderDao().getByIds(senderIds).map(ConfigMapper::toDomain)
            .map { sender -> ruleTemplates[sender.id]?.let { sender.copy(customTemplate = it) } ?: sender }
        val routed = if (event.msgType == SmsMsg.MSG_TYPE_APP_NOTIFY) {
            val dao = database.notifyRouteRuleDao()
            // Adapts the route DAO to the reader interface that the engine-side resolver expects.
            val reader = object : NotifyRouteRuleReader {
                override suspend fun getSenderIdsByScopeAndPackage(scope: Int, packageName: String) =
                    dao.getSenderIdsByScopeAndPackage(scope, packageName)

                override suspend fun getDistinctSenderIdsByScopeIn(scope: Int, senderIds: List<Long>) =
                    dao.getDistinctSenderIdsByScopeIn(scope, senderIds)
            }
            NotifyRoutingResolver.resolveAppNotifySenders(candidates, event.packageName, reader)
        } else {
            // Other message types keep every candidate, with zero counts and no reason.
            NotifyRoutingResult(candidates, 0, 0, 0, 0, emptySet(), null)
        }
        val senderFilters = database.forwardFilterRuleDao().getEnabledByMsgType(event.filterMsgType)
            .map(ConfigMapper::toDomain)
            .filter { it.scopeType == "sender" }
            .groupBy { it.senderId }
        val passed = routed.finalSenders.filter { sender ->
            ForwardFilterEngine.findBlockingRule(senderFilters[sender.id].orEmpty(), event.filterText) == null
        }
        val reason = routed.fallbackReason
            ?: if (passed.isEmpty()) "every matched sender's forward filter held it back" else null
        return routed.copy(finalSenders = passed, fallbackReason = reason)
    }

    /**
     * A rule with a sender list uses that list. Otherwise it uses its single senderId, which
     * resolveTargets drops when it is not positive.
     */
    private fun targets(rule: Rule): List<Long> = rule.senderList.map { it.id }.ifEmpty { listOf(rule.senderId) }

    private fun matches(rule: Rule, event: RelayEvent): Boolean {
        // Any simSlot value other than SIM1 or SIM2 matches every slot, including events with the
        // default slot -1.
        val simOk = when (rule.simSlot) {
            "SIM1" -> event.simSlot == 0
            "SIM2" -> event.simSlot == 1
            else -> true
        }
        if (!simOk) return false
        // transpond_all returns from matches at once and skips the check. An unknown field name
        // tests the content.
        val field = when (rule.filed) {
            "transpond_all" -> return true
            "phone_num" -> event.from
            "package_name" -> event.packageName
            "call_type" -> event.callType.toString()
            "inform_content" -> listOf(event.title, event.content).filter { it.isNotBlank() }.joinToString("\n")
            else -> event.content
        }
        val value = rule.value
        // Comparisons are case-sensitive. An invalid regex makes the rule not match instead of
        // throwing, and an unknown check never matches.
        return when (rule.check) {
            "is" -> field == value
            "notis" -> field != value
            "contain" -> field.contains(value)
            "notcontain" -> !field.contains(value)
            "startwith" -> field.startsWith(value)
            "endwith" -> field.endsWith(value)
            "regex" -> runCatching { Regex(value).containsMatchIn(field) }.getOrDefault(false)
            else -> false
        }
    }
}
