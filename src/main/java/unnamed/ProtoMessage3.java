/*
 * Protocol buffer message with two string fields, title and subtitle, both starting as empty
 * strings. A default instance is created and registered with the base class when the class loads,
 * and dispatch hands that instance, new instances, builders and the parser to the runtime.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessageBase {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private int bitField0_;
    private String subtitle_;
    private String title_;

    static {
        ProtoMessage3 protoMessage3 = new ProtoMessage3();
        DEFAULT_INSTANCE = protoMessage3;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage3.class, protoMessage3);
    }

    public ProtoMessage3() {
        String str = "";
        this.title_ = str;
        this.subtitle_ = str;
    }

    // i is the runtime's method-kind code, offset by one
    @Override
    public final Object dispatch(int i) {
        switch (i - 1) {
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoMessage3();
            case 4:
                return new ProtoMessage3Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return GeneratedMessageBase.createParser(ProtoMessage3.class);
            // Codes with no matching case return null.
            default:
                return null;
        }
    }

    public final String getTitle() {
        return this.title_;
    }

    public final void setTitle(String str) {
        // Bit 1 records that the title has been set; subtitle uses bit 2, so both are tracked in
        // one int.
        this.bitField0_ |= 1;
        this.title_ = str;
    }

    public final String getSubtitle() {
        return this.subtitle_;
    }

    public final void setSubtitle(String str) {
        this.bitField0_ |= 2;
        this.subtitle_ = str;
    }
}
