package unnamed;

/**
 * A Sink that throws away everything written to it.
 */
public final class NullSink implements Sink {
   @Override
   public final void write(Buffer source, long byteCount) {
      // Skipping byteCount bytes consumes them from the source buffer, so the caller sees them as
      // written.
      source.skip(byteCount);
   }

   @Override
   public final void flush() {
   }

   @Override
   public final Timeout timeout() {
      return Timeout.NONE;
   }

   @Override
   public final void close() {
   }
}
