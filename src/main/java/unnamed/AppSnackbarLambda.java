/*
 * Captures a snackbar host state, modifier, scale, content function and two ints, and replays them
 * into one of two AppSnackbarKt functions when invoked with a Composer and an Integer. The kind
 * byte set at construction chooses which one.
 */
package unnamed;

import io.github.dalbetor.uikit.common.AppSnackbarHostState;
import io.github.dalbetor.uikit.common.AppSnackbarKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppSnackbarLambda implements Function2 {

    public final AppSnackbarHostState state;

    public final Modifier2 modifier;

    public final float scale;

    public final Function3 content;

    public final int top;

    public final int bottom;

    /**
     * A kind of 0 routes to AppSnackbarKt.c, and any other value routes to AppSnackbarKt.a.
     */
    public final byte kind;

    public AppSnackbarLambda(AppSnackbarHostState state, Modifier2 modifier, float f, Function3 function3, int top, int bottom, byte b) {
        this.kind = b;
        this.state = state;
        this.modifier = modifier;
        this.scale = f;
        this.content = function3;
        this.top = top;
        this.bottom = bottom;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // The obj and obj2 arguments are cast to Composer and Integer, so a caller passing
                // other types gets a ClassCastException here. Every captured field goes through
                // unchanged.
                return AppSnackbarKt.c(this.state, this.modifier, this.scale, this.content, this.top, this.bottom, composer, changed);
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                return AppSnackbarKt.a(this.state, this.modifier, this.scale, this.content, this.top, this.bottom, composer2, changed2);
        }
    }
}
