/*
 * Picks a tag for each log event and emits the event at Level.ALL with fixed ignored names and
 * formatter. The tag comes from the event's log-site context value, then the logger's name, and
 * only when both are null from the log site's class name.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class SourceAwareLogger extends AbstractWriter {
    public final FieldWriterRegistry formatter;
    public final Set ignoredNames;

    public SourceAwareLogger(String loggerName) {
        super(loggerName);
        Level level = Level.ALL;
        ignoredNames = LogSupport.IGNORED_NAMES;
        formatter = LogSupport.FORMATTER;
    }

    @Override
    public final void log(LogEvent logData) {
        String siteName;
        Object tagForCurrentLogSite = logData.getContext().get(LogContextKeys.LOG_SITE_KEY);
        if (tagForCurrentLogSite == null) {
            tagForCurrentLogSite = name;
        }
        // A context value that is not a String fails this cast.
        String tag = (String) tagForCurrentLogSite;
        if (tag == null) {
            LogSite logSite = logData.site;
            if (logSite == null) {
                CoreServiceHub.throwIllegalState("cannot request log site information prior to postProcess()");
                return;
            }
            siteName = logSite.getQualifiedName();
            // Strip a nested-class suffix ('$...') that follows the last package separator.
            int indexOf = siteName.indexOf(36, siteName.lastIndexOf('.'));
            if (indexOf >= 0) {
                siteName = siteName.substring(0, indexOf);
            }
        } else {
            siteName = tag;
        }
        Level level = Level.ALL;
        FieldWriterRegistry fieldWriterRegistry = formatter;
        LogSupport.emit(logData, UtilityFactory.truncateTag(siteName), level, ignoredNames, fieldWriterRegistry);
    }
}
