/*
 * Buffered sink. Writes append to the in-memory buffer e, then v passes the byte count that e.G()
 * reports on to the wrapped sink c, leaving the rest buffered. The flag p marks the sink closed,
 * and the write methods test it before touching the buffer. flush sends everything buffered and
 * flushes c. close sends the remainder, closes c and sets p even if either step fails.
 */
package unnamed;

import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class q53 implements p00 {
   public boolean p;
   public final wq3 c;
   public final n00 e;

   public q53(wq3 sink) {
      this.c = sink;
      this.e = new n00();
   }

   @Override
   public final void C(n00 source, long byteCount) {
      if (!this.p) {
         this.e.C(source, byteCount);
         this.v();
         return;
      }
      CoreServiceHub.throwIllegalState("closed");
   }

   public final p00 G(int value) {
      if (!this.p) {
         this.e.g0(value);
         this.v();
         return this;
      }
      CoreServiceHub.throwIllegalState("closed");
      return null;
   }

   public final p00 I(int value) {
      if (!this.p) {
         this.e.j0(value);
         this.v();
         return this;
      }
      CoreServiceHub.throwIllegalState("closed");
      return null;
   }

   @Override
   public final OutputStream N() {
      return new SinkOutputStream(this, (byte) 1);
   }

   @Override
   public final n00 b() {
      return this.e;
   }

   // Writes any buffered bytes, then closes the sink, rethrowing the first failure.
   @Override
   public final void close() {
      try {
         wq3 sink = this.c;
         if (!this.p) {
            Throwable failure;
            try {
               n00 pending = this.e;
               long size = pending.e;
               // An empty buffer is not written, so closing with nothing pending only closes the
               // sink.
               if (size > 0L) {
                  sink.C(pending, size);
               }
               failure = null;
            } catch (Throwable thrown) {
               failure = thrown;
            }

            // The sink is closed even if the final write failed. A close error is kept only when
            // no earlier failure was recorded.
            try {
               sink.close();
            } catch (Throwable thrown) {
               if (failure == null) {
                  failure = thrown;
               }
            }

            // p is set before any rethrow, so after a failed close later calls see the sink as
            // closed and close does nothing.
            this.p = true;
            if (failure != null) {
               throw failure;
            }
         }
      } catch (Throwable thrown) {
         // The generic cast rethrows checked throwables unchanged without declaring them.
         throw rethrow(thrown);
      }
   }

   @Override
   public final void flush() {
      if (!this.p) {
         n00 pending = this.e;
         long size = pending.e;
         wq3 sink = this.c;
         // Unlike v, flush sends the whole buffered size, not just the amount G reports.
         if (size > 0L) {
            sink.C(pending, size);
         }

         sink.flush();
         return;
      }
      CoreServiceHub.throwIllegalState("closed");
   }

   @Override
   public final boolean isOpen() {
      return !this.p;
   }

   @Override
   public final long q(lw3 source) {
      // Reads at most 8192 bytes per call into the buffer until the source returns -1, and returns
      // the total read. For example, a 20000-byte source takes three reads plus the final -1 and
      // returns 20000.
      long total = 0L;

      while(true) {
         long read = source.read(this.e, 8192L);
         if (read == -1L) {
            return total;
         }

         total += read;
         // Calling v after each chunk passes ready bytes on as they arrive rather than holding all
         // of them until the end.
         this.v();
      }
   }

   @Override
   public final zc4 timeout() {
      return this.c.timeout();
   }

   @Override
   public final String toString() {
      return "buffer(" + this.c + ")";
   }

   public final p00 v() {
      if (!this.p) {
         n00 pending = this.e;
         // Only the amount G reports is sent. Any bytes beyond it wait in e for a later write,
         // flush or close.
         long complete = pending.G();
         if (complete > 0L) {
            this.c.C(pending, complete);
         }

         return this;
      }
      CoreServiceHub.throwIllegalState("closed");
      return null;
   }

   @Override
   public final p00 write(byte[] source) {
      if (!this.p) {
         int length = source.length;
         this.e.write_2(source, 0, length);
         this.v();
         return this;
      }
      CoreServiceHub.throwIllegalState("closed");
      return null;
   }

   @Override
   public final p00 y(String text) {
      if (!this.p) {
         this.e.l0(text);
         this.v();
         return this;
      }
      CoreServiceHub.throwIllegalState("closed");
      return null;
   }

   @Override
   public final p00 z(k10 bytes) {
      if (!this.p) {
         this.e.f0(bytes);
         this.v();
         return this;
      }
      CoreServiceHub.throwIllegalState("closed");
      return null;
   }

   @Override
   public final int write(ByteBuffer source) {
      if (!this.p) {
         int written = this.e.write(source);
         this.v();
         return written;
      }
      CoreServiceHub.throwIllegalState("closed");
      return 0;
   }

   @Override
   public final p00 write(byte[] source, int offset, int byteCount) {
      if (!this.p) {
         this.e.write_2(source, offset, byteCount);
         this.v();
         return this;
      }
      CoreServiceHub.throwIllegalState("closed");
      return null;
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
