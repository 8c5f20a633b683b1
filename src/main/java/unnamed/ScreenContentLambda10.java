/*
 * A single Function2 class serves three composable calls, chosen by kind. Each branch forwards the
 * stored target, the two stored ints, the composer and the flag word to a function in another
 * module and returns its result.
 */
package unnamed;

import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleScreensKt;
import io.github.dalbetor.smscode.rule.catalog.OfficialSmsCodeRule;
import io.github.dalbetor.uikit.surface.OverviewCardsKt;
import io.github.dalbetor.uikit.surface.ScrollToTopFabKt;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda10 implements Function2 {
    public final byte kind;
    public final Object target;
    public final int startIndex;
    public final int endIndex;

    public ScreenContentLambda10(Object target, int startIndex, int endIndex, byte kind) {
        this.kind = kind;
        this.target = target;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind 0 expects a String target for the device info card, and kind 1 a LazyListState for
        // the scroll-to-top effect. Any other value expects an OfficialSmsCodeRule for a rule
        // item. A target of the wrong type fails the cast with ClassCastException.
        switch (this.kind) {
            case 0:
                String text = (String) this.target;
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                return OverviewCardsKt.rerenderDeviceInfoCard(text, this.startIndex, this.endIndex, composer, flags);
            case 1:
                LazyListState lazyListState = (LazyListState) this.target;
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                return ScrollToTopFabKt.scrollToTopEffectContent(lazyListState, this.startIndex, this.endIndex, composer2, flags2);
            default:
                OfficialSmsCodeRule officialSmsCodeRule = (OfficialSmsCodeRule) this.target;
                Composer composer3 = (Composer) obj;
                int flags3 = (Integer) obj2;
                return SmsCodeRuleScreensKt.officialRuleItem(officialSmsCodeRule, this.startIndex, this.endIndex, composer3, flags3);
        }
    }
}
