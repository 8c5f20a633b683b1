/*
 * Protocol-buffer-style message holding one boolean, a presence bit field and four repeated
 * fields, each starting as the shared empty list. A single default instance is created and
 * registered with GeneratedMessageBase when the class loads. dynamicMethod answers the base
 * class's numbered requests with message objects.
 */
package unnamed;

import java.util.List;

public final class ProtoListMessage extends GeneratedMessageBase {
    private static final ProtoListMessage DEFAULT_INSTANCE;
    private int bitField0;
    private boolean enabled;
    private ReadOnlyIndexedList firstList;
    private ReadOnlyIndexedList secondList;
    private ReadOnlyIndexedList thirdList;
    /**
     * Initialized at its declaration, whereas the other three lists are set in the constructor;
     * all four begin as the same shared empty list.
     */
    private ReadOnlyIndexedList fourthList = EmptyLists.EMPTY;

    static {
        ProtoListMessage protoListMessage = new ProtoListMessage();
        DEFAULT_INSTANCE = protoListMessage;
        GeneratedMessageBase.registerDefaultInstance(ProtoListMessage.class, protoListMessage);
    }

    public ProtoListMessage() {
        ReadOnlyIndexedList readOnlyIndexedList = EmptyLists.EMPTY;
        this.firstList = readOnlyIndexedList;
        this.secondList = readOnlyIndexedList;
        this.thirdList = readOnlyIndexedList;
    }

    public static ProtoListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // unnamed.GeneratedMessageBase
    public final Object dynamicMethod(int i) {
        // The request number is shifted down by one before matching. Request 3 yields the u05
        // object built from the default instance, 4 a new message, 5 a builder, 6 the default
        // instance and 7 the createForClass result. Any other number returns null.
        switch (i - 1) {
            case 2:
                return new u05(DEFAULT_INSTANCE, "", new Object[]{"", "", ForwardRule.class, "", RuleTarget.class, "", RuleAction.class, "", "", ForwardRule.class});
            case 3:
                return new ProtoListMessage();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return GeneratedMessageBase.createForClass(ProtoListMessage.class);
            default:
                return null;
        }
    }

    public final List getFirstList() {
        return this.firstList;
    }

    public final ReadOnlyIndexedList getFourthList() {
        return this.fourthList;
    }

    public final List getSecondList() {
        return this.secondList;
    }

    public final List getThirdList() {
        return this.thirdList;
    }

    /**
     * Tests only the lowest bit of bitField0: a value of 3 gives true, 2 gives false.
     */
    public final boolean hasFlagBit() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
