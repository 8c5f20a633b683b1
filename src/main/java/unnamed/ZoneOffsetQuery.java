/*
 * Extracts a ZoneOffset from any temporal through ZoneOffset.from, which throws DateTimeException
 * when no offset can be obtained.
 */
package unnamed;

import java.time.ZoneOffset;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class ZoneOffsetQuery implements TemporalQuery<ZoneOffset> {
    @Override
    public final ZoneOffset queryFrom(TemporalAccessor temporal) {
        return ZoneOffset.from(temporal);
    }
}
