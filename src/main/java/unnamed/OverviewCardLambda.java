/*
 * Acts as a Function3 content block with two modes, chosen by constructor. Kind 0 holds seven
 * strings, a compact flag and a click callback, and forwards them with the received i90 scope,
 * composer and changed int to buildAppInfoCardContent. Kind 1 reuses the same fields for a p5
 * state, a bc4, an m31 and four w31 values. It derives three flags from the state and draws a tc4
 * surface sized 256, whose content is an ao3 built from those values.
 */
package unnamed;

import io.github.dalbetor.uikit.surface.OverviewCardsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class OverviewCardLambda implements Function3 {
    public OverviewCardLambda(String title, String subtitle, String label, String caption, String detail, boolean compact, Function0 onClick,
            String summary) {
        this.kind = (byte) 0;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.caption = caption;
        this.detail = detail;
        this.compact = compact;
        this.onClick = onClick;
        this.summary = summary;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        pd0 composer;
        switch (this.kind) {
            case 0:
                i90 sectionScope = (i90) obj;
                pd0 composer2 = (pd0) obj2;
                int changed = ((Integer) obj3).intValue();
                return OverviewCardsKt.buildAppInfoCardContent((String) this.title, (String) this.subtitle, (String) this.label, (String) this.caption,
                        (String) this.detail, this.compact, (Function0) this.onClick, (String) this.summary, sectionScope, composer2,
                        changed);
            default:
                // In kind 1, title holds the p5 state, subtitle holds the bc4, detail holds the
                // m31, and label, caption, summary and onClick hold the w31 values in the order
                // ao3 takes them.
                p5 state = (p5) this.title;
                lk1 lk1Var = (lk1) obj;
                composer = (pd0) obj2;
                ((Integer) obj3).intValue();
                // The lk1 argument matches only if it is the same object as tc4.a when state.c.i()
                // is 1, or as tc4.b otherwise. enabledAtZero needs both j() to be true and i() to
                // equal 0.
                zc2 expected = state.c.i() == 1 ? tc4.a : tc4.b;
                vc4 values = state.c;
                boolean matches = lk1Var == expected;
                boolean modeIsOne = values.i() == 1;
                boolean enabledAtZero = values.j() && values.i() == 0;
                ea2 sized = cr3.j(ba2.c, 256.0F);
                u81 composerImpl = (u81) composer;
                // The semantics lambda is created only when N returns the od0.a marker, and is
                // reused after that.
                Object remembered = composerImpl.N();
                if (remembered == od0.a) {
                    remembered = new SizedSemanticsLambda((byte) 26);
                    composerImpl.i0(remembered);
                }
                tc4.a(sm3.c(sized, false, (Function1) remembered), 0.39453125F,
                        cj5.e(-99063847, new ao3((bc4) this.subtitle, lk1Var, enabledAtZero, state, modeIsOne, (w31) this.label,
                                (w31) this.caption, this.compact, (m31) this.detail, matches, (w31) this.summary,
                                (w31) this.onClick), composerImpl), composerImpl, 384);
                return Unit.INSTANCE;
        }
    }

    public OverviewCardLambda(p5 animationState, bc4 bc, w31 w1, w31 w2, boolean flag, m31 target, w31 w3, w31 w4) {
        this.kind = (byte) 1;
        this.title = animationState;
        this.subtitle = bc;
        this.label = w1;
        this.caption = w2;
        this.compact = flag;
        this.detail = target;
        this.summary = w3;
        this.onClick = w4;
    }

    public final byte kind;
    public final Object title;
    public final Object subtitle;
    public final Object label;
    public final Object caption;
    public final Object detail;
    public final Object summary;
    public final Object onClick;
    public final boolean compact;
}
