/*
 * A protobuf-style message that holds a name, a payload, a label, a timestamp and a list of
 * AppItem entries. Callers get an empty message from newBuilder, or decode one from a file stream
 * with parseFrom. Both paths depend on the shared default instance that the static block creates
 * and registers. Each setter records which field it set in bitField0. The generic base class
 * reaches this type through dynamicMethod, which gives it the schema, new instances, builders and
 * the default.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzagl;

import java.io.FileInputStream;
import java.util.Objects;

public final class AppInfo2 extends GeneratedMessageBase {
   /**
    * Built and registered in the static block before any static method can run, so newBuilder,
    * parseFrom and dynamicMethod always find it set.
    */
   private static final AppInfo2 DEFAULT_INSTANCE;
   /**
    * Presence bits, one per scalar setter: 1 for name, 2 for payload, 4 for label, 8 for
    * timestamp. Items have no bit.
    */
   private int bitField0;
   private long timestamp;
   private String name = "";
   private ByteString payload;
   private String label;
   private ReadOnlyIndexedList items;

   static {
		AppInfo2 instance = new AppInfo2();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageBase.registerDefaultInstance(AppInfo2.class, instance);
   }

   public AppInfo2() {
      this.payload = ByteString.EMPTY;
      this.label = "";
      this.items = ProtobufLists.EMPTY_LIST;
   }

   public static AppInfo2Builder newBuilder() {
      // The builder comes from the default instance's newBuilderForType, so it always starts from
      // the empty message.
      return (AppInfo2Builder)((AppInfo2Builder)DEFAULT_INSTANCE.newBuilderForType());
   }

   public static AppInfo2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static AppInfo2 parseFrom(FileInputStream in, ExtensionRegistry extensions) throws zzagl {
      // Parses against the default instance's schema and then runs checkInitialized on the result
      // before the cast.
      GeneratedMessageBase partial = GeneratedMessageBase.parsePartialFrom(
         DEFAULT_INSTANCE, CodedInputStream.newInstance(in), extensions
      );
      GeneratedMessageBase.checkInitialized(partial);
      return (AppInfo2)partial;
   }

   public final void setName(String value) {
      Objects.requireNonNull(value);
      this.bitField0 |= 1;
      this.name = value;
   }

   public final void setPayload(ByteString value) {
      Objects.requireNonNull(value);
      this.bitField0 |= 2;
      this.payload = value;
   }

   public final void setLabel(String value) {
      Objects.requireNonNull(value);
      this.bitField0 |= 4;
      this.label = value;
   }

   public final void setTimestamp(long value) {
      this.bitField0 |= 8;
      this.timestamp = value;
   }

   public final void addItem(AppItem value) {
      ReadOnlyIndexedList list = this.items;
      // A list that is not marked mutable is first replaced by the list subListAt returns for
      // twice the current size (3 items give 6). The add then goes to that new list and not to the
      // shared read-only one.
      if (!((MutabilityMarker)list).mutable) {
         list = list.subListAt(list.size() << 1);
         this.items = list;
      }

      list.add(value);
   }

   @Override
   public final Object dynamicMethod(int action) {
      // The action is shifted down by one: action 3 gives the message info, 4 a new message, 5 a
      // builder, 6 the default instance and 7 the registered default. Actions 1, 2 and anything
      // above 7 give null.
      return switch (action - 1) {
         case 2 -> new RawMessageInfo(
            DEFAULT_INSTANCE,
            "",
            new Object[]{"", "", "", "", "", "", AppItem.class}
         );
         case 3 -> new AppInfo2();
         case 4 -> new AppInfo2Builder(DEFAULT_INSTANCE);
         case 5 -> DEFAULT_INSTANCE;
         case 6 -> GeneratedMessageBase.getDefaultInstanceOf(AppInfo2.class);
         default -> null;
      };
   }

   public final String getName() {
      return this.name;
   }

   public final ByteString getPayload() {
      return this.payload;
   }

   public final String getLabel() {
      return this.label;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   public final ReadOnlyIndexedList getItems() {
      return this.items;
   }

   public final int getItemsCount() {
      return this.items.size();
   }
}
