/*
 * Base for l62 implementations whose four int methods a, c, d and e always throw
 * IllegalStateException with the constructor's message; subclasses supply the other members.
 */
package unnamed;

import java.util.List;

public abstract class UnsupportedMeasurePolicy implements l62 {

    public final String message;

    public UnsupportedMeasurePolicy(String message) {
        this.message = message;
    }

    @Override
    public final int a(am1 scope, List list, int i) {
        // A null message makes toString() throw NullPointerException instead.
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int c(am1 scope, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int d(am1 scope, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }

    @Override
    public final int e(am1 scope, List list, int i) {
        throw new IllegalStateException(this.message.toString());
    }
}
