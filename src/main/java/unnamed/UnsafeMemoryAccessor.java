/*
 * Memory accessor over sun.misc.Unsafe where floating-point and boolean values are stored through
 * their integer forms. Floats and doubles are converted with the Float and Double bit methods and
 * moved as an int or a long. Booleans go through byte-order-specific helpers chosen by the
 * platform endianness flag. Both kinds take the same path in every method here.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
   public final byte kind;


   public UnsafeMemoryAccessor(Unsafe unsafe, byte kind) {
      super(unsafe);
      this.kind = kind;
   }

   @Override
   public final boolean getBoolean(long offset, Object target) {
      switch(this.kind) {
         case 0:
            boolean first;
            // The branch depends only on the static endianness flag, so on a given platform every
            // call uses the same helper.
            if(UnsafeUtil.IS_BIG_ENDIAN) {
               first = UnsafeUtil.getBooleanBigEndian(offset, target);
            } else {
               first = UnsafeUtil.getBooleanLittleEndian(offset, target);
            }

            return first;
         default:
            boolean other;
            if(UnsafeUtil.IS_BIG_ENDIAN) {
               other = UnsafeUtil.getBooleanBigEndian(offset, target);
            } else {
               other = UnsafeUtil.getBooleanLittleEndian(offset, target);
            }

            return other;
      }
   }

   @Override
   public final void putBoolean(Object target, long offset, boolean value) {
      switch(this.kind) {
         case 0:
            if(UnsafeUtil.IS_BIG_ENDIAN) {
               UnsafeUtil.putBooleanBigEndian(target, offset, value);
            } else {
               UnsafeUtil.putBooleanLittleEndian(target, offset, value);
            }
            break;
         default:
            if(UnsafeUtil.IS_BIG_ENDIAN) {
               UnsafeUtil.putBooleanBigEndian(target, offset, value);
            } else {
               UnsafeUtil.putBooleanLittleEndian(target, offset, value);
            }
      }

   }

   @Override
   public final double getDouble(long offset, Object target) {
      double result;
      switch(this.kind) {
         case 0:
            result = Double.longBitsToDouble(((Unsafe)this.unsafe).getLong(target, offset));
            break;
         default:
            result = Double.longBitsToDouble(((Unsafe)this.unsafe).getLong(target, offset));
      }

      return result;
   }

   @Override
   public final float getFloat(long offset, Object target) {
      float result;
      switch(this.kind) {
         case 0:
            result = Float.intBitsToFloat(((Unsafe)this.unsafe).getInt(target, offset));
            break;
         default:
            result = Float.intBitsToFloat(((Unsafe)this.unsafe).getInt(target, offset));
      }

      return result;
   }

   @Override
   public final void putDouble(Object target, long offset, double value) {
      switch(this.kind) {
         case 0: {
            // doubleToLongBits collapses every NaN to one canonical pattern, so a NaN written here
            // may not read back with its original bits.
            long bits = Double.doubleToLongBits(value);
            ((Unsafe)this.unsafe).putLong(target, offset, bits);
            break;
         }
         default: {
            long bits = Double.doubleToLongBits(value);
            ((Unsafe)this.unsafe).putLong(target, offset, bits);
         }
      }

   }

   @Override
   public final void putFloat(Object target, long offset, float value) {
      switch(this.kind) {
         case 0: {
            // floatToIntBits likewise collapses every NaN to one pattern before the int is stored.
            int bits = Float.floatToIntBits(value);
            ((Unsafe)this.unsafe).putInt(target, offset, bits);
            break;
         }
         default: {
            int bits = Float.floatToIntBits(value);
            ((Unsafe)this.unsafe).putInt(target, offset, bits);
         }
      }

   }
}
