/*
 * Builds a no-argument function that calls one of two composable helpers with its stored target,
 * padding and extra, chosen by the kind byte: kind 0 calls updateBottomBar and any other kind
 * calls reportBottomPadding. The fields are cast only on invoke, so a kind paired with the wrong
 * argument types fails there with ClassCastException.
 */
package unnamed;

import io.github.dalbetor.uikit.glass.LiquidGlassBottomBarKt;
import io.github.dalbetor.uikit.surface.ContentBottomPaddingReporter;
import io.github.dalbetor.uikit.surface.MainTabScaffoldKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BottomBarContentFactory implements Function0 {

    public final byte kind;
    public final Object target;
    public final float padding;
    public final Object extra;

    /**
     * The constructor takes padding before target, which is not the field order, so callers must
     * pass the float second.
     */
    public BottomBarContentFactory(byte b, float f, Object obj, Object extra) {
        this.kind = b;
        this.target = obj;
        this.padding = f;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LiquidGlassBottomBarKt.updateBottomBar((DelegateValue) this.target, this.padding, (LoadCallback) this.extra);
            default:
                return MainTabScaffoldKt.reportBottomPadding((ContentBottomPaddingReporter) this.target, this.padding, (Function1) this.extra);
        }
    }
}
