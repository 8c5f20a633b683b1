/*
 * Concrete oz4 that adds no behaviour and only forwards its qz4 to the superclass.
 */
package unnamed;

public final class DelegatingWrapper extends oz4 {
    public DelegatingWrapper(qz4 delegate) {
        super(delegate);
    }
}
