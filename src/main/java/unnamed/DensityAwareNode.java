/*
 * Lets a node react to density and layout-direction changes, with both hooks doing nothing by
 * default.
 */
package unnamed;

public interface DensityAwareNode {
    default void onDensityChange() {
    }

    default void onLayoutDirectionChange() {
    }

    ModifierNode getNode();
}
