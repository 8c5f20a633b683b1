/*
 * Runs as its own thread, started by the constructor, that waits up to timeoutMillis on a
 * one-count latch; if the latch is not counted down in time, or the wait is interrupted, it calls
 * onTimeout on the listener if it is still reachable and sets notified.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutNotifier extends Thread {
    public final CountDownLatch latch;
    public boolean notified;
    /**
     * Held weakly so this thread does not keep the listener alive; a collected listener gets no
     * call and notified stays false.
     */
    public final WeakReference<TimeoutListener> reference;
    public final long timeoutMillis;

    public TimeoutNotifier(TimeoutListener timeoutListener, long timeoutMillis) {
        this.reference = new WeakReference<>(timeoutListener);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.notified = false;
        start();
    }

    @Override
    public final void run() {
        WeakReference<TimeoutListener> weakReference = this.reference;
        try {
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                TimeoutListener timeoutListener = weakReference.get();
                if (timeoutListener != null) {
                    timeoutListener.onTimeout();
                    this.notified = true;
                }
            }
        } catch (InterruptedException e) {
            TimeoutListener timeoutListener2 = weakReference.get();
            if (timeoutListener2 != null) {
                timeoutListener2.onTimeout();
                this.notified = true;
            }
        }
    }
}
