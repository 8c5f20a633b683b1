/*
 * Closeable sink for indexed values of five kinds; writeTag records an index with no value.
 */
package unnamed;

import java.io.Closeable;

public interface ValueWriter extends Closeable {
   void writeDouble(int index, double value);

   void writeLong(int index, long value);

   void writeBytes(int index, byte[] value);

   void writeTag(int index);

   void writeString(int index, String value);
}
