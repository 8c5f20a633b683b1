/*
 * One Function2 class that serves twelve composable callbacks, chosen by kind. Each constructor
 * packs its arguments into arg0 to arg3 and flags, plus actionSpec for the icon button. invoke
 * casts them back and forwards them with the composer from p1. Kinds 0, 4, 5, 7 and the icon
 * button ignore p2 and derive change flags from the stored flags through ChangedFlags.update.
 * Kinds 1, 2, 3, 6, 8, 9 and 10 hand both flags and p2 to the target function.
 */
package unnamed;

import io.github.dalbetor.relay.contract.model.SenderActiveScheduleRule;
import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData;
import io.github.dalbetor.relay.ui.home.MainActivityKt;
import io.github.dalbetor.relay.ui.home.scheduled.ScheduledReminderScreenKt;
import io.github.dalbetor.relay.ui.record.BlacklistHitListScreenKt;
import io.github.dalbetor.relay.ui.sender.forms.SenderActiveScheduleEditorKt;
import io.github.dalbetor.relay.ui.sender.forms.SenderScheduleSection;
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleScreensKt;
import io.github.dalbetor.uikit.preference.ChoiceDialogsKt;

import java.text.SimpleDateFormat;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the branch in invoke; values 0 to 10 have their own case, and every other value runs
     * the icon-button call.
     */
    public final byte kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Change bits captured at construction; depending on kind they are passed through as is or
     * combined with 1 around ChangedFlags.update.
     */
    public final int flags;
    /**
     * Only the IconCacheKey constructor sets this field, and only the icon-button branch reads it;
     * the other constructors leave it unset.
     */
    public ActionSpec actionSpec;

    /**
     * General constructor for kinds whose arguments are already in the order invoke reads them;
     * kind must match the argument types, or the casts in invoke fail.
     */
    public ScreenContentLambda(Object arg0, Object arg1, Object arg2, Object arg3, int flags, byte kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.flags = flags;
    }

    /**
     * Builds kind 11, the icon button, which invoke reaches through its fallback; content goes to
     * arg3 and the ActionSpec to actionSpec.
     */
    public ScreenContentLambda(IconCacheKey arg0, String arg1, Modifier2 arg2, ActionSpec arg3, ComposableLambda3 content, int flags) {
        this.kind = 11;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.actionSpec = arg3;
        this.arg3 = content;
        this.flags = flags;
    }

    /**
     * Kind 4 keeps the lambda in arg3 and moves its three arguments into arg0 to arg2, which
     * invoke passes to call in the same order.
     */
    public ScreenContentLambda(ComposableLambda3 composableLambda3, Object arg1, Object arg2, Object arg3, int flags) {
        this.kind = 4;
        this.arg3 = composableLambda3;
        this.arg0 = arg1;
        this.arg1 = arg2;
        this.arg2 = arg3;
        this.flags = flags;
    }

    /**
     * Kind 2 keeps the modifier in arg2 and the title and options in arg0 and arg1, matching the
     * casts in case 2.
     */
    public ScreenContentLambda(Modifier2 arg0, String arg1, List arg2, Function2 content, int flags) {
        this.kind = 2;
        this.arg2 = arg0;
        this.arg0 = arg1;
        this.arg1 = arg2;
        this.arg3 = content;
        this.flags = flags;
    }

    /**
     * Kind 3 uses kind 2's layout but stores its int argument as flags and the Function1 in arg3.
     */
    public ScreenContentLambda(Modifier2 arg0, String arg1, List arg2, int arg3, Function1 content) {
        this.kind = 3;
        this.arg2 = arg0;
        this.arg0 = arg1;
        this.arg1 = arg2;
        this.flags = arg3;
        this.arg3 = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                ColumnSpec columnSpec = (ColumnSpec) arg0;
                SettingsStateCell state = (SettingsStateCell) arg1;
                Modifier2 modifier2 = (Modifier2) arg2;
                ComposableLambda3 content = (ComposableLambda3) arg3;
                Composer z = (Composer) p1;
                // flags | 1 sets bit 0 before ChangedFlags.update; p2 is not read in this branch.
                SettingsColumns.settingsColumn(columnSpec, state, modifier2, content, z, ChangedFlags.update(flags | 1));
                return Unit.INSTANCE;
            case 1:
                ReadSmsBlacklistHitData readSmsBlacklistHitData = (ReadSmsBlacklistHitData) arg0;
                SimpleDateFormat simpleDateFormat = (SimpleDateFormat) arg1;
                Function0 function01 = (Function0) arg2;
                Function0 function02 = (Function0) arg3;
                Composer t = (Composer) p1;
                int obj = (Integer) p2;
                return BlacklistHitListScreenKt.blacklistHitItem(readSmsBlacklistHitData, simpleDateFormat, function01, function02, flags, t, obj);
            case 2:
                Modifier2 modifier3 = (Modifier2) arg2;
                String title = (String) arg0;
                List options = (List) arg1;
                Function2 content2 = (Function2) arg3;
                Composer t2 = (Composer) p1;
                int i1 = (Integer) p2;
                return ChoiceDialogsKt.recomposePositionDialogSurface(modifier3, title, options, content2, flags, t2, i1);
            case 3:
                Modifier2 modifier = (Modifier2) arg2;
                String title2 = (String) arg0;
                List options2 = (List) arg1;
                Function1 value = (Function1) arg3;
                Composer t3 = (Composer) p1;
                int t4 = (Integer) p2;
                return ChoiceDialogsKt.recomposeSingleChoiceOptionSurface(modifier, title2, options2, flags, value, t3, t4);
            case 4:
                ComposableLambda3 composableLambda3 = (ComposableLambda3) arg3;
                Composer z2 = (Composer) p1;
                // Unlike kinds 0, 5 and 7, bit 0 is ORed in after ChangedFlags.update rather than
                // before; for example, flags 4 gives update(4) | 1.
                int changed4 = ChangedFlags.update(flags) | 1;
                composableLambda3.call(arg0, arg1, arg2, z2, changed4);
                return Unit.INSTANCE;
            case 5:
                Boolean checked = (Boolean) arg0;
                EffectOptions effectOptions = (EffectOptions) arg2;
                Function1 onChange = (Function1) arg3;
                Composer composer5 = (Composer) p1;
                int changed5 = ChangedFlags.update(flags | 1);
                // arg1 is passed through without a cast.
                LifecycleEffects.LifecycleEffect(checked, arg1, effectOptions, onChange, composer5, changed5);
                return Unit.INSTANCE;
            case 6:
                String route = (String) arg0;
                Modifier3 m = (Modifier3) arg1;
                String title3 = (String) arg2;
                Function0 onClick = (Function0) arg3;
                Composer k = (Composer) p1;
                int changed6 = (Integer) p2;
                return MainActivityKt.navigationItem(route, m, title3, onClick, flags, k, changed6);
            case 7:
                ExpandableState expandableState = (ExpandableState) arg0;
                RailEntry railEntry = (RailEntry) arg1;
                String label7 = (String) arg2;
                String detail7 = (String) arg3;
                Composer composer7 = (Composer) p1;
                RailHeader.content(expandableState, railEntry, label7, detail7, composer7, ChangedFlags.update(flags | 1));
                return Unit.INSTANCE;
            case 8:
                String first8 = (String) arg0;
                String second8 = (String) arg1;
                List list8 = (List) arg2;
                Function1 onSelect8 = (Function1) arg3;
                Composer composer8 = (Composer) p1;
                int changed8 = (Integer) p2;
                return ScheduledReminderScreenKt.renderChannelDropdown(first8, second8, list8, onSelect8, flags, composer8, changed8);
            case 9:
                SenderScheduleSection senderScheduleSection = (SenderScheduleSection) arg0;
                SenderActiveScheduleRule senderActiveScheduleRule = (SenderActiveScheduleRule) arg1;
                Function1 function1 = (Function1) arg2;
                Function1 function12 = (Function1) arg3;
                Composer preview = (Composer) p1;
                int preview2 = (Integer) p2;
                return SenderActiveScheduleEditorKt.scheduleRuleRow(senderScheduleSection, senderActiveScheduleRule, function1, function12, flags, preview, preview2);
            case 10:
                Function0 function0 = (Function0) arg0;
                Function0 function03 = (Function0) arg1;
                Function1 function13 = (Function1) arg2;
                Function0 function04 = (Function0) arg3;
                Composer composer10 = (Composer) p1;
                int changed10 = (Integer) p2;
                return SmsCodeRuleScreensKt.ruleListActions(function0, function03, function13, function04, flags, composer10, changed10);
        }
        IconCacheKey contentDescription = (IconCacheKey) arg0;
        String color = (String) arg1;
        Modifier2 imageVector = (Modifier2) arg2;
        ComposableLambda3 focusable = (ComposableLambda3) arg3;
        Composer tint = (Composer) p1;
        // Runs for kind 11 and any other unmatched kind: arg0 to arg3 must hold an IconCacheKey, a
        // String, a Modifier2 and a ComposableLambda3, or the casts throw ClassCastException.
        IconButtons.iconButton(contentDescription, color, imageVector, actionSpec, focusable, tint, ChangedFlags.update(flags | 1));
        return Unit.INSTANCE;
    }

}
