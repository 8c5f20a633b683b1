/*
 * A set of distinct byte arrays under a String key that many threads can add to without locks.
 * values holds a single byte[] while there is one entry and a byte[][] once there are more.
 * addBytes builds the next state from what it read and puts it in place with an Unsafe
 * compare-and-swap at valuesOffset. It starts over whenever another thread has changed the value
 * in between.
 */
package unnamed;

import java.util.Arrays;

import sun.misc.Unsafe;

public final class UniqueByteArraySet implements Comparable {
   /**
    * Looked up once when the class loads. Any failure is rethrown unchanged through sneakyThrow.
    */
   public static final long valuesOffset;
   public final String key;
   public volatile Object values;

   static {
      try {
         valuesOffset = UnsafeHolder.unsafe.objectFieldOffset(UniqueByteArraySet.class.getDeclaredField(""));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public UniqueByteArraySet(String key, byte[] initialValue) {
      this.key = key;
      // Starts in the single-array form.
      this.values = (Object)initialValue;
   }

   /**
    * Arrays are compared by content, so adding a duplicate changes nothing. Holding A, adding B
    * gives [A, B]. Adding A again returns at once.
    */
   public final void addBytes(byte[] bytes) {
      while (true) {
         Object oldValues = this.values;
         Object newValues;
         if (!(oldValues instanceof byte[])) {
            int i = 0;
            byte[][] arr = (byte[][])oldValues;

            int length;
            for (length = arr.length; i < length; i++) {
               if (Arrays.equals(bytes, arr[i])) {
                  return;
               }
            }

            // A fresh copy, one slot longer, is built instead of writing into the shared array,
            // which other threads may be reading.
            byte[][] b = Arrays.copyOf(arr, length + 1);
            b[length] = bytes;
            newValues = b;
         } else {
            if (Arrays.equals(bytes, (byte[])oldValues)) {
               return;
            }

            byte[][] b = new byte[2][];
            b[0] = (byte[])oldValues;
            b[1] = bytes;
            newValues = b;
         }

         Unsafe unsafe = UnsafeHolder.unsafe;
         long offset = valuesOffset;
         // Retry the swap while the stored value is unchanged; rebuild once another thread replaced it.
         while (true) {
            if (unsafe.compareAndSwapObject(this, offset, oldValues, newValues)) {
               return;
            }

            if (unsafe.getObjectVolatile(this, offset) != oldValues) {
               // Leaving the inner loop restarts the outer one, which rebuilds from the new value
               // so entries another thread added are kept.
               break;
            }
         }
      }
   }

	@Override
   public final int compareTo(Object object) {
      // The argument is cast to String and compared with the key, so this compares against a bare
      // key and not against another set.
      return this.key.compareTo((String)object);
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked, so the original Throwable is thrown as it is, checked or not,
      // without wrapping.
      throw (T) thrown;
   }
}
