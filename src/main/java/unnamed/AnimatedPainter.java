/*
 * Paints through an rj4 delegate built from the given composition and listener. It hands the
 * delegate the alpha and color filter recorded by a and c. g reports the size held in sizeState.
 * Drawing is flipped horizontally only when mirrored is true and the layout direction is Rtl.
 */
package unnamed;

import kotlin.Unit;

public final class AnimatedPainter extends it2 {
    public zv colorFilter;
    public final au2 sizeState = MutableStateFactory.h(new SizeEquality(0L));
    public final au2 mirrored = MutableStateFactory.h(Boolean.FALSE);
    public final rj4 delegate;
    public final au2 invalidation;
    public float alpha;

    public AnimatedPainter(bb1 composition, ak4 listener) {
        rj4 rj4Var = new rj4(composition, listener);
        // The delegate keeps a v94 that refers back to this painter.
        rj4Var.j = new v94(this, (byte) 3);
        this.delegate = rj4Var;
        Unit unit = Unit.INSTANCE;
        ComponentRenderer policy = ComponentRenderer.x;
        this.invalidation = new au2(unit, policy);
        // Alpha stays at 1.0 (opaque) until a replaces it. Both a and c always return true.
        this.alpha = 1.0f;
    }

    @Override
    public final boolean a(float f) {
        this.alpha = f;
        return true;
    }

    @Override
    public final boolean c(zv colorFilter) {
        this.colorFilter = colorFilter;
        return true;
    }

    @Override
    public final long g() {
        return ((SizeEquality) this.sizeState.getValue()).a;
    }

    @Override
    public final void i(BitmapLayer drawScope) {
        SizeHolder drawContext = drawScope.c;
        zv colorFilter = this.colorFilter;
        rj4 rj4Var = this.delegate;
        // A filter set explicitly through c takes priority over the delegate's own filter, which
        // is read from k.
        if (colorFilter == null) {
            colorFilter = (zv) rj4Var.k.getValue();
        }
        if (!((Boolean) this.mirrored.getValue()).booleanValue() || drawScope.getLayoutDirection() != cp1.Rtl) {
            rj4Var.e(drawScope, this.alpha, colorFilter);
        } else {
            // Mirror horizontally around the center for right-to-left layouts.
            long center = drawContext.Y0();
            ThemeProviderLambda transform = drawContext.e;
            // This value goes back to ColorResolver.w in the finally block, so the transform is
            // restored even if drawing throws.
            long savedSize = transform.B();
            transform.x().f();
            try {
                ((CanvasBridge) transform.e).q(-1.0f, 1.0f, center);
                rj4Var.e(drawScope, this.alpha, colorFilter);
            } finally {
                ColorResolver.w(transform, savedSize);
            }
        }
        // The value is read and then discarded.
        this.invalidation.getValue();
        Unit unit = Unit.INSTANCE;
    }
}
