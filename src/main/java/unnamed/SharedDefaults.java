/*
 * Builds one shared RequestFactory from a DefaultsProvider when the class loads.
 */
package unnamed;

public abstract class SharedDefaults {
    public static final RequestFactory defaults;

    static {
        DefaultsProvider provider = new DefaultsProvider((byte) 22);
        defaults = new RequestFactory(provider, (byte) 1);
    }
}
