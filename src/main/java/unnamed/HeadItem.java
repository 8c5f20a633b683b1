/*
 * A ModifierNode subclass whose only added behavior is printing itself as <Head>.
 */
package unnamed;

public final class HeadItem extends ModifierNode {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
