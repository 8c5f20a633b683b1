/*
 * Zero-argument callback bound to one MagnifierNode, with a kind byte choosing its work. Kind 0
 * refreshes the magnifier and returns Unit. Kind 1 wraps the node's current center in a
 * DelayRequest. Any other kind wraps the root position read from the node's draw state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredValueAction implements Function0 {
   public final byte kind;
   public final MagnifierNode owner;


   public DeferredValueAction(MagnifierNode owner, byte kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      MagnifierNode node = this.owner;
      Object result;
      switch(kind) {
         case 0:
            node.updateMagnifier();
            result = Unit.INSTANCE;
            break;
         case 1:
            long center = node.magnifierCenter;
            result = new DelayRequest(center);
            break;
         default:
            AndroidComposeViewGlobalLayoutListener listener = (AndroidComposeViewGlobalLayoutListener)node.drawState.getValue();
            long position;
            if(listener != null) {
               // Maps the local origin, packed as 0L, into root coordinates.
               position = listener.toRootPosition(0L);
            } else {
               // both packed halves NaN: no position
               position = 9205357640488583168L;
            }

            result = new DelayRequest(position);
      }

      return result;
   }
}
