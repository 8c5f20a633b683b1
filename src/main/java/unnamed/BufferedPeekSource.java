/*
 * Reads bytes ahead from an upstream source without consuming them. It works from that source's
 * buffer at its own position, which only moves forward. At construction it records the buffer's
 * head segment and that segment's b. Each read checks that both are still the same, so any use of
 * the upstream in the meantime makes the next read throw. Closing only sets a flag that later
 * reads check.
 */
package unnamed;

public final class BufferedPeekSource implements lw3 {
    public boolean closed;
    public long position;
    public final q00 upstream;
    public final n00 buffer;
    public yk3 peekSegment;
    public int peekPos;

    public BufferedPeekSource(q00 upstream) {
        this.upstream = upstream;
        this.buffer = upstream.b();
        yk3 head = this.buffer.c;
        this.peekSegment = head;
        this.peekPos = head != null ? head.b : -1;
    }

    @Override // unnamed.lw3
    public final void close() {
        this.closed = true;
    }

    @Override // unnamed.lw3
    public final long read(n00 sink, long byteCount) {
        yk3 head;
        // A negative byteCount throws even on a closed source, because it is checked before the
        // closed flag.
        if (byteCount < 0) {
            CoreServiceHub.throwIllegalArgumentValue(BuilderAppendHelper.withPrefix(byteCount, "byteCount < 0: "));
            return 0L;
        }
        if (!(!this.closed)) {
            CoreServiceHub.throwIllegalState("closed");
            return 0L;
        }
        yk3 peeked = this.peekSegment;
        // The peek position is only valid while the upstream buffer head is unchanged.
        if (peeked == null || (peeked == (head = this.buffer.c) && this.peekPos == head.b)) {
            // A zero-byte read returns 0 without touching the upstream, but it still must pass the
            // validity check above.
            if (byteCount == 0) {
                return 0L;
            }
            if (!this.upstream.F(this.position + 1)) {
                return -1L;
            }
            // When the buffer was empty at construction, nothing was recorded. The head is
            // captured on the first read that finds data, so later reads can detect upstream use.
            if (this.peekSegment == null && this.buffer.c != null) {
                this.peekSegment = this.buffer.c;
                this.peekPos = this.buffer.c.b;
            }
            // The count is capped at buffer.e minus position. For example, byteCount 8192 with e
            // of 100 and position 40 copies 60 bytes and moves position to 100.
            long min = Math.min(byteCount, this.buffer.e - this.position);
            this.buffer.I(sink, this.position, min);
            this.position += min;
            return min;
        }
        CoreServiceHub.throwIllegalState("Peek source is invalid because upstream source was used");
        return 0L;
    }

    @Override // unnamed.lw3
    public final zc4 timeout() {
        return this.upstream.timeout();
    }
}
