/*
 * Holds the arguments of a screen scaffold call so the call can be passed around as a two-argument
 * function and run later: a title, a back callback, a content function and an int. invoke casts
 * its first argument to pd0 and unboxes its second as an int. It then forwards all six values to
 * the scaffold of one of four screens, each of which has two styles, chosen by classId.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.appconfig.AppConfigDetailScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigDetailScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.settings.SettingsHomeScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.settings.SettingsHomeScreenMiuixKt;
import io.github.dalbetor.relay.ui.rule.RuleConfigScreenMaterialKt;
import io.github.dalbetor.relay.ui.rule.RuleConfigScreenMiuixKt;
import io.github.dalbetor.relay.ui.sender.SenderTypeScreenMaterialKt;
import io.github.dalbetor.relay.ui.sender.SenderTypeScreenMiuixKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda13 implements Function2 {
    /**
     * Selects the target scaffold: 0 and 1 the app config detail screen in its two styles, 2 and 3
     * rule config, 4 and 5 sender type, 6 settings home, and any other byte settings home in its
     * second style.
     */
    public final byte classId;
    public final String title;
    public final Function0 onBack;
    public final Function3 content;
    /**
     * Forwarded unchanged as the fourth argument of every scaffold; this class never reads it.
     */
    public final int selectedTab;

    /**
     * The byte comes last among the parameters but is stored first. Values are kept as given, with
     * no checks, so null callbacks reach the scaffold unchanged.
     */
    public ScreenContentLambda13(String str, Function0 function0, Function3 function3, int i, byte b) {
        this.classId = b;
        this.title = str;
        this.onBack = function0;
        this.content = function3;
        this.selectedTab = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch does the same casts, so a wrong argument type gives a ClassCastException,
        // and a null second argument a NullPointerException, whatever the classId.
        switch (this.classId) {
            case 0:
                pd0 composer = (pd0) obj;
                int intValue = ((Integer) obj2).intValue();
                return AppConfigDetailScreenMaterialKt.screenScaffold(this.title, this.onBack, this.content, this.selectedTab, composer, intValue);
            case 1:
                pd0 composer2 = (pd0) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return AppConfigDetailScreenMiuixKt.screenScaffold(this.title, this.onBack, this.content, this.selectedTab, composer2, intValue2);
            case 2:
                pd0 composer3 = (pd0) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return RuleConfigScreenMaterialKt.screenScaffold(this.title, this.onBack, this.content, this.selectedTab, composer3, intValue3);
            case 3:
                pd0 composer4 = (pd0) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return RuleConfigScreenMiuixKt.screenScaffold(this.title, this.onBack, this.content, this.selectedTab, composer4, intValue4);
            case 4:
                pd0 composer5 = (pd0) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return SenderTypeScreenMaterialKt.screenScaffold(this.title, this.onBack, this.content, this.selectedTab, composer5, intValue5);
            case 5:
                pd0 composer6 = (pd0) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return SenderTypeScreenMiuixKt.screenScaffold(this.title, this.onBack, this.content, this.selectedTab, composer6, intValue6);
            case 6:
                pd0 composer7 = (pd0) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return SettingsHomeScreenMaterialKt.screenScaffold(this.title, this.onBack, this.content, this.selectedTab, composer7, intValue7);
            default:
                pd0 composer8 = (pd0) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return SettingsHomeScreenMiuixKt.screenScaffold(this.title, this.onBack, this.content, this.selectedTab, composer8, intValue8);
        }
    }
}
