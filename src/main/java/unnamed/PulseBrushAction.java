/*
 * One-argument function that either draws a pulsing track or, for any nonzero kind, delegates a
 * thread-parking step. In kind 0 the owner is an animation whose progress moves three segments
 * across a full-width rounded bar. The offset field is the bar's color and step is the segments'
 * color. Sizes and points travel packed as two floats in one long, with width in the high half and
 * height in the low half.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.atomicfu.locks.ThreadParker;

public final class PulseBrushAction implements Function1 {
   public final byte kind;
   public final long offset;
   public final long step;
   public final Object owner;


   public PulseBrushAction(long offset, long step, Object owner, byte kind) {
      this.kind = kind;
      this.offset = offset;
      this.step = step;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object arg) {
      byte kind = this.kind;
      Object owner = this.owner;
      switch(kind) {
         case 0: {
            PulseAnimation animation = (PulseAnimation)owner;
            DrawHelper scope = (DrawHelper)arg;
            scope.getClass();
            long size = scope.getSize();
            // half the height, packed as an x/y corner radius
            float radius = Float.intBitsToFloat((int)(scope.getSize() & 0xffffffffL)) / 2.0F;
            long cornerRadius = (long)Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL;
            DrawHelper.drawRoundRect(scope, this.offset, 0L, size, cornerRadius, null, 242);
            for (int i = 0; i < 3; i++) {
               // Segments are a third of a cycle apart. The double modulo keeps phase in 0..1 even
               // when progress minus i/3 is negative; for example, progress 0.2 with i 1 gives
               // -0.133, then 0.867.
               float phase = ((((Number)animation.progress.getValue()).floatValue() - i / 3.0F) % 1.0F + 1.0F) % 1.0F;
               float segmentRadius = Float.intBitsToFloat((int)(scope.getSize() & 0xffffffffL)) / 2.0F;
               long segmentCorner = (long)Float.floatToRawIntBits(segmentRadius) << 32 | Float.floatToRawIntBits(segmentRadius) & 0xffffffffL;
               long segmentColor = this.step;
               // Below 0.55 a full segment of 45 percent width fits, because phase + 0.45 stays
               // under 1.
               if (phase < 0.55F) {
                  long topLeft = (long)Float.floatToRawIntBits(Float.intBitsToFloat((int)(scope.getSize() >> 32)) * phase) << 32;
                  float segmentWidth = Float.intBitsToFloat((int)(scope.getSize() >> 32)) * 0.45F;
                  float height = Float.intBitsToFloat((int)(scope.getSize() & 0xffffffffL));
                  DrawHelper.drawRoundRect(scope, segmentColor, topLeft,
                        (long)Float.floatToRawIntBits(segmentWidth) << 32
                        | Float.floatToRawIntBits(height) & 0xffffffffL, segmentCorner, null, 240);
               } else {
                  long topLeft = (long)Float.floatToRawIntBits(Float.intBitsToFloat((int)(scope.getSize() >> 32)) * phase) << 32;
                  // Otherwise the segment is clipped at the right edge to (1 - phase) times the
                  // bar width. Example: phase 0.8 on a 200-wide bar draws 40 wide from x 160.
                  float segmentWidth = (1.0F - phase) * Float.intBitsToFloat((int)(scope.getSize() >> 32));
                  float height = Float.intBitsToFloat((int)(scope.getSize() & 0xffffffffL));
                  DrawHelper.drawRoundRect(scope, segmentColor, topLeft,
                        (long)Float.floatToRawIntBits(segmentWidth) << 32
                        | Float.floatToRawIntBits(height) & 0xffffffffL, segmentCorner, null, 240);
                  // the part past the right edge wraps round to the left
                  float overflow = phase + 0.45F - 1.0F;
                  // Example: phase 0.8 leaves an overflow of 0.25, drawn as a 50-wide piece at x 0
                  // of a 200-wide bar.
                  if (overflow > 0.0F) {
                     float wrappedWidth = Float.intBitsToFloat((int)(scope.getSize() >> 32)) * overflow;
                     float wrappedHeight = Float.intBitsToFloat((int)(scope.getSize() & 0xffffffffL));
                     DrawHelper.drawRoundRect(scope, segmentColor, 0L,
                           (long)Float.floatToRawIntBits(wrappedWidth) << 32
                           | Float.floatToRawIntBits(wrappedHeight) & 0xffffffffL, segmentCorner, null, 242);
                  }
               }
            }
            return Unit.INSTANCE;
         }
         default: {
            ThreadParker parker = (ThreadParker)owner;
            Thread thread = (Thread)arg;
            // In this kind the offset and step fields carry the two long arguments for the parker
            // helper.
            return ThreadParker.b(this.offset, this.step, parker, thread);
         }
      }
   }
}
