/*
 * Captures the arguments for one of eleven composable calls and replays them when invoked with a
 * pd0 composer and a boxed int. kind selects the target function. The untyped fields first,
 * callback and extra hold different types per kind, and invoke casts them back. Typed constructors
 * fix the kind for 0, 2, 6, 8, 9 and 10. Other kinds come through the general constructor, whose
 * byte must match what its case expects. Cases 0 to 9 return whatever their target returns.
 */
package unnamed;

import android.graphics.Bitmap;

import io.github.dalbetor.relay.sender.MatrixE2eeAvailability;
import io.github.dalbetor.relay.ui.home.MainScreenKt;
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigScreenKt;
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigViewModel;
import io.github.dalbetor.relay.ui.home.appconfig.AppNotifySenderBindingScreenKt;
import io.github.dalbetor.relay.ui.home.forward.ForwardFilterScreensKt;
import io.github.dalbetor.relay.ui.home.forward.ForwardFilterViewModel;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTaskViewModel;
import io.github.dalbetor.relay.ui.scheduled.ScheduledTasksScreenKt;
import io.github.dalbetor.relay.ui.sender.SenderListScreenKt;
import io.github.dalbetor.relay.ui.sender.SenderViewModel;
import io.github.dalbetor.relay.ui.sender.forms.MatrixConfigFormKt;
import io.github.dalbetor.relay.ui.sender.forms.SenderTestLogHelperKt;
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleScreensKt;
import io.github.dalbetor.smscode.db.entity.AppInfo;
import io.github.dalbetor.smscode.db.entity.SmsCodeRule;
import io.github.dalbetor.uikit.surface.DonateDialogsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenLambda3 implements Function2 {
    /**
     * Values 0 through 9 each pick one screen function. Any other value, including 10, takes the
     * default branch.
     */
    public final byte kind;
    /**
     * first, callback and extra carry a different type in each case. A constructor that stores a
     * mismatched type fails only when invoke casts it, with ClassCastException.
     */
    public final Object first;
    public final Object callback;
    public final Object extra;
    public final int index;
    /**
     * Cases 0 to 9 pass changed through unchanged. The default branch sets its lowest bit before
     * use.
     */
    public final int changed;

    /**
     * Kind 0 takes an AppInfo, an index, a Bitmap stored in extra, a Function0 callback and the
     * changed flags, all for AppConfigScreenKt.h.
     */
    public ComposeScreenLambda3(AppInfo appInfo, int i, Bitmap bitmap, Function0 function0, int i2) {
        this.kind = 0;
        this.first = appInfo;
        this.index = i;
        this.extra = bitmap;
        this.callback = function0;
        this.changed = i2;
    }

    /**
     * Kind 10 goes to the default branch. The Modifier2 is stored in extra and the bc4 in
     * callback, which matches the casts made there.
     */
    public ComposeScreenLambda3(vc4 vc4Var, Modifier2 modifier2, bc4 bc4Var, int i, int i2) {
        this.kind = (byte) 10;
        this.first = vc4Var;
        this.extra = modifier2;
        this.callback = bc4Var;
        this.index = i;
        this.changed = i2;
    }

    /**
     * General form for one object, a Function0 and another object. b must agree with the casts in
     * its case; for example, kind 3 needs a String in first and a ForwardFilterViewModel in extra.
     */
    public ComposeScreenLambda3(Object obj, Function0 function0, Object obj2, int i, int i2, byte b) {
        this.kind = b;
        this.first = obj;
        this.callback = function0;
        this.extra = obj2;
        this.index = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Argument order varies by target. Here index follows the AppInfo and comes before the
            // Bitmap.
            case 0:
                pd0 composer = (pd0) obj;
                int intValue = ((Integer) obj2).intValue();
                return AppConfigScreenKt.h((AppInfo) this.first, this.index, (Bitmap) this.extra, (Function0) this.callback, this.changed, composer, intValue);
            case 1:
                pd0 composer2 = (pd0) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return AppNotifySenderBindingScreenKt.c((String) this.first, (Function0) this.callback, (AppConfigViewModel) this.extra, this.index, this.changed, composer2, intValue2);
            case 2:
                pd0 composer3 = (pd0) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // Case 2 passes index first, ahead of the String.
                return DonateDialogsKt.a(this.index, (String) this.first, (Function0) this.callback, (Function0) this.extra, this.changed, composer3, intValue3);
            case 3:
                pd0 composer4 = (pd0) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return ForwardFilterScreensKt.s((String) this.first, (Function0) this.callback, (ForwardFilterViewModel) this.extra, this.index, this.changed, composer4, intValue4);
            case 4:
                pd0 composer5 = (pd0) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return MainScreenKt.N(this.first, (Function0) this.callback, (Function1) this.extra, this.index, this.changed, composer5, intValue5);
            case 5:
                pd0 composer6 = (pd0) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return MatrixConfigFormKt.k0((MatrixE2eeAvailability) this.first, (Function0) this.callback, (Function0) this.extra, this.index, this.changed, composer6, intValue6);
            case 6:
                pd0 composer7 = (pd0) obj;
                int intValue7 = ((Integer) obj2).intValue();
                // Case 6 passes callback before first, and first holds a Function1 here rather
                // than a payload object.
                return ScheduledTasksScreenKt.scheduledTasksScreenUpdate((Function0) this.callback, (Function1) this.first, (ScheduledTaskViewModel) this.extra, this.index, this.changed, composer7, intValue7);
            case 7:
                pd0 composer8 = (pd0) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return SenderListScreenKt.z((SenderViewModel) this.first, (Function0) this.callback, (Function1) this.extra, this.index, this.changed, composer8, intValue8);
            case 8:
                pd0 composer9 = (pd0) obj;
                int intValue9 = ((Integer) obj2).intValue();
                // Case 8 places index before the callback.
                return SenderTestLogHelperKt.c((String) this.first, (SenderViewModel) this.extra, this.index, (Function0) this.callback, this.changed, composer9, intValue9);
            case 9:
                pd0 composer10 = (pd0) obj;
                int intValue10 = ((Integer) obj2).intValue();
                return SmsCodeRuleScreensKt.H((SmsCodeRule) this.first, this.index, (Function0) this.callback, (Function0) this.extra, this.changed, composer10, intValue10);
            default:
                vc4 vc4Var = (vc4) this.first;
                Modifier2 modifier2 = (Modifier2) this.extra;
                bc4 bc4Var = (bc4) this.callback;
                pd0 composer11 = (pd0) obj;
                ((Integer) obj2).intValue();
                // changed | 1 forces the lowest bit on before mixing. For example, changed = 4
                // hands 5 to mixBits.
                DecayAnimator.k(vc4Var, modifier2, bc4Var, this.index, composer11, WorkDatabaseUtils.mixBits(this.changed | 1));
                // Unlike cases 0 to 9, this branch always returns Unit.
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 2 takes an int index, a String and two Function0 callbacks, for DonateDialogsKt.a.
     */
    public ComposeScreenLambda3(int i, String str, Function0 function0, Function0 function02, int i2) {
        this.kind = (byte) 2;
        this.index = i;
        this.first = str;
        this.callback = function0;
        this.extra = function02;
        this.changed = i2;
    }

    /**
     * Kind 9 takes an SmsCodeRule, an index and two callbacks, for SmsCodeRuleScreensKt.H.
     */
    public ComposeScreenLambda3(SmsCodeRule smsCodeRule, int i, Function0 function0, Function0 function02, int i2) {
        this.kind = (byte) 9;
        this.first = smsCodeRule;
        this.index = i;
        this.callback = function0;
        this.extra = function02;
        this.changed = i2;
    }

    /**
     * Kind 8 stores the String in first and the SenderViewModel in extra.
     */
    public ComposeScreenLambda3(String str, SenderViewModel senderViewModel, int i, Function0 function0, int i2) {
        this.kind = (byte) 8;
        this.first = str;
        this.extra = senderViewModel;
        this.index = i;
        this.callback = function0;
        this.changed = i2;
    }

    /**
     * Kind 6 stores the Function1 in first and the Function0 in callback.
     */
    public ComposeScreenLambda3(Function0 function0, Function1 function1, ScheduledTaskViewModel scheduledTaskViewModel, int i, int i2) {
        this.kind = (byte) 6;
        this.callback = function0;
        this.first = function1;
        this.extra = scheduledTaskViewModel;
        this.index = i;
        this.changed = i2;
    }
}
