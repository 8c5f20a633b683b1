/*
 * Immutable lazy-list entry holding a key function, a type function and a composable content
 * lambda. The KeyedType getters return the stored key and type unchanged, and the content is read
 * directly from its field.
 */
package unnamed;

import io.github.dalbetor.relay.ui.sender.SenderTypeScreenKt$SenderTypeScreen$lambda$0$0$0$0$$inlined$items$default$2;

import kotlin.jvm.functions.Function1;

public final class LazyListItem implements KeyedType {
    public final SenderTypeScreenKt$SenderTypeScreen$lambda$0$0$0$0$$inlined$items$default$2 key;
    public final Function1 type;
    public final ComposableLambda3 content;

    public LazyListItem(SenderTypeScreenKt$SenderTypeScreen$lambda$0$0$0$0$$inlined$items$default$2 key, Function1 type, ComposableLambda3 content) {
        this.key = key;
        this.type = type;
        this.content = content;
    }

    @Override
    public final Function1 getKey() {
        return this.key;
    }

    @Override
    public final Function1 getType() {
        return this.type;
    }
}
