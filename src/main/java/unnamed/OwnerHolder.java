package unnamed;

/**
 * Holds a {@link p71}.
 */
public final class OwnerHolder implements m72 {
    /**
     * Set once in the constructor and never replaced.
     */
    public final p71 owner;

    public OwnerHolder(p71 owner) {
        this.owner = owner;
    }
}
