/*
 * Turns its input into a wy1 based on kind. Kind 0 builds an oj5 from the payload and the input,
 * submits it wrapped in an fh4 to the payload's executor, and returns that fh4. Other kinds ignore
 * the input and pass the payload's held wy1 to lq5.e.
 */
package unnamed;

public final class FutureChainFunction implements co {

    public final byte kind;
    public final Object payload;

    public FutureChainFunction(Object obj, byte b) {
        this.kind = b;
        this.payload = obj;
    }

    @Override // unnamed.co
    public final wy1 apply(Object obj) {
        switch (this.kind) {
            case 0:
                hg4 source = (hg4) this.payload;
                jw5 appInfo = (jw5) obj;
                oj5 task = new oj5(source, appInfo);
                ta2 executor = ((com.google.android.gms.internal.measurement.b) source.e).a();
                fh4 future = new fh4(task);
                // The fh4 is returned right after it is handed over, so a caller may receive it
                // before the task has run.
                executor.execute(future);
                return future;
            default:
                rw5 holder = (rw5) this.payload;
                return lq5.e((wy1) holder.d.get());
        }
    }
}
