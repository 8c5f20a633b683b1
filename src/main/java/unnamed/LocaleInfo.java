/*
 * Records the device's current time-zone offset and lowercase language-country tag when
 * initialized, and serves them through getters that check initialization first.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

public final class LocaleInfo extends InitializableBase {
    public long timeZoneOffset;
    public String localeTag;

    public LocaleInfo(Environment2 environment2) {
        super(environment2, 0);
    }

    @Override
    public final boolean isInitializable() {
        final java.util.Locale systemDefault = java.util.Locale.getDefault();
        Calendar calendar = Calendar.getInstance();
        // zone offset plus daylight-saving offset, converted from milliseconds to minutes
        this.timeZoneOffset = (calendar.get(15) + calendar.get(16)) / 60000;
        // Lowercasing with a fixed English locale keeps the default locale's case rules out of the
        // tag. An empty country gives a tag that ends in a hyphen, such as "en-".
        String language = systemDefault.getLanguage().toLowerCase(Locale.ENGLISH);
        String country = systemDefault.getCountry().toLowerCase(Locale.ENGLISH);
        this.localeTag = language + "-" + country;
        return false;
    }

    public final long getTimeZoneOffset() {
        checkInitialized();
        return this.timeZoneOffset;
    }

    public final String getLocaleTag() {
        checkInitialized();
        return this.localeTag;
    }
}
