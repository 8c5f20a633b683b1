/*
 * Builds an immutable list with one tb2 per character of the input, each made with the floats 0
 * and 1, followed by the shared ALPHA entry.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AlphaListFactory {
    public static final tb2 ALPHA = new tb2("alpha", 0.0f, 1.0f);

    public static final List toAlphaList(String str) {
        List list = CollectionsKt.createListBuilder();
        for (int i = 0; i < str.length(); i++) {
            list.add(new tb2(String.valueOf(str.charAt(i)), 0.0f, 1.0f));
        }
        // ALPHA is always added last, so "ab" gives three entries: "a", "b", ALPHA. An empty
        // string gives only ALPHA.
        list.add(ALPHA);
        return CollectionsKt.build(list);
    }
}
