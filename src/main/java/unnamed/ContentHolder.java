/*
 * Modifier node that keeps a MultiplexFunction and, as a TraverseKey, returns c44.a from
 * getResult.
 */
package unnamed;

public final class ContentHolder extends ModifierNode implements TraverseKey {

    public MultiplexFunction state;

    @Override
    public final Object getResult() {
        return c44.a;
    }
}
