/*
 * Abstract base that holds one two-argument action, fixed at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public abstract class OperationHolder {
    public final Function2 action;

    public OperationHolder(Function2 action) {
        this.action = action;
    }
}
