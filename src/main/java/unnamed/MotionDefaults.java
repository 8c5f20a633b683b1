/*
 * Holds animation and geometry defaults created once when the class loads: a linear spec, two
 * FloatHolder2 values, eight MotionSpec slots and two rotation matrices.
 */
package unnamed;

public abstract class MotionDefaults {
   public static final SpecLambda linearSpec = new SpecLambda((byte)15);
   public static final FloatHolder2 dampedSpring;
   public static final FloatHolder2 bouncySpring;
   /**
    * These eight fields are neither final nor set here, so each reads null until something assigns
    * it.
    */
   public static MotionSpec springAlpha;
   public static MotionSpec springRotation;
   public static MotionSpec springScale;
   public static MotionSpec springOffset;
   public static MotionSpec springPosition;
   public static MotionSpec springMid;
   public static MotionSpec springBottom;
   public static MotionSpec springTop;
   public static final float[] rotation45Matrix;
   public static final float[] rotation90Matrix;

   static {
      // The two holders differ only in their float, 0.15 versus 0.5, and share the int 2.
      dampedSpring = new FloatHolder2(0.15F, 2);
      bouncySpring = new FloatHolder2(0.5F, 2);
      // Each matrix starts from MatrixOps.create() and is rotated in place, by -45 and -90, before
      // it is stored in its final field.
      float[] matrix45 = MatrixOps.create();
      MatrixOps.rotate(matrix45, -45.0F);
      rotation45Matrix = matrix45;
      float[] matrix90 = MatrixOps.create();
      MatrixOps.rotate(matrix90, -90.0F);
      rotation90Matrix = matrix90;
      MatrixOps.rotate(MatrixOps.create(), -135.0F);
   }
}
