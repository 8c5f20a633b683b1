/*
 * An operation whose first-value step reads the object at index 0 of the given Path2 and passes
 * it, cast to HolderProvider, to the remember manager.
 */
package unnamed;

public final class FirstValueCollector extends Operation {
    public static final FirstValueCollector INSTANCE = new FirstValueCollector(0, 1, 1);

    public FirstValueCollector(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override // unnamed.Operation
    public final void applyFirstValue(Path2 path2, NodeApplier applier, SlotWriter slotWriter, RememberManager rememberManager, OperationErrorContext errorContext) {
        rememberManager.remember((HolderProvider) path2.getObject(0));
    }
}
