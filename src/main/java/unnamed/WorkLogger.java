/*
 * Level-filtered wrapper over android.util.Log, with a lazily created shared instance and a helper
 * that builds "WM-" tags. Each log method writes only when the stored level is at or below the Log
 * priority of that call: debug 3, info 4, warn 5, error 6. The class also implements
 * DelayedValueSpec and reuses the same level for its delay values.
 */
package unnamed;

import android.util.Log;

public final class WorkLogger implements DelayedValueSpec {
    public static volatile WorkLogger instance;
    public static final Object lock = new Object();
    /**
     * Cast from int to byte, so values outside -128..127 wrap.
     */
    public final byte level;

    public WorkLogger(int i) {
        this.level = (byte) i;
    }

    public final void warn(String tag, String message) {
        if (this.level <= 5) {
            Log.w(tag, message);
        }
    }

    public final void debug(String tag, String message) {
        if (this.level <= 3) {
            Log.d(tag, message);
        }
    }

    /**
     * The lock is taken on every call. The first caller creates the instance at level 3, which
     * passes debug and all higher priorities.
     */
    public static WorkLogger getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new WorkLogger(3);
            }
        }
        return instance;
    }

    @Override
    public final int getBaseSeconds() {
        return 0;
    }

    @Override
    public final int getLeadSeconds() {
        return this.level;
    }

    @Override
    public final BackoffSpec pick(long nanos, BackoffSpec first, BackoffSpec second, BackoffSpec third) {
        return third;
    }

    @Override
    public final BackoffSpec delayFor(long nanos, BackoffSpec first, BackoffSpec second, BackoffSpec third) {
        // The threshold is level milliseconds in nanoseconds. At level 3 it is 3,000,000, so nanos
        // of 2,000,000 picks first and 3,000,000 picks second.
        return nanos < this.level * 1000000L ? first : second;
    }

    public final void error(String tag, String message) {
        if (this.level <= 6) {
            Log.e(tag, message);
        }
    }

    public final void errorWithThrowable(String tag, String message, Throwable throwable) {
        if (this.level <= 6) {
            Log.e(tag, message, throwable);
        }
    }

    public final void info(String tag, String message) {
        if (this.level <= 4) {
            Log.i(tag, message);
        }
    }

    public final void warnWithException(String tag, String message, Exception exception) {
        if (this.level <= 5) {
            Log.w(tag, message, exception);
        }
    }

    /**
     * Result is "WM-" plus at most the first 20 characters of the name, so it never exceeds the
     * builder's initial capacity of 23. Example: "ProcessUtils" gives "WM-ProcessUtils".
     */
    public static String tagFor(String str) {
        int length = str.length();
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        if (length >= 20) {
            String substring = str.substring(0, 20);
            sb.append(substring);
        } else {
            sb.append(str);
        }
        String sb2 = sb.toString();
        return sb2;
    }
}
