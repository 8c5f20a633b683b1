/*
 * Modifier node whose measure step measures the child with the incoming constraints unchanged. It
 * then hands the child's width and height, along with a TaskLambda capturing this node and the
 * placeable, to ImageFactory.createImageWithEmptyMapAndListener. getShouldAutoInvalidate returns
 * false.
 */
package unnamed;

public final class xl2 extends ModifierNode implements lp1 {
   public boolean enabled;
   public float offsetX;
   public float offsetY;

   @Override
   public final boolean getShouldAutoInvalidate() {
      return false;
   }

   @Override
   public final m62 measure(ImageFactory $this$measure, g62 measurable, long constraints) {
      final xw2 placeable = measurable.measure(constraints);
      return ImageFactory.createImageWithEmptyMapAndListener($this$measure, placeable.width, placeable.height,
         new TaskLambda(this, placeable, (byte) 9)
      );
   }
}
