/*
 * Draw callback that rotates the canvas around its center, rebuilds a shape path from the item
 * list at the current index, and fills the transformed path. The angle combines the rotation
 * state, 90 degrees per unit of scale and an extra offset. All of them are read when the callback
 * is invoked, so each call uses the current values.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScaledDrawAction implements Function1 {
   public final DelegateValue scaleSource;
   public final DelegateValue offsetSource;
   public final LoadCallback layoutInfo;
   public final List items;
   public final CanvasPath brush;
   public final float width;
   public final float[] colors;
   public final long size;
   public final IntStateValue shape;


   public ScaledDrawAction(DelegateValue scaleSource, DelegateValue offsetSource, LoadCallback layoutInfo, List items, CanvasPath brush, float width, float[] colors, long size, IntStateValue shape) {
      this.scaleSource = scaleSource;
      this.offsetSource = offsetSource;
      this.layoutInfo = layoutInfo;
      this.items = items;
      this.brush = brush;
      this.width = width;
      this.colors = colors;
      this.size = size;
      this.shape = shape;
   }

   @Override
   public final Object invoke(Object arg) {
      List items = this.items;
      CanvasPath brush = this.brush;
      float width = this.width;
      float[] colors = this.colors;
      long size = this.size;
      IntStateValue shape = this.shape;
      float scale = ((Number)this.scaleSource.getValue()).floatValue();
      float rotation = ((MutableFloatState)this.layoutInfo).getFloatValue() + 90.0F * scale;
      // Example: rotation 10, scale 0.5 and offset 30 give 10 + 45 + 30 = 85 degrees.
      float degrees = ((Number)this.offsetSource.getValue()).floatValue() + rotation;
      BitmapLayer layer = (BitmapLayer)arg;
      long pivot = layer.canvasScope.getCenter();
      SizeHolder holder = layer.canvasScope;
      LayerContext context = holder.drawContext;
      long savedSize = context.getSize();
      // The state saved here is restored in the finally block, so a failing path build cannot
      // leave the rotation applied to later drawing.
      context.getCanvas().save();

      try {
         ((CanvasBridge)context.transform).rotate(pivot, degrees);
         // The index state must lie within the items list, or get throws
         // IndexOutOfBoundsException.
         PathBuilder.build((ShapeItem)items.get(((MutableIntState)shape).getIntValue()), scale, brush);
         DrawHelper.drawPath(layer, PathTransforms.transform(brush, holder.getSize(), width, colors), size, 0.0F, FillStyle.INSTANCE, 52);
      } finally {
         ColorResolver.restoreTransform(context, savedSize);
      }

      return Unit.INSTANCE;
   }
}
