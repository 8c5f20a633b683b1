/*
 * Holds a single shared RequestFactory built from SpecSource.INSTANCE with kind 0.
 */
package unnamed;

public abstract class DefaultSpecHolder {

    public static final RequestFactory defaultSpec = new RequestFactory(SpecSource.INSTANCE, (byte) 0);

}
