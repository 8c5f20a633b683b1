/*
 * Exposes one shared instance that reads the font weight adjustment from a context's
 * configuration.
 */
package unnamed;

import android.content.Context;

public final class FontWeightProvider {
   public static final FontWeightProvider INSTANCE;

   public final int getFontWeightAdjustment(Context context) {
      // Nothing is cached, so each call reflects the configuration the context's resources hold at
      // that moment.
      return context.getResources().getConfiguration().fontWeightAdjustment;
   }

   static {
      FontWeightProvider provider = new FontWeightProvider();
      INSTANCE = provider;
   }
}
