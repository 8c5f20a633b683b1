/*
 * A single Function1 that does one of three jobs, chosen by kind, on three captured objects. Kind
 * 0 handles a key event for a component. Kind 1 runs a block while a different density is active.
 * Any other kind removes a pre-draw listener. Each branch casts first, second and third to the
 * types that job needs.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction3 implements Function1 {
   public final Object first;
   public final Object second;
   public final Object third;
   public final byte kind;

   public DispatchFunction3(Object first, Object second, Object third, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public Object invoke(Object it) {
		KeyEvent event;
      return switch (this.kind) {
         case 0 -> {
             event = ((KeyEventHolder)it).event;
            BooleanState selectionState = (BooleanState)this.second;
            ColumnSpec component = (ColumnSpec)this.first;
            // A disabled component clears the selection state and lets the event pass through with
            // FALSE.
            if (!component.isEnabled()) {
               selectionState.setValue(Boolean.FALSE);

            } else if (KeyEventTypes.typeOf(event) == 2
                  // The key code sits in the upper 32 bits; 111 is Android's KEYCODE_ESCAPE.
                  && KeyCodes.equal((long)event.getKeyCode() << 32, 476741369856L)) {
               ((BooleanState)this.third).setValue(Boolean.FALSE);
               // On the matching key press the third state is cleared and the component reset. The
               // handler then returns TRUE to consume the event.
               component.reset();
               yield Boolean.TRUE;
            }
            yield Boolean.FALSE;
         }
         case 1 -> {
            DrawHelper drawInfo = (DrawHelper)it;
            DensityValue previous = drawInfo.densityHolder().get();
            // The captured density is installed only for the length of the block, so later drawing
            // is not left with it.
            drawInfo.densityHolder().set((DensityValue)this.first);

            try {
               ((StateContext)this.second).record.block.invoke((StateReceiver)this.third);
               yield Unit.INSTANCE;
            } finally {
               // The previous density is restored in finally, so it comes back even when the block
               // throws.
               drawInfo.densityHolder().set(previous);
            }
         }

         default -> {
            ViewRef finalViewRef = (ViewRef)this.first;
            ViewTreeObserver originalVTO = (ViewTreeObserver)this.second;
            PreDrawListener listener = (PreDrawListener)this.third;
            // On Android, a ViewTreeObserver that is no longer alive throws on any call except
            // isAlive. In that case the listener is removed from the view's current observer.
            if (originalVTO.isAlive()) {
               originalVTO.removeOnPreDrawListener(listener);
            } else {
               finalViewRef.view.getViewTreeObserver().removeOnPreDrawListener(listener);
            }
            yield Unit.INSTANCE;
         }
      };
   }
}
