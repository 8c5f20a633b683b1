/*
 * A composable lambda whose kind selects one of three renderers. Kind 0 calls toggleItem, kind 1
 * calls toggleItemRow, and any other kind calls ModifierHelpers.render and returns Unit. Fields
 * are typed loosely and cast per kind inside invoke, so each constructor must be used with the
 * kinds it expects. The eight-argument constructor always sets kind 2 and fills the Object slots
 * with yh2 and Function0 values. The nine-argument constructor takes strings, an ea2 and a
 * Function1, and its kind comes from the caller.
 */
package unnamed;

import io.github.dalbetor.uikit.preference.PreferenceItemsKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PreferenceItemLambda
        implements Function2 {
    public final byte kind;

    public final Object title;

    public final Object subtitle;

    public final boolean enabled;

    public final boolean checked;

    public final Object config;

    public final Function0 onClick;

    public final Function onValueChange;

    public final int flags;

    /**
     * Stores content in title and Function0 lambdas in subtitle, config and onValueChange. The
     * default branch reads them back with exactly these casts.
     */
    public PreferenceItemLambda(yh2 content, boolean enabled, Function0 onClick, Function0 subtitle, boolean checked, Function0 config, Function0 onValueChange, int flags) {
        kind = 2;
        this.title = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.checked = checked;
        this.config = config;
        this.onValueChange = onValueChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                String title = (String) this.title;
                String subtitle = (String) this.subtitle;
                ea2 config = (ea2) this.config;
                Function1 onValueChange = (Function1) this.onValueChange;
                pd0 composer = (pd0) composerArg;
                // changedArg is unboxed from Integer, so passing null throws NullPointerException
                // before the renderer runs.
                int intValue = (Integer) changedArg;
                return PreferenceItemsKt.toggleItem(
                    title, subtitle, enabled, checked, config,
                    onClick, onValueChange, flags, composer, intValue
                );
            }
            case 1: {
                int i = flags;
                String title = (String) this.title;
                String subtitle = (String) this.subtitle;
                ea2 config = (ea2) this.config;
                Function1 onValueChange = (Function1) this.onValueChange;
                pd0 composer = (pd0) composerArg;
                int intValue = (Integer) changedArg;
                return PreferenceItemsKt.toggleItemRow(
                       title, subtitle, enabled, checked, config,
                       onClick, onValueChange, i, composer, intValue
                );
            }
            default: {
                yh2 content = (yh2) title;
                Function0 subtitle = (Function0) this.subtitle;
                Function0 config = (Function0) this.config;
                Function0 onValueChange = (Function0) this.onValueChange;
                pd0 composer = (pd0) composerArg;
                // Kinds 0 and 1 forward flags and the caller's changed value unchanged. This
                // branch ignores changedArg and passes cr5.d of flags with its lowest bit set, so
                // flags 6 becomes cr5.d(7).
                int changedFlags = cr5.d((this.flags | 1));
                ModifierHelpers.render(
                        content, enabled, onClick, subtitle, checked, config, onValueChange,
                        composer, changedFlags
                );
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Meant for kinds 0 and 1. If 2 or any other value is passed as kind, invoke takes the default
     * branch, casts title to yh2, and throws ClassCastException.
     */
    public PreferenceItemLambda(String title, String subtitle, boolean enabled, boolean checked, ea2 config, Function0 onClick, Function1 onValueChange, int flags, byte kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.checked = checked;
        this.config = config;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.flags = flags;
    }
}
