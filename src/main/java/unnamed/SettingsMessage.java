/*
 * A generated-style message holding three enum-like int fields, kind, status and mode, each with
 * its own presence bit. Setters store kind and mode as the 1-based value minus one, and store
 * status through StatusValues.toStored. Getters map the stored value back and return 1 for
 * anything they do not recognise.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessageBase {
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    /**
     * Bit 1 marks kind as set, bit 2 marks status, and bit 4 marks mode.
     */
    private int presenceBits;
    private int kind;
    private int status;
    private int mode;

    static {
        GeneratedMessageBase.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setMode(int i) {
        mode = i - 1;
        presenceBits |= 4;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.KIND_VERIFIER, "", EnumVerifiers.STATUS_VERIFIER, "", EnumVerifiers.MODE_VERIFIER});
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return GeneratedMessageBase.parserFor(SettingsMessage.class);
            default:
                return null;
        }
    }

    public final int getStatus() {
        int b = StatusValues.fromStored(status);
        // A stored value that StatusValues maps to 0 is reported as 1.
        return b == 0 ? 1 : b;
    }

    public final void setStatus(int i) {
        status = StatusValues.toStored(i);
        presenceBits |= 2;
    }

    public final int getKind() {
        // Stored values 0 to 4 map to 1 to 5, so setKind(3) stores 2 and this returns 3; any other
        // stored value returns 1.
        int kind = this.kind;
        int i;
        if (kind != 0) {
            i = 2;
            if (kind != 1) {
                if (kind != 2) {
                    i = 4;
                    if (kind != 3) {
                        if (kind != 4) {
                            i = 0;
                        } else {
                            i = 5;
                        }
                    }
                } else {
                    i = 3;
                }
            }
        } else {
            i = 1;
        }
        if (i == 0) {
            return 1;
        }
        return i;
    }

    public final int getMode() {
        // Same scheme with one more value: stored values 0 to 5 give 1 to 6, and anything else
        // gives 1.
        int mode = this.mode;
        int i;
        if (mode != 0) {
            i = 2;
            if (mode != 1) {
                i = 3;
                if (mode != 2) {
                    i = 4;
                    if (mode != 3) {
                        i = 5;
                        if (mode != 4) {
                            if (mode != 5) {
                                i = 0;
                            } else {
                                i = 6;
                            }
                        }
                    }
                }
            }
        } else {
            i = 1;
        }
        if (i == 0) {
            return 1;
        }
        return i;
    }

    public final void setKind(int i) {
        kind = i - 1;
        presenceBits |= 1;
    }
}
