/*
 * A singleton Function1 whose invoke never returns: every call throws the error unexpectedCall
 * builds from its argument.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class UnsupportedFunction implements Function1 {
    public static final UnsupportedFunction INSTANCE = new UnsupportedFunction();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(final Object p1) {
        throw ErrorFactory.unexpectedCall(p1);
    }
}
