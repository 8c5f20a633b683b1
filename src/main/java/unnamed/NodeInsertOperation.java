/*
 * Carries out a deferred insertion. Fixups recorded against a separate insert table run through
 * that table's own writer, and the finished group at the anchor is then moved into the main slot
 * table. The three inputs come from the path at indices 0 to 2.
 */
package unnamed;

import kotlin.Unit;

public final class NodeInsertOperation extends EditOperation {
    public static final NodeInsertOperation DEFAULT = new NodeInsertOperation(0, 3, 1);

    @Override
    public final void executeEdit(Path2 path, NodeApplier applier, SlotTableWriter writer, RememberTracker tracker, OperationErrorContext errorContext) {
        SlotTableData insertTable = (SlotTableData) path.getObject(1);
        SlotAnchor anchor = (SlotAnchor) path.getObject(0);
        PendingFixups fixups = (PendingFixups) path.getObject(2);
        SlotTableWriter insertWriter = insertTable.openWriter();
        try {
            // Errors raised during the fixups are reported through a context that wraps the main
            // writer, but only when an outer context was given.
            OffsetErrorContext offsetContext = errorContext != null ? new OffsetErrorContext(errorContext, writer, (byte) 6) : null;
            // Pending fixups mean the insert and end calls did not pair up, so the edit fails
            // before applying anything.
            if (!fixups.pendingOperations.isEmpty()) {
                RuntimeChecks.fail("FixupList has pending fixup operations that were not realized. Were there mismatched insertNode() and endNodeInsert() calls?");
            }
            fixups.operations.executeAndFlush(applier, insertWriter, tracker, offsetContext);
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            insertWriter.close(false);
            throw e;
        }
        insertWriter.close(true);
        // The move runs between beginInsert and endInsert on the main writer and takes the group
        // at the anchor's index.
        writer.beginInsert();
        anchor.getClass();
        writer.moveFrom(insertTable, insertTable.anchorIndex(anchor));
        writer.endInsert();
    }

    public NodeInsertOperation(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
