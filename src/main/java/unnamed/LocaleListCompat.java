/*
 * Value wrapper around a platform LocaleList, built from comma-separated language tags or from an
 * existing list. Equality, hashing and text are delegated to the wrapped list.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {

   public static final LocaleListCompat EMPTY = wrap(new LocaleList(new Locale[0]));
   public final PlatformLocaleList wrapped;


   public LocaleListCompat(PlatformLocaleList wrapped) {
      this.wrapped = wrapped;
   }

   public static LocaleListCompat forLanguageTags(String tags) {
      // Null or empty input returns the shared EMPTY instance rather than a new list.
      if(tags != null && !tags.isEmpty()) {
         // Limit -1 keeps trailing empty parts: "en,fr," gives three parts, the last one empty.
         String[] parts = tags.split(",", -1);
         int count = parts.length;
         Locale[] locales = new Locale[count];

         for(int i = 0; i < count; ++i) {
            locales[i] = Locale.forLanguageTag(parts[i]);
         }

         return wrap(new LocaleList(locales));
      } else {
         return EMPTY;
      }
   }

   public static LocaleListCompat wrap(LocaleList list) {
      return new LocaleListCompat(new PlatformLocaleList(list));
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if(other instanceof LocaleListCompat && this.wrapped.equals(((LocaleListCompat)other).wrapped)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Hashes the platform list held inside the wrapper, not the wrapper itself.
      return this.wrapped.localeList.hashCode();
   }

   @Override
   public String toString() {
      return this.wrapped.localeList.toString();
   }
}
