/*
 * Implements c and e over one of two holders. With mode 0 the target is an EntryOwner whose table
 * holds the entries; with any other mode the target is an EntryStore used directly. Both methods
 * resolve the composition from the input through IconComposables.requireComposition and look up
 * its entry. c reads that entry's value and e releases it.
 */
package unnamed;

public final class DualModeAdapter extends androidx.compose.runtime.tooling.a {
    /**
     * Value 0 selects the EntryOwner path and any other value selects the EntryStore path, so the
     * target's runtime type must match or the cast throws.
     */
    public final byte mode;
    public final Object target;

    public DualModeAdapter(Object target, byte mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final int c(GroupInput input) {
        byte mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0: {
                EntryOwner self = (EntryOwner) target;
                // The lookup goes through the owner's table, but the value is read through the
                // owner itself.
                return self.entryValue(self.table.findEntry(IconComposables.requireComposition(input)));
            }
            default: {
                EntryStore grid = (EntryStore) target;
                return grid.entryValue(grid.findEntry(IconComposables.requireComposition(input)));
            }
        }
    }

    @Override
    public final GroupResult e(GroupInput input) {
        byte mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0: {
                EntryTable state = ((EntryOwner) target).table;
                state.releaseEntry(state.findEntry(IconComposables.requireComposition(input)));
                // Returns null after releasing, in both modes.
                return null;
            }
            default: {
                EntryStore grid = (EntryStore) target;
                grid.releaseEntry(grid.findEntry(IconComposables.requireComposition(input)));
                return null;
            }
        }
    }
}
