/*
 * Derives corner-shape variants and picks a shape from the theme's shape scheme by integer key.
 * resolveSideFromState reads the theme from the composer and delegates to resolveSide, which
 * returns a scheme shape, a fixed shape, or a scheme shape passed through one of the three copy
 * helpers.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class ConstraintHelpers {
   static {
      NoopAction action = new NoopAction((byte)25);
      LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, action);
   }

   public static ContentStyle2 startSide(CornerShape shape) {
      CornerExtent flat = CornerDefaults.flatCorner;
      // Puts the flat corner in the first and fourth corner arguments and null in the others; the
      // set bits of the trailing 6 sit at the null positions, as do those of 9 and 3 in the
      // sibling helpers.
      return CornerShape.copy(shape, flat, null, null, flat, 6);
   }

   // Maps a shape key to the matching shape of the scheme; unknown keys fall back to the rectangle.
   public static final LayoutScope resolveSide(NavSpec spec, int key) {
      switch (key) {
         case 0:
            return spec.extraExtraLarge;
         case 1:
            return spec.extraLarge;
         case 2:
            return spec.extraLargeIncreased;
         case 3:
            return centerSide(spec.extraLarge);
         case 4:
            return spec.extraSmall;
         case 5:
            return centerSide(spec.extraSmall);
         case 6:
            return RoundShape.shape;
         case 7:
            return spec.large;
         case 8:
            return startSide(spec.large);
         case 9:
            return spec.largeIncreased;
         case 10:
            return endSide(spec.large);
         case 11:
            return centerSide(spec.large);
         case 12:
            return spec.medium;
         case 13:
            // Key 13 falls through to the rectangle, the same as an unknown key.
            break;
         case 14:
            return spec.small;
         default:
            break;
      }

      return RectShape.shape;
   }

   public static final LayoutScope resolveSideFromState(Composer composer, int key) {
      LocalKey local = StyledContentHost.localTheme;
      return resolveSide(((MiuixThemeHolder)((ComposerImpl)composer).consume(local)).shapes, key);
   }

   public static ContentStyle2 endSide(CornerShape shape) {
      CornerExtent flat = CornerDefaults.flatCorner;
      return CornerShape.copy(shape, null, flat, flat, null, 9);
   }

   public static ContentStyle2 centerSide(CornerShape shape) {
      CornerExtent flat = CornerDefaults.flatCorner;
      return CornerShape.copy(shape, null, null, flat, flat, 3);
   }
}
