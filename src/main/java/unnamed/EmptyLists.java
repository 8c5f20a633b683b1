/*
 * Holds one shared Kotlin empty list for callers that need an empty List.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class EmptyLists {
    public static final List EMPTY_LIST = CollectionsKt.emptyList();
}
