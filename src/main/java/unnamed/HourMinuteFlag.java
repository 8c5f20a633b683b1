/*
 * Holds a boolean choice between hour and minute, compared and hashed by that flag alone.
 */
package unnamed;

public final class HourMinuteFlag {

    public final boolean minute;

    public HourMinuteFlag(int value) {
        this.minute = value != 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof HourMinuteFlag) {
            return this.minute == ((HourMinuteFlag) obj).minute;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.minute ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Any nonzero constructor value means Minute and zero means Hour, so new HourMinuteFlag(3)
        // prints "Minute".
        boolean isMinute = this.minute;
        if (!isMinute) {
            return "Hour";
        }
        if (isMinute) {
            return "Minute";
        }
        return "";
    }
}
