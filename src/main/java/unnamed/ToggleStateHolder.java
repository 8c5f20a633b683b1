/*
 * Immutable holder of a node factory plus enabled and visible flags, all set once by the
 * constructor.
 */
package unnamed;

public final class ToggleStateHolder {
    public final boolean enabled;
    public final ComposeNodeFactory state;
    public final boolean visible;

    public ToggleStateHolder(ComposeNodeFactory composeNodeFactory, boolean enabled, boolean visible) {
        this.state = composeNodeFactory;
        this.enabled = enabled;
        this.visible = visible;
    }
}
