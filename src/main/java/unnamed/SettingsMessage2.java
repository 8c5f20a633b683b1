/*
 * A generated-message class holding an enabled flag, a label, a list of SettingsItem entries and a
 * bit field. dynamicMethod answers numbered requests from the base class, and the static block
 * creates the shared default instance and registers it.
 */
package unnamed;

public final class SettingsMessage2 extends GeneratedMessageBase {
    private int bitField0;
    private boolean enabled;
    /**
     * The label starts empty and the items start as the shared empty list, so a fresh instance
     * never holds null here.
     */
    private String label = "";
    private ReadOnlyIndexedList items = ProtoEmptyLists.EMPTY_LIST;
    private static final SettingsMessage2 DEFAULT_INSTANCE;

    @Override
    public final Object dynamicMethod(int method) {
        // Subtracting 1 shifts the codes, so 3 to 7 return schema info, a new instance, a builder,
        // the default and a newDefault result. Every other code returns null.
        switch (method - 1) {
            case 2: {
                return new u05(DEFAULT_INSTANCE, "", new Object[]{"", "", "", SettingsItem.class, ""});
            }
            case 3: {
                return new SettingsMessage2();
            }
            case 4: {
                return new DefaultBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                return GeneratedMessageBase.newDefault(SettingsMessage2.class);
            }
        }
        return null;
    }

    public final String getLabel() {
        return this.label;
    }

    static {
        DEFAULT_INSTANCE = new SettingsMessage2();
        GeneratedMessageBase.register(SettingsMessage2.class, DEFAULT_INSTANCE);
    }
}
