/*
 * Forwards writes and flushes to the owner codec's underlying sink until closed, and exposes its
 * own timeout that wraps the sink's timeout. Closing flushes once, detaches the wrapped deadline
 * by swapping in the no-timeout value and clearing the old one, and then sets the owner's state to
 * 3.
 */
package unnamed;

public final class ForwardingSinkAdapter implements wq3 {
    public final HttpStreamCodec owner;
    public boolean closed;
    public final x61 forwardingTimeout;

    public ForwardingSinkAdapter(HttpStreamCodec owner) {
        this.owner = owner;
        this.forwardingTimeout = new x61(((q53) owner.streams.sink).c.timeout());
    }

    @Override
    public final void C(n00 source, long byteCount) {
        if (!closed) {
            // Checks the byte count against the source's size field before forwarding; a write
            // after close raises an illegal-state error instead.
            HexCodec.checkRange(source.e, 0L, byteCount);
            ((q53) owner.streams.sink).C(source, byteCount);
        } else {
            CoreServiceHub.throwIllegalState("closed");
        }
    }

    @Override
    public final void flush() {
        if (closed) {
            return;
        }
        ((q53) owner.streams.sink).flush();
    }

    @Override
    public final void close() {
        // A second close does nothing, so the flush and the state change happen only once.
        if (closed) {
            return;
        }
        closed = true;
        HttpStreamCodec owner = this.owner;
        ((q53) owner.streams.sink).flush();
        x61 timeout = this.forwardingTimeout;
        StreamDeadline delegate = timeout.e;
        StreamDeadline noTimeout = StreamDeadline.NONE;
        timeout.e = noTimeout;
        delegate.clearDeadline();
        delegate.clearTimeout();
        owner.state = 3;
    }

    @Override
    public final StreamDeadline timeout() {
        return forwardingTimeout;
    }
}
