/*
 * A subclass of fk1 that only forwards its qu argument to the superclass.
 */
package unnamed;

public final class DelegatingScope extends fk1 {
    public DelegatingScope(qu quVar) {
        super(quVar);
    }
}
