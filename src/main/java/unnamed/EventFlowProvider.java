/*
 * Exposes, as its Decoration flow, a DispatchingFlow built over the changes shared flow of the
 * given holder, and passes itself to that flow. It also keeps the key provider and an entries map.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class EventFlowProvider implements Decoration {
    public final Function0 keyProvider;
    public final LinkedHashMap entries;
    public final DispatchingFlow flow;

    public EventFlowProvider(ChangeHandlerHolder stateFlow, Function0 savedStateProvider) {
        this.keyProvider = savedStateProvider;
        // The map keeps insertion order and starts empty; nothing in this class adds to it.
        this.entries = new LinkedHashMap<>();
        // stateFlow must really be a ChangeCollector, or this cast throws ClassCastException.
        MutableSharedFlow changes = ((ChangeCollector) stateFlow).changes;
        this.flow = new DispatchingFlow(changes, this, (byte) 0);
    }

    @Override
    public final Flow asFlow() {
        return this.flow;
    }
}
