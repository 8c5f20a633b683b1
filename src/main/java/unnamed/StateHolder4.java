package unnamed;

/**
 * Exposes four parts and a readiness flag.
 */
public interface StateHolder4 {
    HolderState getState();

    HolderConfig getConfig();

    HolderSource getSource();

    HolderPolicy getPolicy();

    boolean isReady();
}
