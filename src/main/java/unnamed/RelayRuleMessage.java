/*
 * Protobuf-lite style message with two enum-valued int fields, mode and level, whose presence is
 * tracked in bitField0. dispatchMethod answers the runtime's requests for schema, new instance,
 * builder, default instance and parser, and the static block registers DEFAULT_INSTANCE.
 */
package unnamed;

public final class RelayRuleMessage extends GeneratedMessageBase {
    private static final RelayRuleMessage DEFAULT_INSTANCE = new RelayRuleMessage();
    private int bitField0;
    private int mode;
    private int level;

    public static RelayRuleMessageBuilder newBuilder() {
        return (RelayRuleMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dispatchMethod(int methodId) {
        // Ids are shifted by one: id 3 gives schema info, 4 a new message, 5 a builder, 6 the
        // default instance and 7 the parser; any other id returns null.
        switch (methodId - 1) {
            case 2:
                Object[] objects = {"", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new RelayRuleMessage();
            case 4:
                return new RelayRuleMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return GeneratedMessageBase.parserFor(RelayRuleMessage.class);
        }
        return null;
    }

    public final void setMode(int value) {
        // Stores the enum number as value minus 2 and sets presence bit 1; for example, setMode(2)
        // stores 0.
        this.mode = value - 2;
        this.bitField0 |= 1;
    }

    public final void setLevel(int value) {
        // Value 1 is not stored but passed to throwIllegalArgument with an unknown-enum message;
        // otherwise setLevel(3) stores 1 and sets presence bit 2.
        if (value != 1) {
            this.level = value - 2;
            this.bitField0 |= 2;
            return;
        }
        byte[] empty = ProtoInternal.EMPTY_BYTES;
        CoreServiceHub.throwIllegalArgument("Can't get the number of an unknown enum value.");
    }


    static {
        GeneratedMessageBase.registerDefaultInstance(RelayRuleMessage.class, DEFAULT_INSTANCE);
    }
}
