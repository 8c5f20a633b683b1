/*
 * Replays a verification-settings top-bar content call. invoke receives a wr2 box scope, a pd0
 * composer and a boxed int. It forwards them, after the captured dark, scope and content values,
 * to one of two renderers chosen by kind.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.verification.VerificationSettingsScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.verification.VerificationSettingsScreenMiuixKt;
import io.github.dalbetor.uikit.surface.UiKitGlassTopBarScope;

import kotlin.jvm.functions.Function3;

public final class GlassTopBarLambda implements Function3 {
    /**
     * A value of 0 selects VerificationSettingsScreenMaterialKt.renderScreenContent, and any other
     * value selects VerificationSettingsScreenMiuixKt.renderContent.
     */
    public final byte kind;
    /**
     * dark, scope and content are passed unchanged, in this order, ahead of the three call
     * arguments.
     */
    public final boolean dark;
    public final UiKitGlassTopBarScope scope;
    public final Function3 content;

    public GlassTopBarLambda(boolean z, UiKitGlassTopBarScope uiKitGlassTopBarScope, Function3 function3, byte b) {
        this.kind = b;
        this.dark = z;
        this.scope = uiKitGlassTopBarScope;
        this.content = function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // Arguments must arrive as wr2, pd0 and Integer in that order, otherwise the casts
                // throw.
                wr2 boxScope = (wr2) obj;
                pd0 composer = (pd0) obj2;
                int intValue = ((Integer) obj3).intValue();
                return VerificationSettingsScreenMaterialKt.renderScreenContent(this.dark, this.scope, this.content, boxScope, composer, intValue);
            default:
                wr2 boxScope2 = (wr2) obj;
                pd0 composer2 = (pd0) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return VerificationSettingsScreenMiuixKt.renderContent(this.dark, this.scope, this.content, boxScope2, composer2, intValue2);
        }
    }
}
