/*
 * Holds a message built on GeneratedMessageBase. It has a count, four booleans, a text string, an
 * optional lh5 options value and a list of ProtoSettingsMessage items. A single default instance,
 * registered in the static block, backs newBuilder and the s dispatcher. The dispatcher hands out
 * the schema, new instances, builders and that default. Field presence is tracked in bitField0_
 * and read by the has methods.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessageBase {
    /**
     * Presence bits: 1 for count, 2 for text, 8 for active and 64 for options. The has methods
     * test these bits, and setText sets bit 2.
     */
    private int bitField0_;
    private int count_;
    private boolean silent_;
    private boolean locked_;
    private boolean visible_;
    private boolean active_;
    private String text_ = "";
    private lh5 options_;
    private ReadOnlyIndexedList items_ = t05.v;

    private static final ConfigMessage2 DEFAULT_INSTANCE;

    public static wg5 newBuilder() {
        // The builder is obtained from DEFAULT_INSTANCE, which class initialization creates before
        // this method can run.
        return (wg5) DEFAULT_INSTANCE.j();
    }

    public final lh5 getOptions() {
        lh5 options_ = this.options_;
        // Never returns null: when options_ is unset, the result is lh5.C().
        return options_ == null ? lh5.C() : options_;
    }

    public final boolean isSilent() {
        return silent_;
    }

    public final boolean isLocked() {
        return locked_;
    }

    public final boolean hasOptions() {
        return (bitField0_ & 64) != 0;
    }

    public final boolean isVisible() {
        return visible_;
    }

    public final void setText(String value) {
        // Bit 2 is set on every call, whatever the value.
        bitField0_ |= 2;
        text_ = value;
    }

    public final void setItem(int i, ProtoSettingsMessage value) {
        ReadOnlyIndexedList items = this.items_;
        // Copy the list into a larger mutable one before the first write.
        if (!((ry4) items).c) {
            // k receives twice the current size, so a list of 3 items produces a copy sized for 6,
            // and an empty list passes 0.
            items = items.k(items.size() << 1);
            this.items_ = items;
        }
        items.set(i, value);
    }

    @Override
    public final Object s(int i) {
        // Dispatches on i minus 1. i = 3 returns the schema, 4 a new instance, 5 a builder, 6 the
        // default instance and 7 the result of GeneratedMessageBase.m. Any other i returns null.
        switch (i - 1) {
            case 2:
                return new u05(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ProtoSettingsMessage.class, "", "", "", "", ""});
            case 3:
                return new ConfigMessage2();
            case 4:
                return new wg5(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return GeneratedMessageBase.m(ConfigMessage2.class);
            default:
                return null;
        }
    }

    static {
        ConfigMessage2 defaultInstance = new ConfigMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        // Registration runs once at class initialization, so newBuilder and s always find a
        // default.
        GeneratedMessageBase.o(ConfigMessage2.class, defaultInstance);
    }

    public final boolean hasCount() {
        return (bitField0_ & 1) != 0;
    }

    public final int getCount() {
        return count_;
    }

    public final String getText() {
        return text_;
    }

    public final ReadOnlyIndexedList getItemsList() {
        return items_;
    }

    public final int getItemsCount() {
        return items_.size();
    }

    public final ProtoSettingsMessage getItem(int i) {
        return (ProtoSettingsMessage) items_.get(i);
    }

    public final boolean hasActive() {
        return (bitField0_ & 8) != 0;
    }
}
