/*
 * Returns a value derived from a captured list, chosen by kind. Kind 0 gives the third element as
 * an Integer, and kind 1 gives the list itself. Kind 2 gives MainScreenKt.P of the list, kind 3
 * SerializersCacheKt.d, and any other kind SerializersCacheKt.b.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.MainScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.SerializersCacheKt;

public final class ListSelectorLambda implements Function0 {
    public final byte kind;
    public final List items;

    public ListSelectorLambda(List list, byte b) {
        this.kind = b;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        List list = this.items;
        switch (b) {
            case 0:
                // Needs at least three elements. A null third element fails in getClass(), and a
                // non-Integer one fails at the cast.
                Object obj = list.get(2);
                obj.getClass();
                return (Integer) obj;
            case 1:
                // Kind 1 returns the captured list unchanged.
                return list;
            case 2:
                return MainScreenKt.P(list);
            case 3:
                return SerializersCacheKt.d(list);
            default:
                return SerializersCacheKt.b(list);
        }
    }
}
