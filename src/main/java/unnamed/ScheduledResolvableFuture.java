/*
 * A resolvable future that, when built, has the factory schedule a task wrapping itself, and
 * forwards delay and ordering queries to that scheduled future.
 */
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledResolvableFuture extends AbstractResolvableFuture implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public ScheduledResolvableFuture(ScheduledTaskFactory factory) {
        this.delegate = factory.schedule(new TimeSpan(this, (byte) 5));
    }

    @Override
    public final void afterDone() {
        this.delegate.cancel(wasInterrupted());
    }

    @Override
    public final int compareTo(Object obj) {
        Delayed delayed = (Delayed) obj;
        return this.delegate.compareTo(delayed);
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return this.delegate.getDelay(timeUnit);
    }
}
