/*
 * Lets one class stand in for thirty composable restart functions. Each instance stores a screen
 * selector and an int. invoke dispatches on the selector and passes the stored int, the composer
 * and the changed flags to the chosen restart function. The instance keeps no other state, and
 * invoke returns whatever the chosen function returns.
 */
package unnamed;

import io.github.dalbetor.relay.ui.backup.CloudBackupScreenMiuixKt;
import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterScreenScaffoldMiuixKt;
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigDetailScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.appconfig.AppNotifySenderBindingScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.forward.AppForwardFilterScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.forward.ForwardKeepAliveScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.overview.OverviewScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.relayconfig.InterceptScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.relayconfig.RelayConfigScreenMiuixKt;
import io.github.dalbetor.relay.ui.home.settings.AdvancedScreenMiuixKt;
import io.github.dalbetor.relay.ui.record.BlacklistHitListScreenMiuixKt;
import io.github.dalbetor.relay.ui.record.CodeRecordScreenMiuixKt;
import io.github.dalbetor.relay.ui.sender.forms.MatrixConfigFormKt;
import io.github.dalbetor.uikit.preview.AndroidChromePreviewKt;
import io.github.dalbetor.uikit.preview.MagiskMultiPreviewKt;
import io.github.dalbetor.uikit.surface.AppChromeKt;

import kotlin.jvm.functions.Function2;

public final class ScreenInvoker implements Function2 {
   // Selects which screen function this instance forwards to.
   public final byte screenId;
   /**
    * Passed unchanged as the first argument of every restart function.
    */
   public final int memo;

   /**
    * The constructor takes the int before the selector, the reverse of the field order: new
    * ScreenInvoker(5, (byte)3) calls restartTopAppBarPreview(5, composer, changed).
    */
   public ScreenInvoker(int memo, byte screenId) {
      super();
      this.screenId = screenId;
      this.memo = memo;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      byte screenId = this.screenId;
      pd0 composer = (pd0)composerArg;
      // The second argument is unboxed, so a null throws NullPointerException and a non-Integer
      // throws ClassCastException; the first argument must be a pd0.
      int changed = (Integer)changedArg;
      int memo = this.memo;
      switch (screenId) {
         // Selectors 0 to 28 each map to one function. Related functions sit together: 1 to 7, 18
         // to 24 and 25 to 27 each call into a single class.
         case 0:
            return AdvancedScreenMiuixKt.restartAdvancedScreen(memo, composer, changed);
         case 1:
            return AndroidChromePreviewKt.restartStatusBarPreview(memo, composer, changed);
         case 2:
            return AndroidChromePreviewKt.restartNavigationBarPreview(memo, composer, changed);
         case 3:
            return AndroidChromePreviewKt.restartTopAppBarPreview(memo, composer, changed);
         case 4:
            return AndroidChromePreviewKt.restartBottomBarPreview(memo, composer, changed);
         case 5:
            return AndroidChromePreviewKt.restartDialogChromePreview(memo, composer, changed);
         case 6:
            return AndroidChromePreviewKt.restartScaffoldPreview(memo, composer, changed);
         case 7:
            return AndroidChromePreviewKt.restartSheetPreview(memo, composer, changed);
         case 8:
            return AppChromeKt.restartAppChrome(memo, composer, changed);
         case 9:
            return AppConfigDetailScreenMiuixKt.restartAppConfigDetailScreen(memo, composer, changed);
         case 10:
            return AppForwardFilterScreenMiuixKt.restartAppForwardFilterScreen(memo, composer, changed);
         case 11:
            return AppNotifySenderBindingScreenMiuixKt.restartAppNotifySenderBindingScreen(memo, composer, changed);
         case 12:
            return BlacklistHitListScreenMiuixKt.restartBlacklistHitListScreen(memo, composer, changed);
         case 13:
            return CloudBackupScreenMiuixKt.restartCloudBackupScreen(memo, composer, changed);
         case 14:
            return CodeRecordScreenMiuixKt.restartCodeRecordScreen(memo, composer, changed);
         case 15:
            return ForwardFilterScreenScaffoldMiuixKt.restartForwardFilterScreenScaffold(memo, composer, changed);
         case 16:
            return ForwardKeepAliveScreenMiuixKt.restartForwardKeepAliveScreen(memo, composer, changed);
         case 17:
            return InterceptScreenMiuixKt.restartInterceptScreen(memo, composer, changed);
         case 18:
            return MagiskMultiPreviewKt.restartPhonePreview(memo, composer, changed);
         case 19:
            return MagiskMultiPreviewKt.restartTabletPreview(memo, composer, changed);
         case 20:
            return MagiskMultiPreviewKt.restartFoldablePreview(memo, composer, changed);
         case 21:
            return MagiskMultiPreviewKt.restartLandscapePreview(memo, composer, changed);
         case 22:
            return MagiskMultiPreviewKt.restartDarkThemePreview(memo, composer, changed);
         case 23:
            return MagiskMultiPreviewKt.restartLightThemePreview(memo, composer, changed);
         case 24:
            return MagiskMultiPreviewKt.restartFontScalePreview(memo, composer, changed);
         case 25:
            return MatrixConfigFormKt.restartMatrixConfigForm(memo, composer, changed);
         case 26:
            return MatrixConfigFormKt.restartMatrixServerField(memo, composer, changed);
         case 27:
            return MatrixConfigFormKt.restartMatrixRoomField(memo, composer, changed);
         case 28:
            return OverviewScreenMiuixKt.restartOverviewScreen(memo, composer, changed);
         // Selector 29 and every value not listed above, negative bytes included, end up here, so
         // an out-of-range selector still calls restartRelayConfigScreen rather than failing.
         default:
            return RelayConfigScreenMiuixKt.restartRelayConfigScreen(memo, composer, changed);
      }
   }
}
