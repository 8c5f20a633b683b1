/*
 * Holds a PathBuilder and four s23 references. Closing it closes the ie3 obtained from sessionRef.
 */
package unnamed;

import java.io.Closeable;

public final class ResourceHolder implements Closeable {
    public PathBuilder clock;
    public s23 stateRef;
    public s23 scopeRef;
    public s23 configRef;
    public s23 sessionRef;

    /**
     * close touches only the ie3 from sessionRef and leaves clock and the other references alone.
     */
    @Override
    public final void close() {
        ((ie3) sessionRef.get()).close();
    }
}
