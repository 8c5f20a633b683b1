/*
 * Draws a backdrop by moving the canvas so the coordinates held in backdropState line up with the
 * layout being drawn, optionally shrinking the drawing by an integer factor. Nothing is drawn
 * until backdropState holds coordinates. obtainLayer supplies one reused transform for the
 * optional content block. The snapped scaling leaves a remainder in residualX and residualY, which
 * the getters return.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class BackdropLayerNode implements BackdropSource {
    /**
     * Used as the last argument to RenderUtils.render; the constructor rejects null through
     * getClass().
     */
    public final CanvasSink density;
    public final LayerPool layerManager;
    /**
     * Starts as null, and drawBackdrop returns without drawing while it stays null.
     */
    public final MutableState backdropState;
    public GraphicsLayerTransform cachedLayer;
    /**
     * Offset remainder, in unscaled units, left after the even-pixel snap; zero when no scaling is
     * applied.
     */
    public float residualX;
    public float residualY;
    public BackdropLayerNode(CanvasSink density, LayerPool layerManager) {
        density.getClass();
        this.density = density;
        this.layerManager = layerManager;
        this.backdropState = MutableStateFactory.mutableStateOf(null);
    }

    @Override
    public float getOffsetResidualX() {
        return this.residualX;
    }

    @Override
    public float getOffsetResidualY() {
        return this.residualY;
    }

    @Override
    public boolean isCoordinatesDependent() {
        return true;
    }

    public GraphicsLayerTransform obtainLayer() {
        // After the first call the same instance is returned and reset each time, so every caller
        // shares it.
        GraphicsLayerTransform cached = this.cachedLayer;
        if (cached == null) {
            GraphicsLayerTransform layer = new GraphicsLayerTransform();
            // Both packed halves are NaN, i.e. an unspecified size.
            layer.size = 9205357640488583168L;
            layer.scaleX = 1.0F;
            layer.scaleY = 1.0F;
            layer.alpha = 1.0F;
            layer.density = 1.0F;
            ColorKt.c(4278190080L);
            ColorKt.c(4278190080L);
            this.cachedLayer = layer;
            return layer;
        } else {
            cached.size = 9205357640488583168L;
            cached.scaleX = 1.0F;
            cached.scaleY = 1.0F;
            cached.alpha = 1.0F;
            cached.density = 1.0F;
            ColorKt.c(4278190080L);
            ColorKt.c(4278190080L);
            cached.translationX = 0.0F;
            return cached;
        }
    }

    @Override
    public void drawBackdrop(DrawHelper drawScope, DensityScope contentScope, LayoutCoordinates backdropLayoutCoordinates, Function1 contentBlock, int blurRadiusCombined) {
        drawScope.getClass();
        contentScope.getClass();
        if (backdropLayoutCoordinates != null) {
            LayoutCoordinates backdropCoordinates = (LayoutCoordinates) this.backdropState.getValue();
            if (backdropCoordinates != null) {
                long offset;
                try {
                    // If this throws any Exception, the offset falls back to the difference of the
                    // two l(0L) results.
                    offset = backdropCoordinates.m0(backdropLayoutCoordinates, 0L);
                } catch (Exception ex) {
                    offset = DelayRequest.difference(backdropLayoutCoordinates.l(0L), backdropCoordinates.l(0L));
                }

                // Taken from the ConstraintState when the scope is a SizedScope, otherwise from
                // the draw scope.
                long backdropSize = contentScope instanceof SizedScope ? ((ConstraintState) ((SizedScope) contentScope)).size : drawScope.getSize();
                LayerContext canvasCtx = drawScope.getDrawContext();

                long prevSnapshot = canvasCtx.getSize();
                // Restoring in finally keeps the translate and scale below from leaking into later
                // drawing, even when rendering throws.
                canvasCtx.getCanvas().save();

                try {
                    CanvasSurface canvas = (CanvasSurface) canvasCtx.transform;

                    if (contentBlock != null) {
                        this.obtainLayer().applyTransform(canvas, contentScope, backdropSize, contentBlock);
                    }

                    if (blurRadiusCombined > 1) {
                        // Snap the scaled offset to even pixels and keep the remainder as residual.
                        float scaleFactor = (float) blurRadiusCombined;
                        float startSample = 1.0F / scaleFactor;
                        // x sits as float bits in the high 32 bits of the offset and y in the low
                        // 32 bits.
                        float scaledOffsetX = Float.intBitsToFloat((int) (offset >> 32)) * startSample;
                        float scaledOffsetY = Float.intBitsToFloat((int) (offset & 4294967295L)) * startSample;
                        // Example with factor 4 and x offset 10: scaled x is 2.5, and half of
                        // that, 1.25, rounds to 1, so the start is 2 and residualX is (2.5 - 2) *
                        // 4 = 2. Math.rint rounds halves to even, so a scaled x of 1 gives a start
                        // of 0.
                        float startOffsetX = (float) ((int) (float) Math.rint(0.5F * scaledOffsetX)) * 2.0F;
                        float startOffsetY = (float) ((int) (float) Math.rint(0.5F * scaledOffsetY)) * 2.0F;
                        this.residualX = (scaledOffsetX - startOffsetX) * scaleFactor;
                        this.residualY = (scaledOffsetY - startOffsetY) * scaleFactor;
                        canvas.translate(-startOffsetX, -startOffsetY);
                        canvas.scale(startSample, startSample, 0L);
                    } else {
                        this.residualX = 0.0F;
                        this.residualY = 0.0F;
                        canvas.translate(-Float.intBitsToFloat((int) (offset >> 32)), -Float.intBitsToFloat((int) (offset & 4294967295L)));
                    }

                    RenderUtils.render(drawScope, this.density);
                } finally {
                    ColorResolver.restore(canvasCtx, prevSnapshot);
                }
            }
        }
    }
}
