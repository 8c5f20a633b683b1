/*
 * Builds one shared RequestFactory at class load from a DefaultValueFactory made with selector 0,
 * passing selector 1.
 */
package unnamed;

public abstract class Presets {
    public static final RequestFactory DEFAULT_SPEC;

    static {
        DefaultValueFactory factory = new DefaultValueFactory((byte) 0);
        DEFAULT_SPEC = new RequestFactory(factory, (byte) 1);
    }
}
