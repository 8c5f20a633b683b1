/*
 * Gives transports a base of default hooks: closed, auto-connect and retry all report false, the
 * timeout is 1000 ms, and policy is null. Subclasses must supply slot launching, cancelling and
 * transforming, interceptors, sessions, the coroutine context and endpoint listeners.
 */
package unnamed;

import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class AbstractTransport {
    public boolean isClosed() { return false; }

    public void setOptions(Set set) {
    }

    /**
     * Unboxes the shared flag's current value, so a null value throws instead of returning false.
     */
    public boolean isDebugEnabled() { return ((Boolean) ActionTarget.ENABLED_FLAG.get()); }

    public boolean isAutoConnect() { return false; }

    public boolean isRetryable() {
        return false;
    }

    public long getTimeoutMillis() { return 1000L; }

    public TransportPolicy getPolicy() {
        return null;
    }

    public void register(RegisteredHandle handle) {
    }

    public void unregister(RegisteredHandle handle) {
    }

    public abstract SlotState launchAsync(ComposeSlot execKey, SlotKey apId, Function2 fn);

    public abstract void launch(ComposeSlot execKey, Function2 fn);

    public abstract void cancel(ComposeSlot execKey);

    /**
     * Every subclass shares the same default scheduler unless it overrides this.
     */
    public TransportScheduler getScheduler() { return TransportDefaults.SCHEDULER; }

    public abstract SlotState transform(ComposeSlot execKey, SlotKey apId, SlotState state);

    public abstract Subscription createInterceptor(TaskDispatcher2 apInterceptor);

    public abstract TransportSession createSession(SessionRequest task);

    public abstract CoroutineContext getContext();

    public abstract void onEvent(TransportEndpoint endpoint);

    public abstract void setListener(TransportListener listener);

    public void onStop() {
    }

    public void onReset() {
    }

    public abstract void removeListener(TransportEndpoint endpoint);
}
