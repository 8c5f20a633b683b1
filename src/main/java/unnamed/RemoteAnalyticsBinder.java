/*
 * Adapts the measurement proxy interface onto a MeasurementDispatcher by wrapping each call in a
 * task and enqueuing it. Setters and event logging return at once without waiting. Getters create
 * a BundleResultReceiver, enqueue a task that fills it, block in await for a bounded time and then
 * convert the returned bundle. Each getter has its own timeout and its own fallback for when
 * nothing usable arrives.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RemoteAnalyticsBinder implements MeasurementProxy {
    public final MeasurementDispatcher dispatcher;

    public RemoteAnalyticsBinder(MeasurementDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void logEventDirect(String origin, String name, Bundle params) {
        MeasurementDispatcher dispatcher = this.dispatcher;
        // Variant 1 separates this direct path from logEvent, which enqueues the same task type
        // with variant 0.
        dispatcher.enqueue(new EventLogTask(dispatcher, origin, name, params, (byte) 1));
    }

    @Override
    public final String getAppInstanceId() {
        BundleResultReceiver receiver = new BundleResultReceiver();
        MeasurementDispatcher dispatcher = this.dispatcher;
        dispatcher.enqueue(new StringQueryTask(dispatcher, receiver, (byte) 3, false));
        // Waits at most 500 ms; the result is whatever extract yields for String, with no fallback
        // here.
        return (String) BundleResultReceiver.extract(receiver.await(500L), String.class);
    }

    @Override
    public final String getGmpAppId() {
        BundleResultReceiver receiver = new BundleResultReceiver();
        MeasurementDispatcher dispatcher = this.dispatcher;
        dispatcher.enqueue(new StringQueryTask(dispatcher, receiver, (byte) 4, false));
        // Same as getAppInstanceId, but with query variant 4.
        return (String) BundleResultReceiver.extract(receiver.await(500L), String.class);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        MeasurementDispatcher dispatcher = this.dispatcher;
        dispatcher.enqueue(new PayloadTask(dispatcher, bundle, (byte) 0));
    }

    @Override
    public final void setUserId(String value) {
        MeasurementDispatcher dispatcher = this.dispatcher;
        // StringCommandTask variant 1 here and variant 0 for endSession; both pass the string on
        // as given.
        dispatcher.enqueue(new StringCommandTask(dispatcher, value, (byte) 1));
    }

    @Override
    public final void endSession(String value) {
        MeasurementDispatcher dispatcher = this.dispatcher;
        dispatcher.enqueue(new StringCommandTask(dispatcher, value, (byte) 0));
    }

    @Override
    public final long getCurrentTimeMillis() {
        // Read synchronously from the dispatcher, with no queued task and no wait.
        return this.dispatcher.currentTimeMillis();
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        MeasurementDispatcher dispatcher = this.dispatcher;
        dispatcher.enqueue(new EventLogTask(dispatcher, origin, name, params, (byte) 0));
    }

    @Override
    public final List getConditionalUserProperties(String name, String prefix) {
        BundleResultReceiver receiver = new BundleResultReceiver();
        MeasurementDispatcher dispatcher = this.dispatcher;
        dispatcher.enqueue(new ConditionalPropertiesTask(dispatcher, name, prefix, receiver));
        // Waits up to 5000 ms; a null result falls back to the shared empty list.
        List list = (List) BundleResultReceiver.extract(receiver.await(5000L), List.class);
        if (list != null) {
            return list;
        }
        return Collections.EMPTY_LIST;
    }

    @Override
    public final int getMaxUserPropertiesCount(String origin) {
        BundleResultReceiver receiver = new BundleResultReceiver();
        MeasurementDispatcher dispatcher = this.dispatcher;
        dispatcher.enqueue(new CountQueryTask(dispatcher, origin, receiver, (byte) 1));
        // The longest wait, 10000 ms; with no Integer result the count defaults to 25.
        Integer num = (Integer) BundleResultReceiver.extract(receiver.await(10000L), Integer.class);
        if (num == null) {
            return 25;
        }
        return num.intValue();
    }

    @Override
    public final String getCurrentScreenId() {
        BundleResultReceiver receiver = new BundleResultReceiver();
        MeasurementDispatcher dispatcher = this.dispatcher;
        dispatcher.enqueue(new StringQueryTask(dispatcher, receiver, (byte) 1));
        // Only 50 ms, the shortest timeout of any query here.
        return (String) BundleResultReceiver.extract(receiver.await(50L), String.class);
    }

    @Override
    public final String getCurrentScreenName() {
        BundleResultReceiver receiver = new BundleResultReceiver();
        MeasurementDispatcher dispatcher = this.dispatcher;
        dispatcher.enqueue(new StringQueryTask(dispatcher, receiver, (byte) 0));
        // The screen name uses query variant 0 and 500 ms, against variant 1 and 50 ms for the
        // screen id.
        return (String) BundleResultReceiver.extract(receiver.await(500L), String.class);
    }

    @Override
    public final Map getUserProperties(String origin, String prefix, boolean includeInternal) {
        BundleResultReceiver receiver = new BundleResultReceiver();
        MeasurementDispatcher dispatcher = this.dispatcher;
        dispatcher.enqueue(new UserPropertiesTask(dispatcher, origin, prefix, includeInternal, receiver));
        // Waits up to 5000 ms; a null or empty bundle returns the shared empty map instead of a
        // new HashMap.
        BaseBundle bundle = receiver.await(5000L);
        if (bundle == null || bundle.size() == 0) {
            return Collections.EMPTY_MAP;
        }
        int size = bundle.size();
        HashMap hashMap = new HashMap(size);
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only Double, Long and String values are copied; a Boolean or nested Bundle entry is
            // dropped, so the map can end up smaller than its presized capacity.
            if ((value instanceof Double) || (value instanceof Long) || (value instanceof String)) {
                hashMap.put(key, value);
            }
        }
        return hashMap;
    }
}
