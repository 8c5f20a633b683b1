/*
 * Random-access List contract that adds subListAt, which returns another list of the same kind.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface ReadOnlyIndexedList extends List, RandomAccess {
    ReadOnlyIndexedList subListAt(int i);
}
