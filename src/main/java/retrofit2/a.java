/*
 * Defers delivery of one call outcome to a callback. The constructor captures the call, the
 * callback, a payload and a kind byte, and run() later hands them to one of two static methods on
 * the call, on whatever thread runs it.
 */
package retrofit2;

public final class a implements Runnable {
    public final byte c;
    public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 e;
    public final Callback p;
    public final Object q;

    public a(DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Object payload, byte kind) {
        c = kind;
        e = call;
        p = callback;
        q = payload;
    }

    @Override
    public final void run() {
        byte kind = this.c;
        Object payload = this.q;
        Callback callback = this.p;
        DefaultCallAdapterFactory$ExecutorCallbackCall$1 call = this.e;
        // kind 0 delivers a response, any other kind a failure
        switch (kind) {
            case 0:
                // The payload's type is only checked here, at run time: a non-Response passed with
                // kind 0 throws ClassCastException.
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.b(call, callback, (Response) payload);
                return;
            default:
                DefaultCallAdapterFactory$ExecutorCallbackCall$1.a(call, callback, (Throwable) payload);
                return;
        }
    }
}
