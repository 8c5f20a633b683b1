package unnamed;

import java.util.List;

public final class UndoRedoStack {
    public final vv3 undo;
    public final vv3 redo;
    public final int capacity;

    /**
     * Constructs the undo stack.
     *
     * @param capacity The total capacity for both undo and redo operations.
     * @param undo The initial undo operations.
     * @param redo The initial redo operations
     * @throws IllegalArgumentException If there are more initial undo and redo operations than the given maximum capacity.
     */
    public UndoRedoStack(List undo, List redo, int capacity) {
        this.capacity = capacity;
        if (!(capacity >= 0)) {
            Preconditions.requireArgument("Capacity must be a positive integer");
        }
        if (!(redo.size() + undo.size() <= capacity)) {
            Preconditions.requireArgument("Initial list of undo and redo operations have a size greater than the given capacity.");
        }
        vv3 list = new vv3();
        list.addAll(undo);
        this.undo = list;
        vv3 list2 = new vv3();
        list2.addAll(redo);
        this.redo = list2;
    }
}
