/*
 * Returns the holder's lazy value as a navigation graph whatever the variant, reading it through
 * the holder on each call; a value of another type fails the cast with ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyValueFunction implements Function0 {
    public final byte variant;
    public final LazyHolder state;

    public LazyValueFunction(LazyHolder state, byte b) {
        variant = b;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (variant) {
            case 0:
                return (NavigationGraph) state.lazy.getValue();
            case 1:
                return (NavigationGraph) state.lazy.getValue();
            default:
                return (NavigationGraph) state.lazy.getValue();
        }
    }
}
