/*
 * Reads the label by casting the inherited message e to ProfileMessage and returning its name.
 */
package unnamed;

public final class LabelAccessor extends oz4 {
    public final String getLabel() {
        return ((ProfileMessage) this.e).getName();
    }

    public LabelAccessor(GeneratedMessageBase message) {
        super(message);
    }
}
