/*
 * Bundles a top-bar scope, a flag, a text and an action for eighteen screen top bars, and routes
 * to one of them when invoked as a two-argument function. Each screen has a Material and a Miuix
 * variant. Kinds 0 to 16 alternate, with even kinds calling the Material function and odd kinds
 * the Miuix one, paired screen by screen from app config detail through verification settings.
 * invoke casts its first argument to Composer and unboxes the second as an int, then passes the
 * four captured values followed by those two.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.appconfig.AppConfigDetailScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigDetailScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.forward.ForwardKeepAliveScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.forward.ForwardKeepAliveScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.relayconfig.RelayConfigScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.relayconfig.RelayConfigScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.relayconfig.RemoteAgentScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.relayconfig.RemoteAgentScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.scheduled.ScheduledReminderScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.scheduled.ScheduledReminderScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.settings.SettingsHomeScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.settings.SettingsHomeScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.verification.VerificationSettingsScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.verification.VerificationSettingsScreenMiuixKt;
import io.github.dalbetor.relay.ui.rule.RuleConfigScreenMaterialKt;
import io.github.dalbetor.relay.ui.rule.RuleConfigScreenMiuixKt;
import io.github.dalbetor.relay.ui.sender.SenderTypeScreenMaterialKt;
import io.github.dalbetor.relay.ui.sender.SenderTypeScreenMiuixKt;
import io.github.dalbetor.uikit.surface.UiKitGlassTopBarScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda12 implements Function2 {
    public final byte kind;
    /**
     * Receiver scope handed unchanged to whichever top-bar function is selected.
     */
    public final UiKitGlassTopBarScope scope;
    public final boolean flag;
    public final String text;
    public final Function0 action;

    /**
     * Caller-chosen kind byte: pass an even value from 0 to 16 for a Material top bar, or the next
     * odd value for its Miuix pair.
     */
    public ScreenContentLambda12(UiKitGlassTopBarScope uiKitGlassTopBarScope, boolean flag, String text, Function0 action, byte b) {
        this.kind = b;
        this.scope = uiKitGlassTopBarScope;
        this.flag = flag;
        this.text = text;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only kind selects the target. Every branch passes the same four fields in the same
        // order, so changing field values never changes which screen renders.
        switch (this.kind) {
            // Kinds 0 and 1 give the app config detail top bar, Material then Miuix.
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                return AppConfigDetailScreenMaterialKt.topBarContent(this.scope, this.flag, this.text, this.action, composer, iIntValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                return AppConfigDetailScreenMiuixKt.topBarContent(this.scope, this.flag, this.text, this.action, composer2, iIntValue2);
            // Kinds 2 and 3 give the forward keep-alive top bar, Material then Miuix.
            case 2:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                return ForwardKeepAliveScreenMaterialKt.topBarContent(this.scope, this.flag, this.text, this.action, composer3, iIntValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Integer) obj2).intValue();
                return ForwardKeepAliveScreenMiuixKt.topBarContent(this.scope, this.flag, this.text, this.action, composer4, iIntValue4);
            // Kinds 4 and 5 give the relay config top bar, Material then Miuix.
            case 4:
                Composer composer5 = (Composer) obj;
                int iIntValue5 = ((Integer) obj2).intValue();
                return RelayConfigScreenMaterialKt.topBarContent(this.scope, this.flag, this.text, this.action, composer5, iIntValue5);
            case 5:
                Composer composer6 = (Composer) obj;
                int iIntValue6 = ((Integer) obj2).intValue();
                return RelayConfigScreenMiuixKt.topBarContent(this.scope, this.flag, this.text, this.action, composer6, iIntValue6);
            // Kinds 6 and 7 give the remote agent top bar, Material then Miuix.
            case 6:
                Composer composer7 = (Composer) obj;
                int iIntValue7 = ((Integer) obj2).intValue();
                return RemoteAgentScreenMaterialKt.topBarContent(this.scope, this.flag, this.text, this.action, composer7, iIntValue7);
            case 7:
                Composer composer8 = (Composer) obj;
                int iIntValue8 = ((Integer) obj2).intValue();
                return RemoteAgentScreenMiuixKt.topBarContent(this.scope, this.flag, this.text, this.action, composer8, iIntValue8);
            // Kinds 8 and 9 give the rule config top bar, Material then Miuix.
            case 8:
                Composer composer9 = (Composer) obj;
                int iIntValue9 = ((Integer) obj2).intValue();
                return RuleConfigScreenMaterialKt.topBarContent(this.scope, this.flag, this.text, this.action, composer9, iIntValue9);
            case 9:
                Composer composer10 = (Composer) obj;
                int iIntValue10 = ((Integer) obj2).intValue();
                return RuleConfigScreenMiuixKt.topBarContent(this.scope, this.flag, this.text, this.action, composer10, iIntValue10);
            // Kinds 10 and 11 give the scheduled reminder top bar, Material then Miuix.
            case 10:
                Composer composer11 = (Composer) obj;
                int iIntValue11 = ((Integer) obj2).intValue();
                return ScheduledReminderScreenMaterialKt.topBarContent(this.scope, this.flag, this.text, this.action, composer11, iIntValue11);
            case 11:
                Composer composer12 = (Composer) obj;
                int iIntValue12 = ((Integer) obj2).intValue();
                return ScheduledReminderScreenMiuixKt.topBarContent(this.scope, this.flag, this.text, this.action, composer12, iIntValue12);
            // Kinds 12 and 13 give the sender type top bar, Material then Miuix.
            case 12:
                Composer composer13 = (Composer) obj;
                int iIntValue13 = ((Integer) obj2).intValue();
                return SenderTypeScreenMaterialKt.topBarContent(this.scope, this.flag, this.text, this.action, composer13, iIntValue13);
            case 13:
                Composer composer14 = (Composer) obj;
                int iIntValue14 = ((Integer) obj2).intValue();
                return SenderTypeScreenMiuixKt.topBarContent(this.scope, this.flag, this.text, this.action, composer14, iIntValue14);
            // Kinds 14 and 15 give the settings home top bar, Material then Miuix.
            case 14:
                Composer composer15 = (Composer) obj;
                int iIntValue15 = ((Integer) obj2).intValue();
                return SettingsHomeScreenMaterialKt.topBarContent(this.scope, this.flag, this.text, this.action, composer15, iIntValue15);
            case 15:
                Composer composer16 = (Composer) obj;
                int iIntValue16 = ((Integer) obj2).intValue();
                return SettingsHomeScreenMiuixKt.topBarContent(this.scope, this.flag, this.text, this.action, composer16, iIntValue16);
            // Kind 16 is the Material verification settings top bar; its Miuix pair has no case of
            // its own and is reached through default.
            case 16:
                Composer composer17 = (Composer) obj;
                int iIntValue17 = ((Integer) obj2).intValue();
                return VerificationSettingsScreenMaterialKt.topBarContent(this.scope, this.flag, this.text, this.action, composer17, iIntValue17);
            // Default catches 17 and every other unmatched value, including negatives. An
            // out-of-range kind therefore renders the Miuix verification top bar instead of
            // throwing.
            default:
                Composer composer18 = (Composer) obj;
                int iIntValue18 = ((Integer) obj2).intValue();
                return VerificationSettingsScreenMiuixKt.topBarContent(this.scope, this.flag, this.text, this.action, composer18, iIntValue18);
        }
    }

    /**
     * Same fields as the other constructor, but with the action before the text in the parameter
     * list. Both constructors let the caller choose the kind, so one class serves every screen.
     */
    public ScreenContentLambda12(UiKitGlassTopBarScope uiKitGlassTopBarScope, boolean flag, Function0 action, String text, byte b) {
        this.kind = b;
        this.scope = uiKitGlassTopBarScope;
        this.flag = flag;
        this.action = action;
        this.text = text;
    }
}
