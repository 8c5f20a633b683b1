/*
 * Computes a next run time from lastEnqueueTime by trying, in order, the override hiddenIG on a
 * first attempt, a capped backoff delay, then interval or period offsets selected by
 * isFirstAttempt and periodCount.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class BackoffUtils
{
    public static long calculateNextRunTime(boolean isBackoffExponential, int runAttemptCount, BackoffPolicy backoffPolicy, long backoffDelayDuration, long lastEnqueueTime, int periodCount, boolean isFirstAttempt, long intervalDuration, long flexDuration, long periodDuration, long hiddenIG)
    {
        if(hiddenIG != Long.MAX_VALUE && isFirstAttempt)
            return periodCount == 0 ? hiddenIG : RangesKt.coerceAtLeast(hiddenIG, lastEnqueueTime + 900000L);

        if(isBackoffExponential)
        {
            // LINEAR multiplies the delay by the attempt count, otherwise scalb doubles it per
            // attempt after the first: delay 10000 at attempt 3 gives 30000 or 40000, and the sum
            // is capped at 18000000.
            long delayDuration = backoffPolicy == BackoffPolicy.LINEAR ? backoffDelayDuration * runAttemptCount : (long)Math.scalb((float)backoffDelayDuration, runAttemptCount - 1);
            return lastEnqueueTime + RangesKt.coerceAtMost(delayDuration, 18000000L);
        }

        if(!isFirstAttempt)
        {
            long startOfData;

            if(lastEnqueueTime == -1L)
                startOfData = Long.MAX_VALUE;
             else
                startOfData = lastEnqueueTime + intervalDuration;

            return startOfData;

        } else {
            long firstRunOffset;

            if(periodCount == 0)
                firstRunOffset = lastEnqueueTime + intervalDuration;
             else
                firstRunOffset = lastEnqueueTime + periodDuration;

            // With periodCount 0 and flex differing from period, the start moves later by period -
            // flex; e.g. period 100 and flex 40 add 60.
            return flexDuration != periodDuration && periodCount == 0 ?
                    periodDuration - flexDuration + firstRunOffset : firstRunOffset;
        }
    }
}
