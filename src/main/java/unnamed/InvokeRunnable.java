/*
 * Runnable adapter that calls the wrapped Function0 once per run. Every kind value, 0, 1 or any
 * other, takes the same path, so kind does not change behaviour.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InvokeRunnable
implements Runnable {
    public final Function0 action;
    public final byte kind;

    public InvokeRunnable(Function0 function0, byte by) {
        this.kind = by;
        this.action = function0;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.action.invoke();
                return;
            }
            case 1: {
                this.action.invoke();
                return;
            }
        }
        this.action.invoke();
    }
}
