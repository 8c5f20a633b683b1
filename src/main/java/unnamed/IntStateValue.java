/*
 * Maps generic value access onto an int cell, which the implementer must also be.
 */
package unnamed;

public interface IntStateValue extends SettingsStateCell, OverlayState {
    @Override
    default Object getValue() {
        return ((SnapshotIntCell) this).getIntValue();
    }

    @Override
    default void setValue(Object obj) {
        // Any Number is accepted and narrowed by intValue, so a Double of 2.7 is stored as 2.
        int intValue = ((Number) obj).intValue();
        SnapshotIntCell stateCellInt = (SnapshotIntCell) this;
        stateCellInt.setIntValue(intValue);
    }
}
