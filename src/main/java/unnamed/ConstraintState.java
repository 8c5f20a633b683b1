/*
 * Holds the mutable state a constraint block writes into: scale factors exposed as density and
 * font scale, packed size limits, layout direction, NaN-initialised anchor, bound and pivot
 * values, and scratch buffers. applyConstraints resets the per-run fields, lets a Function1 block
 * fill them, then checks the resulting anchor size against the limits and may run the block a
 * second time. Name lookups go to a replaceable EntryRegistry.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ConstraintState implements DensityProvider, EntryRegistry {
   public final LayoutOwner owner;
   public float scaleX;
   public float scaleY;
   /**
    * Two floats packed in one long: width in the high 32 bits and height in the low 32 bits, as
    * applyConstraints unpacks them.
    */
   public long limits;
   public CoroutineScope2 direction;
   public int mode;
   public EntryRegistry registry;
   public final double[] doubleBuffer;
   public final float[] floatBufferA;
   public final float[] floatBufferB;
   public final float[][] arrayBuffersA;
   public final float[][] arrayBuffersB;
   public float anchorX;
   public float anchorY;
   public float left;
   public float top;
   public float right;
   public float bottom;
   public int cachedId;
   public float pivotX;
   public float pivotY;
   public float pivotZ;
   public int cachedIndex;
   public float cursor;
   public AnchorRef verticalAnchor;
   public int pendingCount;
   public int resolvedCount;
   public float progress;
   public AnchorRef horizontalAnchor;
   public RenderEffectWrapper effectWrapper;

   public ConstraintState(LayoutOwner owner) {
      this.owner = owner;
      this.scaleX = 1.0F;
      this.scaleY = 1.0F;
      this.limits = 9205357640488583168L;
      this.direction = CoroutineScope2.Ltr;
      this.mode = 1;
      this.registry = new NamedEntryRegistry();
      this.doubleBuffer = new double[14];
      this.floatBufferA = new float[7];
      this.floatBufferB = new float[7];
      this.arrayBuffersA = new float[8][];
      this.arrayBuffersB = new float[8][];
      // NaN marks a value the block has not set yet; applyConstraints tests anchorX for NaN to
      // tell.
      this.anchorX = Float.NaN;
      this.anchorY = Float.NaN;
      this.left = Float.NaN;
      this.top = Float.NaN;
      this.right = Float.NaN;
      this.bottom = Float.NaN;
      this.cachedId = -1;
      this.pivotX = Float.NaN;
      this.pivotY = Float.NaN;
      this.pivotZ = Float.NaN;
      this.cachedIndex = -1;
   }

   @Override
   public final float getDensity() {
      return this.scaleX;
   }

   @Override
   public final RegistryEntry lookup(String name, String kind) {
      return this.registry.lookup(name, kind);
   }

   // Runs the block once more, keeping the cursor, when the resulting anchor size does not match the limits.
   public final void applyConstraints(Function1 block) {
      this.cursor = 0.0F;
      this.verticalAnchor = null;
      this.mode = 1;
      this.anchorX = Float.NaN;
      this.anchorY = Float.NaN;
      this.pendingCount = 0;
      this.resolvedCount = 0;
      this.progress = 0.0F;
      block.invoke(this);
      // If the block never set anchorX, there is no size to check and no rerun. Example: limits of
      // 100 by 50 with cursor 8 expect an anchor of 116 by 66; any other size, or an anchorY left
      // as NaN, triggers the second run.
      if (!Float.isNaN(this.anchorX)) {
         float width = this.anchorX;
         float limitWidth = Float.intBitsToFloat((int)(this.limits >> 32));
         float cursor = this.cursor;
         if (width == cursor * 2.0F + limitWidth) {
            float height = this.anchorY;
            float limitHeight = Float.intBitsToFloat((int)(this.limits & 0xffffffffL));
            cursor = this.cursor;
            if (height == 2.0F * cursor + limitHeight) {
               return;
            }
         }

         this.verticalAnchor = null;
         this.mode = 1;
         this.anchorX = Float.NaN;
         this.anchorY = Float.NaN;
         this.pendingCount = 0;
         this.resolvedCount = 0;
         this.progress = 0.0F;
         // The second run is not checked again, so the block runs at most twice.
         this.cursor = cursor;
         block.invoke(this);
      }
   }

   @Override
   public final float getFontScale() {
      return this.scaleY;
   }
}
