/*
 * Measures the child with the incoming constraints, takes the child's c and e as this node's size,
 * and places it through an iq4 holding both the placeable and this modifier.
 */
package unnamed;

public final class ZIndexModifier extends da2 implements lp1 {
    public float zIndex;

    @Override
    public final m62 l(p62 $this$measure, g62 measurable, long constraints) {
        xw2 placeable = measurable.Y(constraints);
        return p62.z0($this$measure, placeable.c, placeable.e, new iq4(placeable, this, (byte) 7));
    }

    public final String toString() {
        return "ZIndexModifier(zIndex=" + this.zIndex + ')';
    }
}
