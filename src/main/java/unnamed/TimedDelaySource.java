/*
 * Default duration equal to the sum of the two second counts times 1,000,000, ignoring all three
 * backoff arguments; for example, 2 and 3 give 5,000,000.
 */
package unnamed;

public interface TimedDelaySource extends DurationSpec {
    @Override
    default long getDurationNanos(BackoffSpec backoffSpec, BackoffSpec backoffSpec2, BackoffSpec backoffSpec3) {
        return (getBaseSeconds() + getLeadSeconds()) * 1000000L;
    }

    int getBaseSeconds();

    int getLeadSeconds();
}
