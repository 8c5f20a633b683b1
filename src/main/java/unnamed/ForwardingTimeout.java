/*
 * TimeoutBase that forwards every timeout and deadline query or update to a replaceable delegate,
 * so callers can hold one object while the underlying timeout is swapped through the public field.
 * Results come straight from the delegate, so chained calls continue on the delegate rather than
 * on this wrapper.
 */
package unnamed;

import java.io.InterruptedIOException;

public final class ForwardingTimeout extends TimeoutBase {
    /**
     * Reassigning this redirects all later calls; it must be non-null before any method runs.
     */
    public TimeoutBase delegate;

    @Override
    public final TimeoutBase clearTimeout() {
        return this.delegate.clearTimeout();
    }

    @Override
    public final TimeoutBase clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override
    public final long deadlineNanoTime() {
        return this.delegate.deadlineNanoTime();
    }

    @Override
    public final TimeoutBase timeout(long timeoutMillis) {
        return this.delegate.timeout(timeoutMillis);
    }

    @Override
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public final void throwIfReached() throws InterruptedIOException {
        this.delegate.throwIfReached();
    }

    @Override
    public final TimeoutBase deadline(long deadlineNanoTime) {
        return this.delegate.deadline(deadlineNanoTime);
    }

    public ForwardingTimeout(TimeoutBase delegate) {
        super();
        this.delegate = delegate;
    }
}
