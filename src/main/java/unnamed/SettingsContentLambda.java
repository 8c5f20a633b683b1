/*
 * Deferred composable call whose eleven argument slots are reused by three unrelated targets:
 * clickableComponent, textFieldPreferenceContent and toggleComponent. Each constructor fixes
 * caseId and fills the slots in its own order. invoke reads caseId and casts the slots back to the
 * types that branch needs, so a slot's name describes its contents at most in case 1. The two
 * non-preference branches pass mixBits(iconRes | 1) as their final flag word.
 */
package unnamed;

import io.github.dalbetor.uikit.preference.PreferenceItemsKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsContentLambda implements Function2 {
    public final byte caseId;
    public final Object viewModel;
    public final Function contentFunction;
    /**
     * For cases 0 and 2 this holds an int flag word rather than a resource id, and the low bit is
     * forced on before mixing.
     */
    public final int iconRes;
    public final Object state;
    public final Object title;
    public final Object summary;
    public final Object subtitle;
    public final Object callbackA;
    public final Object callbackB;
    public final Object extra;
    public final boolean enabled;
    public final boolean checked;

    /**
     * Selects case 1; slot contents here match textFieldPreferenceContent's parameter order one
     * for one.
     */
    public SettingsContentLambda(final SettingsStateCell viewModel, final Function1 contentFunction, final TextFieldState2 state, final boolean enabled, final String title, final String summary, final String subtitle, final boolean checked, final int iconRes, final KeyboardOptions callbackA, final PaddingValues callbackB, final String extra) {
        this.caseId = 1;
        this.viewModel = viewModel;
        this.contentFunction = contentFunction;
        this.state = state;
        this.enabled = enabled;
        this.title = title;
        this.summary = summary;
        this.subtitle = subtitle;
        this.checked = checked;
        this.iconRes = iconRes;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.extra = extra;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.caseId) {
            case 0: {
                final Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                // The slots named viewModel, title and extra hold the click callback, the shape
                // and the interaction state. For example, iconRes 6 gives 6 | 1 = 7, which is
                // passed to mixBits.
                ClickableComposables.clickableComponent(this.enabled, (Function0) this.viewModel, (ComposableLambda3) this.contentFunction, (LabelContent) this.state, this.checked, (ComponentShape) this.title, (ComponentColors) this.summary, (ComponentElevation) this.subtitle, (BorderStyle) this.callbackA, (ComponentPadding) this.callbackB, (InteractionState) this.extra, composer, WorkDatabaseUtils.mixBits(this.iconRes | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                // Unlike the other branches, this one passes o2 directly as the int flags and
                // returns whatever the preference function returns.
                return PreferenceItemsKt.textFieldPreferenceContent((SettingsStateCell) this.viewModel, (Function1) this.contentFunction, (TextFieldState2) this.state, this.enabled, (String) this.title, (String) this.summary, (String) this.subtitle, this.checked, this.iconRes, (KeyboardOptions) this.callbackA, (PaddingValues) this.callbackB, (String) this.extra, (Composer) o, (int) o2);
            }
            default: {
                final Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                // Any caseId other than 0 or 1 reaches this branch. Here summary holds the
                // ToggleState, callbackB holds a Function2 and contentFunction holds the trailing
                // content lambda.
                ToggleComposables.toggleComponent((ToggleState) this.summary, this.enabled, (Function0) this.viewModel, (ComponentShape) this.title, (LabelContent) this.state, this.checked, (ToggleColors) this.subtitle, (BorderStyle) this.callbackA, (InteractionState) this.extra, (Function2) this.callbackB, (ComposableLambda3) this.contentFunction, composer, WorkDatabaseUtils.mixBits(this.iconRes | 0x1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Selects case 2; enabled comes second because toggleComponent takes the toggle state first.
     */
    public SettingsContentLambda(final ToggleState summary, final boolean enabled, final Function0 viewModel, final ComponentShape title, final LabelContent state, final boolean checked, final ToggleColors subtitle, final BorderStyle callbackA, final InteractionState extra, final Function2 callbackB, final ComposableLambda3 contentFunction, final int iconRes) {
        this.caseId = 2;
        this.summary = summary;
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.title = title;
        this.state = state;
        this.checked = checked;
        this.subtitle = subtitle;
        this.callbackA = callbackA;
        this.extra = extra;
        this.callbackB = callbackB;
        this.contentFunction = contentFunction;
        this.iconRes = iconRes;
    }

    /**
     * Selects case 0; arguments arrive in clickableComponent's parameter order and are spread
     * across the reused slots.
     */
    public SettingsContentLambda(final boolean enabled, final Function0 viewModel, final ComposableLambda3 contentFunction, final LabelContent state, final boolean checked, final ComponentShape title, final ComponentColors summary, final ComponentElevation subtitle, final BorderStyle callbackA, final ComponentPadding callbackB, final InteractionState extra, final int iconRes) {
        this.caseId = 0;
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.contentFunction = contentFunction;
        this.state = state;
        this.checked = checked;
        this.title = title;
        this.summary = summary;
        this.subtitle = subtitle;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.extra = extra;
        this.iconRes = iconRes;
    }
}
