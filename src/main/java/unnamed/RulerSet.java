/*
 * Bundles four Ruler values, built either from a name or by combining the rulers of several other
 * RulerSets. The array constructor gathers each source's A, B, C and D rulers and wraps them: A
 * and C go in CombinedRulerSource, and B and D go in MergedRulerSource. The string constructor
 * makes four rulers with no source. toString uses kind to print either the nested sets or the
 * name.
 */
package unnamed;

import java.io.Serializable;

import kotlin.collections.ArraysKt;

public final class RulerSet {
    /**
     * Kind is 0 when the set is built from a RulerSet array and 1 when it is built from a String;
     * toString casts source according to this value.
     */
    public final byte kind;
    public final Serializable source;
    public final Ruler rulerA;
    public final Ruler rulerB;
    public final Ruler rulerC;
    public final Ruler rulerD;

    public RulerSet(RulerSet[] rulerSets) {
        this.kind = (byte) 0;
        this.source = rulerSets;
        // Each of the four passes reads one getter from every source set in array order, so each
        // combined ruler keeps the array's order. An empty array gives empty inner arrays.
        Ruler[] rulersA = new Ruler[rulerSets.length];
        for (int i = 0; i < rulerSets.length; i++) {
            rulersA[i] = ((RulerSet[]) this.source)[i].getRulerA();
        }
        this.rulerA = new Ruler(new CombinedRulerSource(rulersA, (byte) 1), (byte) 1);
        Ruler[] rulersB = new Ruler[((RulerSet[]) this.source).length];
        for (int i2 = 0; i2 < ((RulerSet[]) this.source).length; i2++) {
            rulersB[i2] = ((RulerSet[]) this.source)[i2].getRulerB();
        }
        this.rulerB = new Ruler(new MergedRulerSource(rulersB, (byte) 1), (byte) 0);
        Ruler[] rulersC = new Ruler[((RulerSet[]) this.source).length];
        for (int i3 = 0; i3 < ((RulerSet[]) this.source).length; i3++) {
            rulersC[i3] = ((RulerSet[]) this.source)[i3].getRulerC();
        }
        this.rulerC = new Ruler(new CombinedRulerSource(rulersC, (byte) 0), (byte) 1);
        Ruler[] rulersD = new Ruler[((RulerSet[]) this.source).length];
        for (int i4 = 0; i4 < ((RulerSet[]) this.source).length; i4++) {
            rulersD[i4] = ((RulerSet[]) this.source)[i4].getRulerD();
        }
        this.rulerD = new Ruler(new MergedRulerSource(rulersD, (byte) 0), (byte) 0);
    }

    public RulerSet(String str) {
        this.kind = (byte) 1;
        this.source = str;
        this.rulerA = new Ruler(null, (byte) 1);
        this.rulerB = new Ruler(null, (byte) 0);
        this.rulerC = new Ruler(null, (byte) 1);
        this.rulerD = new Ruler(null, (byte) 0);
    }

    public final Ruler getRulerA() {
        return this.rulerA;
    }

    public final Ruler getRulerB() {
        return this.rulerB;
    }

    public final Ruler getRulerC() {
        return this.rulerC;
    }

    public final Ruler getRulerD() {
        return this.rulerD;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return ArraysKt.B((RulerSet[]) this.source, null, "innermostOf(", ")", null, 57);
            default:
                // A null name falls back to Object.toString instead of printing RectRulers with
                // null.
                return this.source != null ? TextBuilders.appendThree("RectRulers(", (String) this.source, ")") : super.toString();
        }
    }
}
