/*
 * A no-argument function whose id byte selects one value to produce on each call. The possible
 * values are the current time, serializers for routes and requests, screen-level callbacks, a
 * default rule, diagnostics objects, new registries, or null. Each branch is evaluated per call,
 * so the factory branches return a new object every time. Ids above 28 and negative ids fall
 * through to the last branch.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import io.github.dalbetor.relay.android.diagnostics.RuntimeDiagnosticsBridge
import io.github.dalbetor.relay.contract.remote.RecordsResponse
import io.github.dalbetor.relay.contract.remote.RelayRecordsBatchRequest
import io.github.dalbetor.relay.engine.model.Rule
import io.github.dalbetor.relay.ui.home.relayconfig.RelayConfigScreenKt
import io.github.dalbetor.relay.ui.home.relayconfig.RelayConfigScreenMiuixKt
import io.github.dalbetor.relay.ui.home.relayconfig.RemoteAgentScreenMiuixKt
import io.github.dalbetor.relay.ui.home.scheduled.ScheduledReminderScreenMiuixKt
import io.github.dalbetor.relay.ui.nav.RecordsRoute
import io.github.dalbetor.relay.ui.nav.RemoteAgentRoute
import io.github.dalbetor.relay.ui.nav.ScheduledReminderRoute
import io.github.dalbetor.relay.ui.nav.ScheduledTasksRoute
import io.github.dalbetor.relay.ui.rule.RuleConfigScreenMiuixKt
import io.github.dalbetor.relay.ui.rule.RuleListScreenMiuixKt
import io.github.dalbetor.relay.ui.scheduled.ScheduledTaskConfigScreenMiuixKt
import io.github.dalbetor.relay.ui.scheduled.ScheduledTasksScreenMiuixKt
import io.github.dalbetor.smscode.runtime.common.diagnostics.RuntimeDiagnosticsConfig
import io.github.dalbetor.smscode.runtime.common.prefs.PrefsSnapshot
import io.github.dalbetor.smscode.runtime.common.prefs.PrefsSnapshotSourceKt
import kotlinx.coroutines.channels.ProduceKt

class ProviderFunction(
    val id: Byte,
) : Function0<Any?> {
    override fun invoke(): Any? = when (id) {
        0.toByte() -> {
            // Ids 0 and 1 read the current time in milliseconds from two different sources.
            PrefsSnapshot.currentTimeMillis()
        }
        1.toByte() -> {
            PrefsSnapshotSourceKt.nowMillis()
        }
        2.toByte() -> {
            ProduceKt.a()
        }
        3.toByte() -> {
            // Id 3 wraps a FloatProvider that starts at 0f and uses the shared float converter.
            ComposeFlow(FloatProvider(0f, CoroutineContexts.floatConverter, null, 12))
        }
        4.toByte() -> {
            // Ids 4, 7 and 23 return null.
            null
        }
        5.toByte() -> {
            // Ids 5 and 6 sort the primary or secondary registry list with comparator 12 or 13. An
            // empty list returns a new empty ArrayList.
            val sorted = (SortedRegistry.primary.value as List<Any?>).sortedWith(ComparatorLambda(12))
            val result = ArrayList<Any?>()
            if (sorted.size <= 0) {
                result
            } else {
                // The first sorted element must be non-null, or !! throws before
                // Throws.unsupported() is reached.
                sorted[0]!!
                Throws.unsupported()
                null
            }
        }
        6.toByte() -> {
            val sorted = (SortedRegistry.secondary.value as List<Any?>).sortedWith(ComparatorLambda(13))
            val result = ArrayList<Any?>()
            if (sorted.size <= 0) {
                result
            } else {
                sorted[0]!!
                Throws.unsupported()
                null
            }
        }
        7.toByte() -> {
            null
        }
        8.toByte() -> {
            // Serializer ids 8, 9, 12, 13, 24 and 28 delegate to factory functions on the
            // response, request or route types.
            RecordsResponse.createRecordsSerializer()
        }
        9.toByte() -> {
            RecordsRoute.createSerializer()
        }
        10.toByte() -> {
            // Ids 10, 11, 14, 17, 18, 25, 26, 27 and the fallback return what the named
            // screen-level functions produce.
            RelayConfigScreenKt.emptyUnitAction()
        }
        11.toByte() -> {
            RelayConfigScreenMiuixKt.emptyPreviewAction()
        }
        12.toByte() -> {
            RelayRecordsBatchRequest.recordWireListSerializer()
        }
        13.toByte() -> {
            RemoteAgentRoute.createSerializer()
        }
        14.toByte() -> {
            RemoteAgentScreenMiuixKt.emptyPreviewActionMiuix()
        }
        15.toByte() -> {
            // Returns the shared KeyEventHelpers instance rather than a new object.
            KeyEventHelpers.instance
        }
        16.toByte() -> {
            Rule.createDefault()
        }
        17.toByte() -> {
            RuleConfigScreenMiuixKt.previewEmptyContent()
        }
        18.toByte() -> {
            RuleListScreenMiuixKt.emptyAction()
        }
        19.toByte() -> {
            // Ids 19 and 20 fetch the current diagnostics bridge and configuration at call time
            // rather than caching them.
            RuntimeDiagnosticsBridge.current()
        }
        20.toByte() -> {
            RuntimeDiagnosticsConfig.current()
        }
        21.toByte() -> {
            NamedEntryRegistry()
        }
        22.toByte() -> {
            // Id 22 wraps a new LinkedHashMap, so entries keep their insertion order.
            EntryRegistryView(LinkedHashMap<Any?, Any?>())
        }
        23.toByte() -> {
            null
        }
        24.toByte() -> {
            ScheduledReminderRoute.createSerializer()
        }
        25.toByte() -> {
            ScheduledReminderScreenMiuixKt.invokePreviewAction()
        }
        26.toByte() -> {
            ScheduledTaskConfigScreenMiuixKt.noopPreviewActionCallback()
        }
        27.toByte() -> {
            ScheduledTaskConfigScreenMiuixKt.noopPreviewSnackbarCallback()
        }
        28.toByte() -> {
            ScheduledTasksRoute.createSerializer()
        }
        else -> {
            ScheduledTasksScreenMiuixKt.noOpPreviewAction()
        }
    }
}
