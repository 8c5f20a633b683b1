/*
 * Callback contract for a numeric state change and for a reset.
 */
package unnamed;

public interface Listener {
    void onStateChanged(int state);
    void onReset();
}
