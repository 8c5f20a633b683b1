/*
 * Describes a time-driven value source; isDue reports true once the given time reaches nextTime,
 * inclusive.
 */
package unnamed;

public interface Schedulable {
    ContextKey key();

    Object valueAt(long time);

    default boolean isDue(long time) {
        return time >= nextTime();
    }

    boolean isActive();

    BackoffSpec delayFor(long time);

    Object current();

    long nextTime();
}
