/*
 * Protobuf-lite message holding a version, a name, three flags and a nested settings message.
 * Field presence is tracked as bits in bitField0. A shared default instance is built and
 * registered in the static initializer. newBuilder and dispatch both return or use that instance,
 * so it exists before either can run.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageBase {
    private static final ProtoMessage DEFAULT_INSTANCE;
    /**
     * Presence bits used here: 1 marks version, 2 marks name and 32 marks config.
     */
    private int bitField0;
    private ProtoSettingsMessage config;
    private int version;
    private boolean enabled;
    private boolean active;
    private boolean locked;
    private String name = "";

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getVersion() {
        return this.version;
    }

    public final boolean hasVersion() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasConfig() {
        return (this.bitField0 & 32) != 0;
    }

    public final ProtoSettingsMessage getConfig() {
        ProtoSettingsMessage protoSettingsMessage = this.config;
        // An unset config reads as the settings message's default instance rather than null.
        return protoSettingsMessage == null ? ProtoSettingsMessage.getDefaultInstance() : protoSettingsMessage;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        // Marks name as present before storing it; the string itself is not checked here.
        this.bitField0 |= 2;
        this.name = str;
    }

    @Override
    public final Object dispatch(int method) {
        // Codes are shifted down by one. Code 3 yields message info, 4 a new message, 5 a builder,
        // 6 the default instance and 7 a parser. Code 2 and unknown codes yield null.
        switch (method - 1) {
            case 1:
                return null;
            case 2:
                return new MessageInfoSpec(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return GeneratedMessageBase.parserFor(ProtoMessage.class);
            default:
                return null;
        }
    }

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }
}
