/*
 * Reads an int vector from a table stored in a ByteBuffer. The field at vtable offset 16 holds a
 * relative offset to the vector, and the vector begins with its 4-byte length.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class TableView extends z14 {
   // Reads the int at the given index of the vector referenced by field offset 16.
   public final int getVectorInt(int index) {
      int fieldOffset = this.a(16);
      // An offset of 0 means the field is absent, so the result is 0.
      if (fieldOffset != 0) {
         ByteBuffer buffer = this.b;
         int position = fieldOffset + this.a;
         // Elements start 4 bytes past the vector start, after the length. Element i is at start +
         // 4 + 4*i, so index 2 reads start + 12.
         return buffer.getInt(buffer.getInt(position) + position + 4 + (index << 2));
      } else {
         return 0;
      }
   }

   public final int vectorLength() {
      int fieldOffset = this.a(16);
      if (fieldOffset != 0) {
         int position = fieldOffset + this.a;
         // The stored int is relative to its own position, so adding position gives the absolute
         // start of the vector.
         int vectorStart = this.b.getInt(position) + position;
         return this.b.getInt(vectorStart);
      } else {
         return 0;
      }
   }
}
