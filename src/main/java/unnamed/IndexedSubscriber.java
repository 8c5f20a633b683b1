package unnamed;

public final class IndexedSubscriber
extends a91
implements i83 {
    /**
     * Adds only the i83 type; all behavior comes from a91.
     */
    public IndexedSubscriber(h83 observer, int n) {
        super(observer, n);
    }
}
