/*
 * Single-method callback interface receiving one boolean value per call.
 */
package unnamed;

public interface BooleanCallback {
    void onToggled(boolean value);
}
