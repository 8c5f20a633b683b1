/*
 * A generated message type with two private ints and four private strings, of which getCount and
 * getLabel expose one each. A single shared default instance is created and registered with the
 * base class when the class loads.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessageBase {
    private static final ConfigMessage DEFAULT_INSTANCE;
    // Fields are read reflectively by the message schema
    private int zzg;
    private int zzb;
    private String zzd = "";
    private String zze = "";
    private String zzf = "";
    private String zzh = "";

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    public final int getCount() {
        return this.zzg;
    }

    public final String getLabel() {
        return this.zzh;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The base class passes a method code, and subtracting one maps the codes as follows: 3
        // gives the schema, 4 a new instance, 5 a builder, 6 and 7 the default instance, and every
        // other code null.
        switch (i - 1) {
            case 2:
                return new u05(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return GeneratedMessageBase.getDefaultInstanceFor(ConfigMessage.class);
            default:
                return null;
        }
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
