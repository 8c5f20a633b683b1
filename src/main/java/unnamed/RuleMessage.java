package unnamed;

public final class RuleMessage extends MessageLiteBase {
    private static final RuleMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private boolean enabled_;
    private long time_;
    private String name_ = "";
    private ImmutableBytes payload_ = ImmutableBytes.EMPTY;
    private String text_ = "";
    private ReadOnlyIndexedList values_ = ArrayMessageList.EMPTY;
    private ReadOnlyIndexedList tags_ = ArrayMessageList.EMPTY;

    static {
        RuleMessage ruleMessage = new RuleMessage();
        DEFAULT_INSTANCE = ruleMessage;
        MessageLiteBase.register(RuleMessage.class, ruleMessage);
    }

    public static RuleMessageBuilder newBuilder() {
        return (RuleMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setName(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.name_ = str;
    }

    public final void setPayload(ByteSource byteSource) {
        byteSource.getClass();
        this.bitField0_ |= 2;
        this.payload_ = byteSource;
    }

    public final void setLabel(String str) {
        str.getClass();
        this.bitField0_ |= 4;
        this.text_ = str;
    }

    public final void addItem(ValueMessage valueMessage) {
        ReadOnlyIndexedList readOnlyIndexedList = this.values_;
        if (!((ListBase) readOnlyIndexedList).mutable) {
            readOnlyIndexedList = readOnlyIndexedList.subListAt(readOnlyIndexedList.size() << 1);
            this.values_ = readOnlyIndexedList;
        }
        readOnlyIndexedList.add(valueMessage);
    }

    public final void addTag(String str) {
        str.getClass();
        ReadOnlyIndexedList readOnlyIndexedList = this.tags_;
        if (!((ListBase) readOnlyIndexedList).mutable) {
            readOnlyIndexedList = readOnlyIndexedList.subListAt(readOnlyIndexedList.size() << 1);
            this.tags_ = readOnlyIndexedList;
        }
        readOnlyIndexedList.add(str);
    }

    public final void setEnabled(boolean z) {
        this.bitField0_ |= 8;
        this.enabled_ = z;
    }

    public final void setTimestamp(long j) {
        this.bitField0_ |= 16;
        this.time_ = j;
    }

    @Override
    public final Object dispatch(int i) {
        switch (i - 1) {
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ValueMessage.class, "", "", ""});
            case 3:
                return new RuleMessage();
            case 4:
                return new RuleMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return MessageLiteBase.parserFor(RuleMessage.class);
            default:
                return null;
        }
    }

    public final String getName() {
        return this.name_;
    }

    public final boolean hasPayload() {
        return (this.bitField0_ & 2) != 0;
    }

    public final ImmutableBytes getPayload() {
        return this.payload_;
    }

    public final String getLabel() {
        return this.text_;
    }

    public final ReadOnlyIndexedList getItems() {
        return this.values_;
    }

    public final long getTimestamp() {
        return this.time_;
    }
}
