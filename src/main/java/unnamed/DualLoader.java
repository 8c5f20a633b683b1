/*
 * Subclasses supply the stream through openSource. load reads two length-prefixed blocks, stores
 * them as a pair and opens the done latch when it ends, whether it succeeded or threw.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.io.CloseableKt;

public abstract class DualLoader {
    public IOException failure;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final CountDownLatch done = new CountDownLatch(1);
    public k10 first;
    public k10 second;

    public final void load() throws IOException {
        try {
            nj1 source = openSource();
            r53 inputStream = new r53(source);
            k10 firstBytes;
            k10 secondBytes;
            try {
                // each block is a length followed by that many bytes
                long j = inputStream.S();
                firstBytes = inputStream.Q(j);
                long j2 = inputStream.S();
                secondBytes = inputStream.Q(j2);
            } catch (Throwable th) {
                // closeFinally closes the stream while keeping th as the primary exception, so a
                // close failure cannot hide the read error.
                CloseableKt.closeFinally(inputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(inputStream, null);
            // Both fields are set in one synchronized block, so a reader holding the same monitor
            // sees either neither or both. On any exception they keep their earlier values.
            synchronized (this) {
                this.first = firstBytes;
                this.second = secondBytes;
            }
        } finally {
            this.done.countDown();
        }
    }

    public abstract nj1 openSource() throws IOException;
}
