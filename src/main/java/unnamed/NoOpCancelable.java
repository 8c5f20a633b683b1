/*
 * Shared ht1 instance whose a and cancel both do nothing.
 */
package unnamed;

public final class NoOpCancelable implements ht1 {
    public static final NoOpCancelable INSTANCE = new NoOpCancelable();

    public final void a() {
    }

    public final void cancel() {
    }
}
