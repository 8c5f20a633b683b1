/*
 * Records the layer properties a configuration block sets, keeping only scale X, scale Y and
 * rotation and ignoring most other setters, then applies their inverse to a canvas. apply fills in
 * time, density and pivot, runs the block against this object, and reads back what it stored. A
 * rotation is inverted into a matrix handed to the layer context's matrix holder. A plain scale is
 * undone by scaling the canvas by the reciprocals.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class GraphicsLayerTransform implements ApplyScope {

    public long timeMillis;
    public float density;
    public float scaleX;

    public float pivotX;
    public float scaleY;
    public float rotation;
    /**
     * Obtained from MatrixPool on the first rotated apply and reused on later calls.
     */
    public float[] matrix;

    @Override
    public final void setEffect(LayerEffect effect) {
    }

    @Override
    public final void setAmbientShadowColor(long j) {
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final long getSourceDrawTime() {
        return this.timeMillis;
    }

    @Override
    public final void setAlpha(float f) {
    }

    @Override
    public final float getScaleX() {
        return this.scaleX;
    }

    @Override
    public final void setCompositingStrategy(int i) {
    }

    @Override
    public final void setTranslationX(float f) {
    }

    // Undoes the layer's scale and rotation on the canvas after the block configured them.
    public final void apply(CanvasBridge canvas, LayoutScope layoutScope, long inputSize, Function1 function1) {
        LayerContext layerContext = (LayerContext) canvas.value;
        // The getClass calls act as null checks on both arguments before any field changes.
        layoutScope.getClass();
        function1.getClass();
        // When inputSize equals this constant, the layer context's own timestamp is used in its
        // place.
        this.timeMillis = 9205357640488583168L == inputSize ? layerContext.timestamp() : inputSize;
        this.density = layoutScope.getDensity();
        this.pivotX = layoutScope.getPivotX();
        function1.invoke(this);
        float rotation = this.rotation;
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        if (rotation != 0.0f) {
            float[] fArr = this.matrix;
            if (fArr == null) {
                fArr = MatrixPool.obtain();
                this.matrix = fArr;
            }
            // An array shorter than 16 entries is skipped, and nothing is applied.
            if (fArr.length >= 16) {
                // Converts degrees to radians. The forward matrix has rows (cos·sx, sin·sy) and
                // (−sin·sx, cos·sy), and its determinant f7 works out to sx·sy.
                double d = rotation * 0.017453292519943295d;
                float sin = (float) Math.sin(d);
                float cos = (float) Math.cos(d);
                float f3 = cos * scaleX;
                float f4 = sin * scaleY;
                float f5 = (-sin) * scaleX;
                float f6 = cos * scaleY;
                float f7 = (f3 * f6) - (f4 * f5);
                // A zero determinant comes from a zero scale and has no inverse, so nothing is
                // applied.
                if (f7 != 0.0f) {
                    float f8 = 1.0f / f7;
                    // The 2×2 inverse fills entries 0, 1, 4 and 5, and the other entries keep
                    // their prior values. For rotation 90, sx 2 and sy 1, the values are f3≈0,
                    // f4=1, f5=−2, f6≈0 and f7=2, which give 0, −0.5, 1 and 0.
                    fArr[0] = f6 * f8;
                    fArr[1] = (-f4) * f8;
                    fArr[4] = (-f5) * f8;
                    fArr[5] = f3 * f8;
                    layerContext.matrixHolder().setMatrix(fArr);
                    return;
                }
                return;
            }
            return;
        }
        if (scaleX == 0.0f || scaleY == 0.0f) {
            return;
        }
        // For example, sx 2 and sy 4 scale the canvas by 0.5 and 0.25.
        canvas.scale(1.0f / scaleX, 1.0f / scaleY, 0L);
    }

    @Override
    public final void setRotation(float f) {
        this.rotation = f;
    }

    @Override
    public final void setTranslationY(float f) {
    }

    @Override
    public final void setBlendMode(int i) {
    }

    @Override
    public final void setScaleY(float f) {
        this.scaleY = f;
    }

    @Override
    public final void setShadowElevation(float f) {
    }

    @Override
    public final void setSpotShadowColor(long j) {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void setScaleX(float f) {
        this.scaleX = f;
    }

    @Override
    public final void setClip(boolean z) {
    }

    @Override
    public final void setRotationX(float f) {
    }

    @Override
    public final void setShape(LayerShape shape) {
        shape.getClass();
    }

    @Override
    public final void setTransformOrigin(long j) {
    }

    @Override
    public final float getPivotX() {
        return this.pivotX;
    }

    @Override
    public final void setRotationY(float f) {
    }

    @Override
    public final float getScaleY() {
        return this.scaleY;
    }

    @Override
    public final void setCameraDistance(float f) {
    }
}
