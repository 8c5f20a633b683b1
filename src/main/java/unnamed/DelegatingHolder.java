/*
 * Wraps a NoOpImplementation as a Holder, exposed through the public delegate field.
 */
package unnamed;

public final class DelegatingHolder implements Holder {
    public final NoOpImplementation delegate;

    public DelegatingHolder(NoOpImplementation delegate) {
        this.delegate = delegate;
    }
}
