/*
 * Graph element built from a list whose string form is always the literal "Edge".
 */
package unnamed;

import java.util.List;

public final class EdgeList extends GraphElement {
    public EdgeList(List list) {
        super(list);
    }

    @Override
    public final String toString() {
        return "Edge";
    }
}
