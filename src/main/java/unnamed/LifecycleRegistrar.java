/*
 * Modifier node that adds itself to registry.a on attach and removes itself on detach, so registry
 * must be set before attachment.
 */
package unnamed;

public final class LifecycleRegistrar extends ModifierNode implements y31 {

    public w31 registry;

    @Override
    public final void onAttach() {
        this.registry.a.b(this);
    }

    @Override
    public final void onDetach() {
        this.registry.a.j(this);
    }
}
