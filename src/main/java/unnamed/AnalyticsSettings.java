/*
 * Holds four repeated fields of a generated message, two of int values and two of objects, and
 * offers getters, counts, bulk adds and clears for each. Every field starts at a shared empty
 * list. Each addAll checks the ProtobufList mutable flag first and, when it is off, puts a larger
 * copy in the field before writing. The single DEFAULT_INSTANCE is registered with
 * GeneratedMessageBase at class load and backs newBuilder. dynamicMethod answers the base class's
 * numbered requests for schema, instances, builders and parsers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsSettings extends GeneratedMessageBase {
    private static final AnalyticsSettings DEFAULT_INSTANCE = new AnalyticsSettings();
    /**
     * Each list field starts at a shared empty instance, and the add methods write only to a list
     * that reports itself mutable.
     */
    private IntList intList = IntArrayList.EMPTY;
    private IntList secondIntList = IntArrayList.EMPTY;
    private ReadOnlyIndexedList objectList = EmptyObjectList.EMPTY;
    private ReadOnlyIndexedList secondObjectList = EmptyObjectList.EMPTY;

    static {
        GeneratedMessageBase.registerDefault(AnalyticsSettings.class, DEFAULT_INSTANCE);
    }
    public static AnalyticsSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AnalyticsSettingsBuilder newBuilder() {
        return (AnalyticsSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Answers message-infrastructure requests selected by method index.
    @Override
    public final Object dynamicMethod(int i) {
        // The index is lowered by one before matching. So i = 3 gives the schema info, 4 a fresh
        // empty message, 5 a builder over the default, 6 the default itself and 7 a parser. The
        // values 1, 2 and anything above 7 return null.
        switch (i - 1) {
            case 2:
                Object[] objects = {"", "", "", ObjectListEntry.class, "", SecondObjectListEntry.class};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new AnalyticsSettings();
            case 4:
                return new AnalyticsSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return GeneratedMessageBase.newParser(AnalyticsSettings.class);
            default:
                return null;
        }
    }

    public final void addAllIntList(List list) {
        IntList intList = this.intList;
        // A list whose mutable flag is off is replaced before adding, using grow with double its
        // capacity, and the copy is stored back in the field. For example, a capacity of 5 asks
        // for 10.
        if (!((ProtobufList) intList).mutable) {
            IntArrayList intArrayList = (IntArrayList) intList;
            intList = intArrayList.grow(intArrayList.capacity << 1);
            this.intList = intList;
        }
        // ListSupport.addAll appends into whatever list the field now holds, so after a copy only
        // the new list receives the elements.
        ListSupport.addAll(list, intList);
    }

    public final void clearIntList() {
        // This points the field back at the shared empty list instead of emptying the current one.
        // A list already returned by getIntList keeps its contents.
        this.intList = IntArrayList.EMPTY;
    }

    public final void clearObjectList() {
        this.objectList = EmptyObjectList.EMPTY;
    }

    public final void clearSecondIntList() {
        this.secondIntList = IntArrayList.EMPTY;
    }

    public final void clearSecondObjectList() {
        this.secondObjectList = EmptyObjectList.EMPTY;
    }

    public final List getIntList() {
        return this.intList;
    }

    public final int getIntListCount() {
        // The count relies on the field holding an IntArrayList, since the cast requires that
        // type.
        return ((IntArrayList) this.intList).size();
    }

    public final ReadOnlyIndexedList getObjectList() {
        return this.objectList;
    }

    public final int getObjectListCount() {
        return this.objectList.size();
    }

    public final List getSecondIntList() {
        return this.secondIntList;
    }

    public final int getSecondIntListCount() {
        return ((IntArrayList) this.secondIntList).size();
    }

    public final List getSecondObjectList() {
        return this.secondObjectList;
    }

    public final int getSecondObjectListCount() {
        return this.secondObjectList.size();
    }

    public final void addAllObjectList(ArrayList arrayList) {
        ReadOnlyIndexedList readOnlyIndexedList = this.objectList;
        if (!((ProtobufList) readOnlyIndexedList).mutable) {
            // Object lists grow by passing twice the current size to subListAt. A list of size 3
            // passes 6 and an empty list passes 0. The result replaces the field before the add.
            readOnlyIndexedList = readOnlyIndexedList.subListAt(readOnlyIndexedList.size() << 1);
            this.objectList = readOnlyIndexedList;
        }
        ListSupport.addAll(arrayList, readOnlyIndexedList);
    }

    public final void addAllSecondIntList(List list) {
        // Applies the same copy-before-write step as addAllIntList, here to the second int list.
        IntList intList = this.secondIntList;
        if (!((ProtobufList) intList).mutable) {
            IntArrayList intArrayList = (IntArrayList) intList;
            intList = intArrayList.grow(intArrayList.capacity << 1);
            this.secondIntList = intList;
        }
        ListSupport.addAll(list, intList);
    }

    public final void addAllSecondObjectList(List list) {
        ReadOnlyIndexedList readOnlyIndexedList = this.secondObjectList;
        if (!((ProtobufList) readOnlyIndexedList).mutable) {
            readOnlyIndexedList = readOnlyIndexedList.subListAt(readOnlyIndexedList.size() << 1);
            this.secondObjectList = readOnlyIndexedList;
        }
        ListSupport.addAll(list, readOnlyIndexedList);
    }
}
