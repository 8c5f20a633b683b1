/*
 * Pairs a message descriptor with parallel index and name arrays, and keeps the names as a set for
 * membership checks.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class SelectionState2 {
    public final MessageDescriptor descriptor;
    public final int[] indices;
    public final String[] names;
    public final Set nameSet;

    public SelectionState2(MessageDescriptor messageDescriptor, int[] indices, String[] names) {
        this.descriptor = messageDescriptor;
        this.indices = indices;
        this.names = names;
        // The arrays must match in length, or construction fails.
        if (!(indices.length == names.length)) {
            CoreServiceHub.throwIllegalState("Check failed.");
            throw null;
        }
        // setOf drops duplicate names, so nameSet can be smaller than names.
        this.nameSet = names.length == 0 ? SetsKt.emptySet() : SetsKt.setOf(names);
    }
}
