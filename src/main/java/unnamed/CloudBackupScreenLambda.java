/*
 * Composable callback that forwards the captured arguments of a cloud backup screen to one of two
 * renderings, picked by a byte tag. Everything is captured once in the constructor. On each invoke
 * those values are passed on unchanged, together with the composer and change flags the call
 * receives.
 */
package unnamed;

import io.github.dalbetor.relay.ui.backup.CloudBackupScreenMaterialKt;
import io.github.dalbetor.relay.ui.backup.CloudBackupScreenMiuixKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CloudBackupScreenLambda implements Function2 {
   public final String $emotion;
   public final byte variant;
   public final Function0 $title;
   public final lu1 options;
   public final Function3 content;
   public final int startMillis;

   public CloudBackupScreenLambda(String emotion, Function0 title, lu1 options, Function3 content, int startMillis, byte variant) {
      this.variant = variant;
      this.$emotion = emotion;
      this.$title = title;
      this.options = options;
      this.content = content;
      this.startMillis = startMillis;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Only tag 0 selects the Material rendering. Any other tag, for example 1 or 7, falls to the
      // Miuix rendering.
      switch (this.variant) {
         case 0:
            return CloudBackupScreenMaterialKt.invokeCloudBackupScreen(this.$emotion, this.$title, this.options, this.content, this.startMillis, (pd0) composer, (Integer) changed);
         default:
            return CloudBackupScreenMiuixKt.screenContent(this.$emotion, this.$title, this.options, this.content, this.startMillis, (pd0) composer, (Integer) changed);
      }
   }
}
