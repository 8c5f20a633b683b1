/*
 * Opens the bundled suffix list file from the application's assets as a SourceStream. It reads the
 * shared PlatformHolder.instance, and only when that is an hg0 does it get a Context and then an
 * AssetManager. If any link in that chain is null, it calls Errors.error with one of two messages
 * and returns null. Otherwise the opened asset stream is wrapped by SourceWrapper.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;

public final class AssetSuffixListSource extends DualLoader {
   public final String suffixListPath = "PublicSuffixDatabase.list";

   @Override
   public final SourceStream openSource() throws IOException {
      PlatformHolder platform = PlatformHolder.instance;
      PlatformHolder current = PlatformHolder.instance;
      hg0 contextPlatform;
      if (current instanceof hg0) {
         contextPlatform = (hg0) current;
      } else {
         contextPlatform = null;
      }

      Context context;
      if (contextPlatform != null) {
         context = contextPlatform.context();
      } else {
         context = null;
      }

      AssetManager assets;
      if (context != null) {
         assets = context.getAssets();
      } else {
         assets = null;
      }

      if (assets == null) {
         // A null Build.FINGERPRINT selects the message aimed at unit tests run without a device
         // environment.
         if (Build.FINGERPRINT == null) {
            Errors.error("Platform applicationContext not initialized. Possibly running Android unit test without Robolectric. Android tests should run with Robolectric and call OkHttp.initialize before test");
            return null;
         }

         Errors.error("Platform applicationContext not initialized. Startup Initializer possibly disabled, call OkHttp.initialize before test.");
         return null;
      }

      // AssetManager.open throws IOException when the asset is absent, and the exception
      // propagates to the caller.
      InputStream stream = assets.open(this.suffixListPath);
      stream.getClass();
      return SourceWrapper.wrap(stream);
   }
}
