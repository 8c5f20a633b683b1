package unnamed;

/**
 * Declares one Boolean flag spec keyed do_not_log_to_logcat.
 */
public abstract class LogFlags {
   public static final FlagSpec doNotLogToLogcat = new FlagSpec(
      "do_not_log_to_logcat", Boolean.class, false, false
   );
}
