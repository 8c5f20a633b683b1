/*
 * Holds the two themes, two item lists and content pieces of a composable. On invoke it binds the
 * themes and lists to four LocalKeys entries and then runs a body built from the remaining fields.
 * Each call builds a fresh ContentBodyLambda from the stored final fields, so the body sees the
 * same values every time.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ThemedContent implements Function2 {
    public final List itemsA;
    public final List itemsB;
    public final Function2 headerContent;
    public final Function2 footerContent;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final byte modeA;
    public final ComposableLambda3 bodyContent;
    public final byte modeB;
    public final ComposableLambda3 bodyOverlay;
    public final ValueProvider valueProvider;
    public final Function3 contentBuilder;
    public final vv3 themeA;
    public final vv3 themeB;

    public ThemedContent(vv3 themeA, vv3 themeB, List itemsA, List itemsB, Function2 headerContent, Function2 footerContent, Function2 leadingContent, Function2 trailingContent, int modeA, ComposableLambda3 bodyContent, int modeB, ComposableLambda3 bodyOverlay, ValueProvider valueProvider, Function3 contentBuilder) {
        this.themeA = themeA;
        this.themeB = themeB;
        this.itemsA = itemsA;
        this.itemsB = itemsB;
        this.headerContent = headerContent;
        this.footerContent = footerContent;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        // Narrowing to a byte keeps only the low 8 bits; for example, 300 would be stored as 44.
        this.modeA = (byte) modeA;
        this.bodyContent = bodyContent;
        this.modeB = (byte) modeB;
        this.bodyOverlay = bodyOverlay;
        this.valueProvider = valueProvider;
        this.contentBuilder = contentBuilder;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        pd0 composer = (pd0) arg0;
        int flags = (Integer) arg1;
        // The two low bits of flags decide whether the body runs: any value other than 2 in those
        // bits counts as changed, and bit 0 goes separately to Q. For example, flags 6 has low
        // bits equal to 2, so changed is false and forced is 0.
        boolean changed = (flags & 3) != 2;
        int forced = flags & 1;
        u81 composerImpl = (u81) composer;
        if (composerImpl.Q(forced, changed)) {
            // The four providers are listed in the same order as the locals they fill, and the
            // trailing 48 is passed unchanged to lj5.b.
            lj5.b(new r23[]{LocalKeys.LOCAL_A.a(this.themeA), LocalKeys.LOCAL_B.a(this.themeB), LocalKeys.LOCAL_C.a(this.itemsA), LocalKeys.LOCAL_D.a(this.itemsB)},
                    cj5.e(-1647484281, new ContentBodyLambda(this.headerContent, this.footerContent, this.leadingContent, this.trailingContent, this.modeA, this.bodyContent, this.modeB, this.bodyOverlay, this.valueProvider, this.contentBuilder), composerImpl),
                    composerImpl, 48);
        } else {
            // When Q returns false, T is called instead, and nothing is provided or built.
            composerImpl.T();
        }
        return Unit.INSTANCE;
    }
}
