/*
 * Builds a key-handling modifier from values captured at construction. On each call, a FloatHolder
 * and a uj0 come from the composer's slots and are created only when a slot is empty. They are
 * combined with the captured values into a new KeyEventProcessor, and a function bound to its
 * process method is passed to KeyInputModifiers.withKeyHandler.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KFunction;

public final class KeyEventModifierFactory
implements Function3 {
    public final ClickTask clickTask;
    public final CompositionState compositionState;
    public final SaveCallback saveCallback;
    public final boolean enabled;
    public final boolean consumeKeys;
    public final IndexMapper indexMapper;
    public final KeyLayout keyLayout;
    public final DragEndSource dragEnd;
    public final int flags;

    public KeyEventModifierFactory(ClickTask clickTask, CompositionState compositionState, SaveCallback saveCallback, boolean bl, boolean bl2, IndexMapper indexMapper, KeyLayout keyLayout, DragEndSource dragEndSource, int n) {
        this.clickTask = clickTask;
        this.compositionState = compositionState;
        this.saveCallback = saveCallback;
        this.enabled = bl;
        this.consumeKeys = bl2;
        this.indexMapper = indexMapper;
        this.keyLayout = keyLayout;
        this.dragEnd = dragEndSource;
        this.flags = n;
    }

    public final Object invoke(Object object, Object object2, Object object3) {
        // Only the second argument is read; the first and third are ignored.
        pd0 composer = (pd0)object2;
        u81 composerImpl = (u81)composer;
        composerImpl.Z(851809892);
        Object object4 = composerImpl.N();
        EmptyMarker empty = ComposerEmpty.empty;
        // N returning the empty marker means no FloatHolder is stored yet, so one is created and
        // stored through i0; otherwise the stored one is used again.
        if (object4 == empty) {
            object4 = new FloatHolder();
            composerImpl.i0(object4);
        }
        FloatHolder floatHolder = (FloatHolder)object4;
        Object object5 = composerImpl.N();
        // The uj0 instance uses the same rule as the FloatHolder above.
        if (object5 == empty) {
            object5 = new uj0();
            composerImpl.i0(object5);
        }
        uj0 combiner = (uj0)object5;
        // A new processor is built on every call, even when both stored objects already exist.
        KeyEventProcessor processor = new KeyEventProcessor(this.clickTask, this.compositionState, this.saveCallback, this.enabled, this.consumeKeys, floatHolder, this.indexMapper, this.keyLayout, combiner, this.dragEnd, this.flags);
        boolean changed = composerImpl.i(processor);
        Object object6 = composerImpl.N();
        // The bound function is rebuilt and stored when i reports a change for the new processor
        // or when nothing is stored yet; otherwise the stored function is used.
        if (changed || object6 == empty) {
            // Binds the function to this processor's process method, which takes a KeyEvent and
            // returns a boolean.
            MultiActionFunction function = new MultiActionFunction(1, processor, KeyEventProcessor.class, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0, (byte)24);
            composerImpl.i0(function);
            object6 = function;
        }
        // The stored slot value is cast to KFunction and then to Function1, so the slot must hold
        // a function built above.
        ea2 modifier = KeyInputModifiers.withKeyHandler(ba2.c, (Function1)(KFunction)object6);
        composerImpl.q(false);
        return modifier;
    }
}
