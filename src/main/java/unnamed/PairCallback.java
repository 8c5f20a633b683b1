/*
 * Callback receiving an old and a new EditorValue plus a changed flag.
 */
package unnamed;

public interface PairCallback {
    void accept(EditorValue oldValue, EditorValue newValue, boolean changed);
}
