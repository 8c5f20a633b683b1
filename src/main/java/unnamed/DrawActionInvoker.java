/*
 * Placement callback bound to one Placeable, where a kind byte picks how the scope passed as the
 * argument places it at the origin. Most kinds call place or placeRelative at 0,0. Kind 4 adds a
 * zero z-index, kind 18 places with a layer, and kind 13 mirrors x by hand. Every branch returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawActionInvoker implements Function1 {
   public final byte kind;
   public final Placeable state;

   public DrawActionInvoker(Placeable state, byte kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke(Object arg) {
      byte kind = this.kind;
      Placeable placeable = this.state;
      switch(kind) {
         case 0:
            UnitHolder.place((UnitHolder)arg, placeable, 0, 0);
            break;
         case 1:
            UnitHolder.placeRelative((UnitHolder)arg, placeable, 0, 0);
            break;
         case 2:
            UnitHolder.placeRelative((UnitHolder)arg, placeable, 0, 0);
            break;
         case 3:
            UnitHolder.place((UnitHolder)arg, placeable, 0, 0);
            break;
         case 4:
            // Explicit null check before the instance call; the other branches pass the scope to
            // static helpers instead.
            arg.getClass();
            ((UnitHolder)arg).placeWithZIndex(placeable, 0, 0, 0.0F);
            break;
         case 5:
            UnitHolder.placeRelative((UnitHolder)arg, placeable, 0, 0);
            break;
         case 6:
            UnitHolder.placeRelative((UnitHolder)arg, placeable, 0, 0);
            break;
         case 7:
            UnitHolder.placeRelative((UnitHolder)arg, placeable, 0, 0);
            break;
         case 8:
            UnitHolder.place((UnitHolder)arg, placeable, 0, 0);
            break;
         case 9:
            UnitHolder.placeRelative((UnitHolder)arg, placeable, 0, 0);
            break;
         case 10:
            UnitHolder.placeRelative((UnitHolder)arg, placeable, 0, 0);
            break;
         case 11:
            UnitHolder.placeRelative((UnitHolder)arg, placeable, 0, 0);
            break;
         case 12:
            UnitHolder.place((UnitHolder)arg, placeable, 0, 0);
            break;
         case 13: {
            UnitHolder scope = (UnitHolder)arg;
            // mirror the x position for right-to-left layouts
            if(scope.getLayoutDirection() != CoroutineScope2.Ltr && scope.getParentWidth() != 0) {
               // Example: a parent width of 300 and a child width of 100 give x 200 in the high 32
               // bits, with y 0 in the low bits.
               long mirrored = (long)(scope.getParentWidth() - placeable.width) << 32;
               // In both branches the scope is told about the child before placeAt sets its
               // position.
               scope.beforePlace(placeable);
               // The apparent offset is added to the packed position, with z-index 0 and no layer
               // block.
               placeable.placeAt(PackedOffset.plus(mirrored, placeable.apparentOffset), 0.0F, (Function1)null);
            } else {
               scope.beforePlace(placeable);
               placeable.placeAt(PackedOffset.plus(0L, placeable.apparentOffset), 0.0F, (Function1)null);
            }
            break;
         }
         case 14:
            UnitHolder.placeRelative((UnitHolder)arg, placeable, 0, 0);
            break;
         case 15:
            arg.getClass();
            UnitHolder.place((UnitHolder)arg, placeable, 0, 0);
            break;
         case 16:
            arg.getClass();
            UnitHolder.place((UnitHolder)arg, placeable, 0, 0);
            break;
         case 17:
            UnitHolder.place((UnitHolder)arg, placeable, 0, 0);
            break;
         case 18:
            // Reads the Placeable again from the field, the same object as the local, and passes a
            // null layer block.
            UnitHolder.placeWithLayer((UnitHolder)arg, this.state, 0, 0, null, 12);
            break;
         case 19:
            UnitHolder.place((UnitHolder)arg, placeable, 0, 0);
            break;
         case 20:
            UnitHolder.placeRelative((UnitHolder)arg, placeable, 0, 0);
            break;
         case 21:
            UnitHolder.placeRelative((UnitHolder)arg, placeable, 0, 0);
            break;
         case 22:
            UnitHolder.placeRelative((UnitHolder)arg, placeable, 0, 0);
            break;
         case 23:
            UnitHolder.place((UnitHolder)arg, placeable, 0, 0);
            break;
         case 24:
            UnitHolder.placeRelative((UnitHolder)arg, placeable, 0, 0);
            break;
         case 25:
            UnitHolder.placeRelative((UnitHolder)arg, placeable, 0, 0);
            break;
         // Any kind above 25 also places at the origin with place.
         default:
            UnitHolder.place((UnitHolder)arg, placeable, 0, 0);
      }

      // Every kind returns Unit, so callers cannot tell the branches apart by the result.
      return Unit.INSTANCE;
   }
}
