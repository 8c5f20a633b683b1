/*
 * Turns a pair of no-argument actions into a two-argument composable call. It casts the arguments
 * to a Composer and an int, then passes all four values to one of three screen content functions.
 * The byte fixed at construction picks the target: 0 the blacklist hit list top bar, 1 the donate
 * dialog QR code actions, and any other value the preference action buttons.
 */
package unnamed;

import io.github.dalbetor.relay.ui.common.PreferenceStateItemsKt;
import io.github.dalbetor.relay.ui.record.BlacklistHitListScreenKt;
import io.github.dalbetor.uikit.surface.DonateDialogsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentDispatcher2 implements Function2 {
    public final byte variant;
    public final Function0 firstAction;
    public final Function0 secondAction;

    public ScreenContentDispatcher2(Function0 function0, Function0 function02, byte b2) {
        this.variant = b2;
        this.firstAction = function0;
        this.secondAction = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (this.variant) {
            case 0:
                return BlacklistHitListScreenKt.topBarActions(this.firstAction, this.secondAction, composer, intValue);
            case 1:
                return DonateDialogsKt.qrCodeActionsContent(this.firstAction, this.secondAction, composer, intValue);
            default:
                return PreferenceStateItemsKt.actionButtons(this.firstAction, this.secondAction, composer, intValue);
        }
    }
}
