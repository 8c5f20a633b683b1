/*
 * Content lambda with three kinds, each first deciding from the Integer change bits whether to run
 * its body through u81.Q, calling T otherwise. Kinds 0 and 1 choose a colour by the enabled and
 * selected flags and resolve it through ColorStates.a with the theme spec. They then draw the
 * content with TextDrawing.c and a text style from TextStyles.a. Kind 2 forwards its captured
 * state to sd5.w.d. The subject, spec and content fields are untyped and cast per kind, so the
 * stored objects must match the kind or invoke throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ComposableContentLambda implements Function2 {
    public final /* synthetic */ byte kind;
    public final /* synthetic */ Object subject;
    public final /* synthetic */ boolean selected;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ Object spec;
    public final /* synthetic */ Object content;

    /**
     * Always sets kind to 2, so these arguments are read only by the default branch, whose casts
     * expect exactly a ChangeHandlerHolder, Filter and LayoutScope.
     */
    public ComposableContentLambda(boolean selected, boolean enabled, ChangeHandlerHolder changeHandlerHolder, Filter filter, LayoutScope layoutScope) {
        this.kind = (byte) 2;
        this.selected = selected;
        this.enabled = enabled;
        this.subject = changeHandlerHolder;
        this.spec = filter;
        this.content = layoutScope;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Cleared only when the low two bits of the change value equal 2; for example, 6 gives 6 &
        // 3 = 2 and so false, while 7 gives 3 and stays true.
        boolean active = true;
        byte kind = this.kind;
        boolean enabled = this.enabled;
        boolean selected = this.selected;
        Object content = this.content;
        Object spec = this.spec;
        Object subject = this.subject;
        switch (kind) {
            case 0: {
                mg2 colors = (mg2) subject;
                ThemeSpec themeSpec = (ThemeSpec) spec;
                Function2 function = (Function2) content;
                pd0 composer = (pd0) p1;
                int intValue = ((Integer) p2).intValue();
                if ((intValue & 3) == 2) {
                    active = false;
                }
                // The lowest bit of the change value is passed to Q together with active.
                int forced = intValue & 1;
                u81 composerImpl = (u81) composer;
                if (composerImpl.Q(forced, active)) {
                    TextStyleSpec textStyle = TextStyles.a(composerImpl, 10);
                    // Disabled takes precedence over selected. enabled false yields colors.g
                    // whatever selected is, while enabled and selected yields colors.b, and
                    // enabled and unselected yields colors.e.
                    long color = !enabled ? colors.g : selected ? colors.b : colors.e;
                    // The State returned by ColorStates.a is read at once, and only its
                    // ColorComponents.a reaches TextDrawing.c as the colour.
                    TextDrawing.c(((ColorComponents) ColorStates.a(color, themeSpec, composerImpl, 0, 12).getValue()).a, textStyle, function, composerImpl, 0);
                } else {
                    composerImpl.T();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ULongTuple7 colors = (ULongTuple7) subject;
                ThemeSpec themeSpec = (ThemeSpec) spec;
                Function2 function = (Function2) content;
                pd0 composer = (pd0) p1;
                int intValue = ((Integer) p2).intValue();
                if ((intValue & 3) == 2) {
                    active = false;
                }
                int forced = intValue & 1;
                u81 composerImpl = (u81) composer;
                if (composerImpl.Q(forced, active)) {
                    TextStyleSpec textStyle = TextStyles.a(composerImpl, 10);
                    // Same precedence as kind 0, using the seventh, second and fifth slots of the
                    // tuple.
                    long color = !enabled ? colors.seventh : selected ? colors.second : colors.fifth;
                    TextDrawing.c(((ColorComponents) ColorStates.a(color, themeSpec, composerImpl, 0, 12).getValue()).a, textStyle, function, composerImpl, 0);
                } else {
                    composerImpl.T();
                }
                return Unit.INSTANCE;
            }
            default: {
                ChangeHandlerHolder changeHandlerHolder = (ChangeHandlerHolder) subject;
                Filter filter = (Filter) spec;
                LayoutScope layoutScope = (LayoutScope) content;
                pd0 composer = (pd0) p1;
                int intValue = ((Integer) p2).intValue();
                if ((intValue & 3) == 2) {
                    active = false;
                }
                int forced = intValue & 1;
                u81 composerImpl = (u81) composer;
                if (composerImpl.Q(forced, active)) {
                    // Passes null in the fourth slot and two zero floats, with the two trailing
                    // ints given as fixed values.
                    sd5.w.d(this.selected, this.enabled, changeHandlerHolder, null, filter, layoutScope, 0.0F, 0.0F, composerImpl, 100663296, 200);
                } else {
                    composerImpl.T();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores the given kind as is; only 0 and 1 suit these arguments, because any other kind
     * reaches the default branch and its Filter and LayoutScope casts.
     */
    public /* synthetic */ ComposableContentLambda(Object subject, boolean selected, boolean enabled, ThemeSpec themeSpec, Function2 content, byte kind) {
        this.kind = kind;
        this.subject = subject;
        this.selected = selected;
        this.enabled = enabled;
        this.spec = themeSpec;
        this.content = content;
    }
}
