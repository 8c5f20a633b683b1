/*
 * Contract for scrolling that consumes delta velocity, reports when to stop and runs a fling as a
 * Kotlin suspend call; both scroll directions default to allowed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface ScrollBehavior {
    float consumeDeltaVelocity(float delta);

    boolean shouldStop();

    Object performFling(UserInputMode userInputMode, Function2 block, Continuation continuation);

    default boolean canScrollForward() {
        return true;
    }

    default boolean canScrollBackward() {
        return true;
    }
}
