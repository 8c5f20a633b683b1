/*
 * Helpers for pointer-event tests and a cached vector icon. The four press predicates compare the
 * current and previous pressed flags to spot a release or a press, and two of them also require
 * the event to be unconsumed. isOutsideBounds and getClampedLength work on positions packed as two
 * floats in a long.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class DrawUtils {
   public static CachedEntry cachedIconC;
   public static CachedEntry cachedIconE;
   public static Holder cachedIconP;

   /**
    * True for an unconsumed release: pressed before, not pressed now.
    */
   public static final boolean isOutsideStart(GestureEvent event) {
      boolean result;
      if (!event.isConsumed() && !event.pressed && event.previousPressed) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static final boolean isStartOnly(GestureEvent event) {
      return !event.pressed && event.previousPressed;
   }

   /**
    * True for an unconsumed press: pressed now, not pressed before.
    */
   public static final boolean isOutsideEnd(GestureEvent event) {
      return !event.isConsumed() && event.pressed && !event.previousPressed;
   }

   public static final boolean isEndOnly(GestureEvent event) {
      return event.pressed && !event.previousPressed;
   }

   /**
    * The first call builds the icon and stores it in cachedIconP; later calls return that stored
    * value.
    */
   public static final Holder buildVerifiedUserIcon() {
      Holder cached = cachedIconP;
      if (cached != null) {
         return cached;
      }

      ImageVectorBuilder builder = new ImageVectorBuilder("Filled.VerifiedUser", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
      List emptyList = EmptyLists.INSTANCE;
      SolidColor fill = new SolidColor(ColorMath3.shiftHigh(4278190080L));
      PathBuilder path = new PathBuilder((byte)12);
      path.moveTo(12.0F, 1.0F);
      path.lineTo(3.0F, 5.0F);
      path.verticalLineToRelative(6.0F);
      path.curveToRelative(0.0F, 5.55F, 3.84F, 10.74F, 9.0F, 12.0F);
      path.curveToRelative(5.16F, -1.26F, 9.0F, -6.45F, 9.0F, -12.0F);
      path.lineTo(21.0F, 5.0F);
      path.lineToRelative(-9.0F, -4.0F);
      path.close();
      path.moveTo(10.0F, 17.0F);
      path.lineToRelative(-4.0F, -4.0F);
      path.lineToRelative(1.41F, -1.41F);
      path.lineTo(10.0F, 14.17F);
      path.lineToRelative(6.59F, -6.59F);
      path.lineTo(18.0F, 9.0F);
      path.lineToRelative(-8.0F, 8.0F);
      path.close();
      ImageVectorBuilder.addPath(builder, (ArrayList)path.nodes, 0, fill, 1.0F, null, 1.0F, 1.0F, 0, 2, 1.0F, 14336);
      return cachedIconP = builder.build();
   }

   // Touch events are allowed an extra padding around the bounds before counting as outside.
   public static final boolean isOutsideBounds(GestureEvent event, long size, long padding) {
      // Only type 1 gets the padding; for other types the factor is 0 and the test uses the bare
      // bounds. Example: with width 100 and padding x 10, x 105 is inside for type 1 and outside
      // otherwise.
      int touch = event.type == 1 ? 1 : 0;
      long position = event.position;
      float x = Float.intBitsToFloat((int)(position >> 32));
      float y = Float.intBitsToFloat((int)(position & 0xffffffffL));
      float paddingX = Float.intBitsToFloat((int)(padding >> 32));
      float factor = touch;
      float slopX = paddingX * factor;
      float slopY = Float.intBitsToFloat((int)(padding & 0xffffffffL)) * factor;
      return x < -slopX | x > (int)(size >> 32) + slopX | y < -slopY
            | y > (int)(size & 0xffffffffL) + slopY;
   }

   public static final long getClampedLength(GestureEvent event, boolean ignoreConsumed) {
      long previous = event.previousPosition;
      long delta = DelayRequest.difference(event.position, previous);
      // A consumed event reports zero movement unless ignoreConsumed is set; otherwise the delta
      // is returned unchanged.
      if (!ignoreConsumed && event.isConsumed()) {
         return 0L;
      }

      return delta;
   }
}
