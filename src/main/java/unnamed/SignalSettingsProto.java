/*
 * Protobuf-style message with a version field, two flags, and two repeated lists of messages.
 * Presence of the version is tracked in one bit of bitField0. The lists start as the shared empty
 * list and are copied through subListAt before the first write. dynamicMethod serves the runtime's
 * requests for message info, new instances, builders and the default instance, which the static
 * block creates and registers.
 */
package unnamed;

import java.util.List;

public final class SignalSettingsProto extends GeneratedMessageBase {
    /**
     * Bit 0 (value 1) records whether version was set.
     */
    private int bitField0 = 0;
    private int version;
    private boolean activeFlag;
    private boolean enabledFlag;
    private  ReadOnlyIndexedList fields;
    private ReadOnlyIndexedList filters;

    public SignalSettingsProto() {
        // Both lists start as the shared ProtoLists.EMPTY, so no list is allocated until a write.
        this.fields = ProtoLists.EMPTY;
        this.filters = ProtoLists.EMPTY;
    }

    public final ConfigMessage2 getFilterAt(int index) {
        return (ConfigMessage2)this.filters.get(index);
    }

    public final void setFieldAt(int index, ProtoMessage payload) {
        ReadOnlyIndexedList nextBase = this.fields;
        // A list whose mutable flag is false is swapped for subListAt of twice its size (size 3
        // gives 6) and stored back before the write. A later set then finds it mutable and writes
        // in place.
        if (!((ProtoListBase) nextBase).mutable) {
            nextBase = nextBase.subListAt(nextBase.size() << 1);
            this.fields = nextBase;
        }
        nextBase.set(index, payload);
    }

    public final void setFilterAt(int index, ConfigMessage2 filter) {
        ReadOnlyIndexedList nextBase = this.filters;
        if (!((ProtoListBase) nextBase).mutable) {
            nextBase = nextBase.subListAt(nextBase.size() << 1);
            this.filters = nextBase;
        }

        nextBase.set(index, filter);
    }

    /**
     * The switch is on method minus 1: method 3 gives the message info, 4 a new instance, 5 a
     * builder, 6 the default instance, 7 the registered default for this class; anything else
     * gives null.
     */
    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 2:
                // Pairs layout entries with ProtoMessage and ConfigMessage2 as element classes of
                // the two repeated lists.
                Object[] objects = new Object[]{
                        "", "",
                        "", ProtoMessage.class,
                        "", ConfigMessage2.class,
                        "", ""};

                SignalSettingsProto defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);

            case 3:
                return new SignalSettingsProto();
            case 4:
                return new SignalSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return GeneratedMessageBase.getDefaultInstance(SignalSettingsProto.class);

            default:
                return null;
        }
    }

    public final boolean hasVersion() {
        int flags = this.bitField0;
        boolean present = true;
        // Only bit 0 matters; other bits of bitField0 do not affect the result.
        if ((flags & 1) == 0) {
            present = false;
        }

        return present;
    }


    public final int getVersion() {
        return this.version;
    }


    /**
     * Returns the held list itself; after a later setFieldAt swaps the list, this reference no
     * longer reflects it.
     */
    public final List getFieldsList() {
        return this.fields;
    }

    public final int getFieldsCount() {
        return this.fields.size();
    }

    public final ProtoMessage getFieldAt(int index) {
        return (ProtoMessage)this.fields.get(index);
    }

    public final ReadOnlyIndexedList getFilterList() {
        return this.filters;
    }

    public final int getFilterCount() {
        return this.filters.size();
    }

    static{
        // The default instance is built and registered once, when the class loads; it is what
        // cases 4 to 6 of dynamicMethod hand out.
        SignalSettingsProto proto = new SignalSettingsProto();
        DEFAULT_INSTANCE = proto;
        GeneratedMessageBase.registerDefaultInstance(SignalSettingsProto.class, proto);
    }

    private static final SignalSettingsProto DEFAULT_INSTANCE;
}
