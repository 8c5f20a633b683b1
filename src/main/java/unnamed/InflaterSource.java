package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A source that uses Inflater to decompress data read from another source.
 */
public final class InflaterSource implements Source {
  public final BufferedSource source;
  public final Inflater inflater;

  /**
   * When we call Inflater.setInput(), the inflater keeps our byte array until it needs input again.
   * This tracks how many bytes the inflater is currently holding on to.
   */
  public int inflaterBytesLeft;

  public boolean closed;

  public InflaterSource(BufferedSource source, Inflater inflater) {
    this.source = source;
    this.inflater = inflater;
  }

  @Override
  public long read(Buffer sink, long byteCount) {
    if (byteCount < 0) {
      Checks.illegalArgument(StringConcat.prefixed(byteCount, "byteCount < 0: "));
      return 0;
    }
    if (closed) {
      Checks.illegalState("closed");
      return 0;
    }

    if (byteCount == 0) return 0;
    while (true) {
      long bytesInflated = 0;
      if (byteCount != 0) {
        // Decompress the inflater's compressed data into the sink.
        try {
          Segment tail = sink.writableSegment(1);
          // Reads are capped at the free room in the tail segment, so one inflate never spans
          // segments; with tail.limit 8000 and byteCount 1000, at most 192 bytes are inflated.
          int bytesRead = (int) Math.min(byteCount, 8192 - tail.limit);
          refill();
          int inflated = inflater.inflate(tail.data, tail.limit, bytesRead);
          // Consumed input is released right after each inflate, so the next refill offers the
          // source's new head rather than bytes already inflated.
          releaseInflatedBytes();
          if (inflated > 0) {
            tail.limit += inflated;
            sink.size += inflated;
            bytesInflated = inflated;
          } else if (tail.pos == tail.limit) {
            // Nothing was written, so the empty tail segment goes back to the pool.
            sink.head = tail.pop();
            SegmentPool.recycle(tail);
          }
        } catch (DataFormatException e) {
          throw sneakyThrow(new IOException(e));
        }
      }
      if (bytesInflated > 0) {
        return bytesInflated;
      }
      // A finished stream or one that needs a dictionary ends the read with -1, even if the source
      // still holds bytes.
      if (inflater.finished() || inflater.needsDictionary()) {
        return -1;
      }
      // Loops again only while the source still has input; running dry before the inflater
      // finishes means the compressed stream was cut short.
      if (source.exhausted()) throw sneakyThrow(new EOFException("source exhausted prematurely"));
    }
  }

  /** Hands the head segment of the source's buffer to the inflater when it needs more input. */
  private void refill() {
    if (inflater.needsInput() && !source.exhausted()) {
      // Assign buffer bytes to the inflater.
      Segment head = source.buffer.head;
      // Recorded so the consumed count can be derived later: with 100 bytes handed over and 30
      // remaining, 70 are skipped and 30 stay held.
      inflaterBytesLeft = head.limit - head.pos;
      inflater.setInput(head.data, head.pos, inflaterBytesLeft);
    }
  }

  /** When the inflater has processed compressed data, remove it from the buffer. */
  private void releaseInflatedBytes() {
    // With nothing handed to the inflater, there is nothing to skip.
    if (inflaterBytesLeft == 0) return;
    int toRelease = inflaterBytesLeft - inflater.getRemaining();
    inflaterBytesLeft -= toRelease;
    source.skip(toRelease);
  }

  @Override
  public Timeout timeout() {
    return source.source.timeout();
  }

  @Override
  public void close() {
    // Closing twice is a no-op, so the inflater is ended only once.
    if (closed) return;
    inflater.end();
    closed = true;
    source.close();
  }

  /** Throws checked exceptions from methods whose interface declares none. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
