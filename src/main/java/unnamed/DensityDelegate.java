/*
 * Implements ImageFactory by forwarding each density, layout-direction and font-scale read to the
 * wrapped delegate. Nothing is cached, so every call returns the delegate's current value.
 */
package unnamed;

public final class DensityDelegate implements ImageFactory {
    public final ImageFactory delegate;

    public DensityDelegate(ImageFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final float getDensity() {
        return this.delegate.getDensity();
    }

    @Override
    public final CoroutineScope2 getLayoutDirection() {
        return this.delegate.getLayoutDirection();
    }

    @Override
    public final float getFontScale() {
        return this.delegate.getFontScale();
    }
}
