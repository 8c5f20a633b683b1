package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments of one RenderContent.runOnce0 call so the call can be repeated as a Compose
 * function. invoke takes the composer from its first argument, ignores the second, and passes the
 * stored values along with adjusted flags.
 */
public final class RenderInvoker implements Function2 {
   public final RenderContext context;
   public final Modifier2 source;
   public final LayoutScope target;
   public final long startTime;
   public final long endTime;
   public final long offsetX;
   public final long offsetY;
   public final long sizeBytes;
   public final int flags;

   public RenderInvoker(RenderContext context, Modifier2 source, LayoutScope target, long startTime, long endTime, long offsetX, long offsetY, long sizeBytes, int flags) {
      this.context = context;
      this.source = source;
      this.target = target;
      this.startTime = startTime;
      this.endTime = endTime;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.sizeBytes = sizeBytes;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object content, Object changed) {
      // The first invoke argument is the Composer that the call needs.
      RenderContent.runOnce0(
         this.context,
         this.source,
         this.target,
         this.startTime,
         this.endTime,
         this.offsetX,
         this.offsetY,
         this.sizeBytes,
         (Composer)content,
         RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)
      );
      return Unit.INSTANCE;
   }
}
