/*
 * A message type backed by one default instance, which is created and registered with qz4 in the
 * static block when the class loads. s answers qz4's numbered requests by returning schema data
 * built on the default instance, a fresh instance, an hh5 wrapping the default, the default
 * itself, or qz4.m for this class.
 */
package unnamed;

public final class RuleSettingsMessage extends qz4 {
    private static final RuleSettingsMessage DEFAULT_INSTANCE;
    private int bitFlags;
    private boolean enabled;
    private uu5 config;
    private boolean hasPrimary;
    private boolean hasSecondary;
    private pu5 limits;
    private boolean active;
    private yy4 unknownFields = yy4.e;
    private String name = "";
    private c05 rules = t05.v;
    private c05 rulesView = rules;
    private xz4 lookup = rz4.v;

    static {
        RuleSettingsMessage ruleSettingsMessage = new RuleSettingsMessage();
        DEFAULT_INSTANCE = ruleSettingsMessage;
        // Registration happens right after the default instance is built, so it is in place as
        // soon as the class is initialized.
        qz4.o(RuleSettingsMessage.class, ruleSettingsMessage);
    }

    public static RuleSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the generated-message operations by their index.
    @Override // unnamed.qz4
    public final Object s(int i) {
        // The index is reduced by one before matching. So 3 yields the u05, 4 a new instance, 5 an
        // hh5, 6 the default and 7 qz4.m. Any other index returns null.
        switch (i - 1) {
            case 2:
                RuleSettingsMessage defaultInstance = DEFAULT_INSTANCE;
                Object[] objArr = {"", "", "", "", "", "", "", ly4.b, "", "", "", "", ""};
                return new u05(defaultInstance, "", objArr);
            case 3:
                return new RuleSettingsMessage();
            case 4:
                return new hh5(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return qz4.m(RuleSettingsMessage.class);
            default:
                return null;
        }
    }
}
