/*
 * An indexed item linked to an owning list, with optional float bounds and anchors that all start
 * as null.
 */
package unnamed;

import java.util.ArrayList;

public final class SelectionItem implements Availability {
    public final int index;
    public final ArrayList owner;
    public Float minValue;
    public Float maxValue;
    public Anchor startAnchor;
    public Anchor endAnchor;

    public SelectionItem(ArrayList owner, int index) {
        this.index = index;
        this.owner = owner;
        minValue = null;
        maxValue = null;
        startAnchor = null;
        endAnchor = null;
    }

    @Override
    public final boolean isReady() {
        // The item counts as ready only while the owner list still contains it, and contains scans
        // the list linearly.
        return owner.contains(this);
    }
}
