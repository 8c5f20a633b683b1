/*
 * Bundles the captured arguments of eight different composable calls into one two-argument
 * function tagged by kind. Each constructor sets the tag and fills the shared slots primary,
 * secondary, extra, stable, enabled and changedFlags. Invoke switches on the tag, casts those
 * slots back to the types that kind stored, and calls the matching renderer. The same role can sit
 * in a different slot from one kind to the next, so a slot's type is known only once the kind is
 * known. The first invoke argument must be a Composer and the second an Integer.
 */
package unnamed;

import io.github.dalbetor.relay.backup.BackupSource;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableLambda implements Function2 {
    // Selects which composable body invoke runs.
    public final byte kind;
    public final boolean stable;
    public final Object primary;
    public final Object secondary;
    public final boolean enabled;
    public final Object extra;
    /**
     * For kinds 0 to 6 this holds a flags value passed on to the renderer, but kind 7 stores its
     * step argument here and passes it as an ordinary argument.
     */
    public final int changedFlags;

    /**
     * Builds kind 1. The onClick argument goes into enabled and the enabled argument into stable,
     * which is the order case 1 reads them back in.
     */
    public ComposableLambda(String name, Function1 onClickLabel, boolean enabled, boolean onClick, Function0 colors, int onLongClick) {
        this.kind = (byte) 1;
        this.primary = name;
        this.secondary = onClickLabel;
        this.stable = enabled;
        this.enabled = onClick;
        this.extra = colors;
        this.changedFlags = onLongClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any tag other than 0 to 6 falls to default, so it is rendered as kind 7 and its casts
        // can fail.
        switch (this.kind) {
            case 0:
                Function1 onDismiss = (Function1) this.secondary;
                Modifier2 onConfirm = (Modifier2) this.primary;
                ScaffoldState dismissText = (ScaffoldState) this.extra;
                ((Integer) p2).intValue();
                Composer composer = (Composer) p1;
                // Sets the low bit before mixing, so a changedFlags of 4 goes into mixBits as 5.
                int i = WorkDatabaseUtils.mixBits(this.changedFlags | 1);
                Disposables.render(this.stable, onDismiss, onConfirm, this.enabled, dismissText, composer, i);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 to 3 pass both invoke arguments through and return the callee's result
                // instead of Unit.
                return io.github.dalbetor.relay.ui.backup.CloudBackupScreenKt.textItemContent((String) this.primary, (Function1) this.secondary, this.stable, this.enabled, (Function0) this.extra, this.changedFlags, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return io.github.dalbetor.relay.ui.backup.CloudBackupScreenKt.backupSourceItemContent((BackupSource) this.primary, this.stable, this.enabled, (Function0) this.extra, (Function1) this.secondary, this.changedFlags, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                // Kind 3 keeps the String in secondary and the Function0 in primary, the reverse
                // of kind 1.
                return io.github.dalbetor.uikit.preference.PreferenceItemsKt.preferenceItemContent((String) this.secondary, this.stable, this.enabled, (Function0) this.primary, (Function3) this.extra, this.changedFlags, (Composer) p1, ((Integer) p2).intValue());
            case 4:
                Function0 onSelect = (Function0) this.secondary;
                Modifier2 text = (Modifier2) this.primary;
                UnsignedLongQuad selected = (UnsignedLongQuad) this.extra;
                ((Integer) p2).intValue();
                Composer composer2 = (Composer) p1;
                int i2 = WorkDatabaseUtils.mixBits(this.changedFlags | 1);
                ContentRenderer.render(this.stable, onSelect, text, this.enabled, selected, composer2, i2);
                return Unit.INSTANCE;
            case 5:
                Function0 onCheckedChange = (Function0) this.secondary;
                Modifier2 text2 = (Modifier2) this.primary;
                RadioButtonColors colors = (RadioButtonColors) this.extra;
                ((Integer) p2).intValue();
                Composer composer3 = (Composer) p1;
                int i3 = WorkDatabaseUtils.mixBits(this.changedFlags | 1);
                // Kind 5 passes colors before enabled, unlike kinds 0, 4 and 6, which pass enabled
                // before the extra object.
                ScreenBodyRenderer.render(this.stable, onCheckedChange, text2, colors, this.enabled, composer3, i3);
                return Unit.INSTANCE;
            case 6:
                Function1 visible = (Function1) this.secondary;
                Modifier2 message = (Modifier2) this.primary;
                NavigationState title = (NavigationState) this.extra;
                ((Integer) p2).intValue();
                Composer composer4 = (Composer) p1;
                int i4 = WorkDatabaseUtils.mixBits(this.changedFlags | 1);
                ScreenContentRenderer.render(this.stable, visible, message, this.enabled, title, composer4, i4);
                return Unit.INSTANCE;
            default:
                Modifier2 title2 = (Modifier2) this.primary;
                AnimationState navigationState = (AnimationState) this.secondary;
                ComposeTarget revealState = (ComposeTarget) this.extra;
                ((Integer) p2).intValue();
                Composer composer5 = (Composer) p1;
                // The flag word is built from the constant 1 alone, because changedFlags is passed
                // as the third render argument.
                int i5 = WorkDatabaseUtils.mixBits(1);
                DecayAnimator.render(title2, navigationState, this.changedFlags, this.stable, revealState, this.enabled, composer5, i5);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds kind 2. The Function1 is stored in secondary and the Function0 in extra, and case 2
     * reorders them for its call.
     */
    public ComposableLambda(BackupSource type, boolean config, boolean isRestoring, Function0 target, Function1 restorePercent, int restoreError) {
        this.kind = (byte) 2;
        this.primary = type;
        this.stable = config;
        this.enabled = isRestoring;
        this.extra = target;
        this.secondary = restorePercent;
        this.changedFlags = restoreError;
    }

    /**
     * Builds kind 7, which is handled by default. Here changedFlags takes the step value.
     */
    public ComposableLambda(Modifier2 modifier, AnimationState value, int step, boolean enabled, ComposeTarget valueRange, boolean steps, int composable) {
        this.kind = (byte) 7;
        this.primary = modifier;
        this.secondary = value;
        this.changedFlags = step;
        this.stable = enabled;
        this.extra = valueRange;
        this.enabled = steps;
    }

    public ComposableLambda(boolean checked, Function0 onCheckedChange, Modifier2 modifier, RadioButtonColors colors, boolean enabled, int i) {
        this.kind = (byte) 5;
        this.stable = checked;
        this.secondary = onCheckedChange;
        this.primary = modifier;
        this.extra = colors;
        this.enabled = enabled;
        this.changedFlags = i;
    }

    public ComposableLambda(String summary, boolean showBackupPercent, boolean enabled, Function0 onClickRestore, Function3 onClickBackup, int composable) {
        this.kind = (byte) 3;
        this.secondary = summary;
        this.stable = showBackupPercent;
        this.enabled = enabled;
        this.primary = onClickRestore;
        this.extra = onClickBackup;
        this.changedFlags = composable;
    }

    /**
     * The caller supplies the kind. This layout puts a Function in secondary, a Modifier2 in
     * primary and an object in extra, the way cases 0, 4 and 6 read them; a mismatched kind makes
     * invoke's casts throw.
     */
    public ComposableLambda(boolean enabled, Function onCheckedChange, Modifier2 colors, boolean onBack, Object title, int i, byte kind) {
        this.kind = kind;
        this.stable = enabled;
        this.secondary = onCheckedChange;
        this.primary = colors;
        this.enabled = onBack;
        this.extra = title;
        this.changedFlags = i;
    }
}
