/*
 * Pairs a key function with an item-content function, exposing the key function through getKey and
 * keeping the content function in a field.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class KeyedItemContent implements KeyedType {
    public final Function4 itemContent;
    public final Function1 keyFunction;

    public KeyedItemContent(Function1 key, Function4 content) {
        this.keyFunction = key;
        this.itemContent = content;
    }

    @Override
    public final Function1 getKey() {
        return this.keyFunction;
    }
}
