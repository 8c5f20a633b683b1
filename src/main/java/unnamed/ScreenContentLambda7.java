/*
 * A Function2 that defers a composable call: each of the three constructors records its arguments
 * in generic slots and sets kind, and invoke reads the slots back with casts matching that
 * constructor to call DonateDialog for kind 0, OverviewCard for kind 1 or PreferenceItem
 * otherwise. The slot a value lands in differs by constructor, so a change to one constructor's
 * assignments must be mirrored in the matching invoke branch.
 */
package unnamed;

import io.github.dalbetor.uikit.preference.PreferenceItemsKt;
import io.github.dalbetor.uikit.surface.DonateDialogsKt;
import io.github.dalbetor.uikit.surface.OverviewCardsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda7
        implements Function2 {
    public final byte kind;

    /**
     * Kind 1: the six strings fill first to sixth in order, then flag and callback.
     */
    public ScreenContentLambda7(String string, String string2, String string3, String string4, String string5, String string6, boolean bl, Function0 function0, int n, int n2) {
        this.kind = (byte)1;
        this.first = string;
        this.second = string2;
        this.third = string3;
        this.fourth = string4;
        this.fifth = string5;
        this.sixth = string6;
        this.flag = bl;
        this.callback = function0;
        this.changedBits = n;
        this.defaultBits = n2;
    }

    /**
     * Kind 2: the strings go to second and third, the extra Function0 to first, and the three
     * Function2 values to fourth, fifth and sixth.
     */
    public ScreenContentLambda7(String string, String string2, boolean bl, Function0 function0, Function0 function02, Function2 function2, Function2 function22, Function2 function23, int n, int n2) {
        this.kind = (byte)2;
        this.second = string;
        this.third = string2;
        this.flag = bl;
        this.callback = function0;
        this.first = function02;
        this.fourth = function2;
        this.fifth = function22;
        this.sixth = function23;
        this.changedBits = n;
        this.defaultBits = n2;
    }

    /**
     * Kind 0: the first Function0 becomes callback and the other six fill first to sixth; flag
     * comes from the fourth argument.
     */
    public ScreenContentLambda7(Function0 function0, Function0 function02, Function0 function03, boolean bl, Function0 function04, Function0 function05, Function0 function06, Function0 function07, int n, int n2) {
        this.kind = (byte)0;
        this.callback = function0;
        this.first = function02;
        this.second = function03;
        this.flag = bl;
        this.third = function04;
        this.fourth = function05;
        this.fifth = function06;
        this.sixth = function07;
        this.changedBits = n;
        this.defaultBits = n2;
    }


    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    public final Function0 callback;

    public final boolean flag;

    /**
     * changedBits and defaultBits are passed unchanged to the target, just before the composer.
     */
    public final int changedBits;

    public final int defaultBits;

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (kind) {
            case 0: {
                return DonateDialogsKt.DonateDialog(
                        callback,
                        (Function0) first,
                        (Function0) second,
                        flag,
                        (Function0) third,
                        (Function0) fourth,
                        (Function0) fifth,
                        (Function0) sixth,
                        changedBits,
                        defaultBits,
                        (Composer) object,
                        (Integer) object2
                );
            }
            case 1: {
                return OverviewCardsKt.OverviewCard(
                        (String) first,
                        (String) second,
                        (String) third,
                        (String) fourth,
                        (String) fifth,
                        (String) sixth,
                        flag,
                        callback,
                        changedBits,
                        defaultBits,
                        (Composer) object,
                        (Integer) object2
                );
            }
            // Only kind 2 reaches this branch, since the constructors set kind to 0, 1 or 2.
            default: {
                return PreferenceItemsKt.PreferenceItem(
                        (String) second,
                        (String) third,
                        flag,
                        callback,
                        (Function0) first,
                        (Function2) fourth,
                        (Function2) fifth,
                        (Function2) sixth,
                        changedBits,
                        defaultBits,
                        (Composer) object,
                        (Integer) object2
                );
            }
        }
    }
}
