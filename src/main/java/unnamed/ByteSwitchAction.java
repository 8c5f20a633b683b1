/*
 * Wraps an ActionTarget and a byte tag as a no-argument Kotlin function; invoking it runs the
 * target's execute and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ByteSwitchAction implements Function0 {
    public final byte kind;
    public final ActionTarget target;

    public ByteSwitchAction(ActionTarget target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        ActionTarget target = this.target;
        // Both branches call execute, so every kind value runs the target in the same way.
        switch (kind) {
            case 0:
                target.execute();
                return Unit.INSTANCE;
            default:
                target.execute();
                return Unit.INSTANCE;
        }
    }
}
