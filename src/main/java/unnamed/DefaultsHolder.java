/*
 * Creates one shared ListStateDefaults with selector 16 at class initialization and also
 * constructs a GlobalContext that is not stored.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final ListStateDefaults sharedDefaults;

    static {
        sharedDefaults = new ListStateDefaults((byte) 16);
        new GlobalContext();
    }
}
