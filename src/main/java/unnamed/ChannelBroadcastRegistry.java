package unnamed;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.Channel;

/**
 * Changes to subscriptions are queued in pendingOps. They reach subscriptions only when h applies
 * them under lock c.
 */
public final class ChannelBroadcastRegistry
extends iz4 {
    public final wd2 subscriptions;
    public final ArrayList pendingOps;
    public final wd2 handlerCache;
    public final d3 cleanupHook;

    public ChannelBroadcastRegistry() {
        super((byte) 4);
        this.subscriptions = b45.c();
        this.pendingOps = new ArrayList();
        this.handlerCache = new wd2();
        // The observer is appended to the shared hv3.i list under hv3.d. cleanupHook wraps that
        // same observer, and k runs it first.
        c42 observer = new c42(this, (byte) 3);
        hv3.b(hv3.a);
        synchronized (hv3.d) {
            hv3.i = CollectionsKt.plus(hv3.i, observer);
            Unit unit = Unit.INSTANCE;
        }
        this.cleanupHook = new d3(observer, (byte) 9);
    }

    @Override
    public void g(Channel channel) {
        // Only queues an ic2 op; subscriptions is unchanged until h runs.
        ic2 op = new ic2(channel);
        this.pendingOps.add(op);
    }

    @Override
    public void h() {
        // Ops apply in queue order. Any other op type throws NoWhenBranchMatchedException, and in
        // that case the queue is left uncleared.
        synchronized (this.c) {
            ArrayList ops = this.pendingOps;
            int n = ops.size();
            for (int i = 0; i < n; ++i) {
                jc2 op = (jc2) ops.get(i);
                if (op instanceof hc2) {
                    b45.a(this.subscriptions, ((hc2) op).a, ((hc2) op).b);
                    continue;
                }
                if (op instanceof ic2) {
                    b45.e(this.subscriptions, ((ic2) op).a);
                    continue;
                }
                throw new NoWhenBranchMatchedException();
            }
            Unit unit = Unit.INSTANCE;
        }
        this.pendingOps.clear();
    }

    @Override
    public void k() {
        this.cleanupHook.a();
        this.pendingOps.clear();
        this.handlerCache.f();
        Object object = this.c;
        synchronized (object) {
            this.subscriptions.f();
            object = Unit.INSTANCE;
        }
    }

    @Override
    public Function1 r(Channel channel) {
        wd2 cache = this.handlerCache;
        Function1 handler = (Function1) cache.d(channel);
        if (handler == null) {
            handler = new gc2(this, channel, (byte) 0);
            int n = cache.h(channel);
            // A negative result from h encodes the slot as its complement. For example, -3 gives
            // slot 2.
            int n2 = n >= 0 ? n : ~n;
            Object[] objectArray = cache.c;
            Object previous = objectArray[n2];
            cache.b[n2] = channel;
            objectArray[n2] = handler;
        }
        return handler;
    }

    @Override
    public void s(Channel channel) {
        this.handlerCache.k(channel);
        this.g(channel);
        this.h();
    }
}
