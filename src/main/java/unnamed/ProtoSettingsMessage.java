/*
 * Protocol-buffer style message that holds two sub-messages, a boolean flag and a text value, with
 * presence tracked in a bit field. A shared default instance is created and registered with
 * GeneratedMessageBase when the class loads. dynamicMethod answers the base class's requests for a
 * new instance, a builder, the default instance or message info. The sub-message getters fall back
 * to their type's default instance when a field is unset.
 */
package unnamed;

public final class ProtoSettingsMessage extends GeneratedMessageBase {
    private static final ProtoSettingsMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 is sub-message A, 2 is sub-message B, 4 is the enabled flag and 8 is the
     * text value.
     */
    private int bitField0;
    private SettingsSection subMessageA;
    private SettingsDetails subMessageB;
    private boolean enabledFlag;
    private String textValue;

    static {
        ProtoSettingsMessage protoSettingsMessage = new ProtoSettingsMessage();
        DEFAULT_INSTANCE = protoSettingsMessage;
        GeneratedMessageBase.registerDefaultInstance(ProtoSettingsMessage.class, protoSettingsMessage);
    }

    public ProtoSettingsMessage() {
        this.textValue = "";
    }

    public static ProtoSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // unnamed.GeneratedMessageBase
    public final Object dynamicMethod(int i) {
        // The request code is shifted down by one before matching. Code 3 gives raw message info,
        // 4 a new message, 5 a builder, 6 the default instance and 7 newMessageInfo; any other
        // code returns null.
        int i2 = i - 1;
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 == 4) {
                    return new ProtoSettingsMessageBuilder(DEFAULT_INSTANCE);
                }
                if (i2 == 5) {
                    return DEFAULT_INSTANCE;
                }
                if (i2 != 6) {
                    return null;
                }
                return GeneratedMessageBase.newMessageInfo(ProtoSettingsMessage.class);
            }
            return new ProtoSettingsMessage();
        }
        return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
    }

    public final SettingsSection getSubMessageA() {
        SettingsSection section = this.subMessageA;
        return section == null ? SettingsSection.getDefaultInstance() : section;
    }

    public final SettingsDetails getSubMessageB() {
        SettingsDetails details = this.subMessageB;
        return details == null ? SettingsDetails.getDefaultInstance() : details;
    }

    public final String getTextValue() {
        return this.textValue;
    }

    public final void setTextValue(String str) {
        // The text is marked present even when it is set to the empty default, so hasTextValue
        // becomes true after setTextValue("").
        this.bitField0 |= 8;
        this.textValue = str;
    }

    public final boolean getEnabledFlag() {
        return this.enabledFlag;
    }

    public final boolean hasSubMessageA() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasSubMessageB() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasTextValue() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasEnabledFlag() {
        return (this.bitField0 & 4) != 0;
    }
}
