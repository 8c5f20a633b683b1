/*
 * Packs many small one-argument functions into one class, and the constructor's byte picks which
 * one invoke runs. invoke casts its argument to the type the chosen case expects. It then either
 * forwards the value to a static helper in the diagnostic, sender-form or plugin classes, or
 * returns a fixed value such as Unit, TRUE, 50.0 or a zero PackedOffset. Passing the wrong
 * argument type for the selected case fails with ClassCastException.
 */
package unnamed;

import io.github.dalbetor.relay.sender.SenderSettingDraft;
import io.github.dalbetor.relay.sender.plugin.E2eePluginLoader;
import io.github.dalbetor.relay.ui.sender.forms.DingtalkConfigFormKt;
import io.github.dalbetor.relay.ui.sender.forms.EmailConfigFormKt;
import io.github.dalbetor.xposed.diagnostics.DiagnosticArchive;
import io.github.dalbetor.xposed.diagnostics.DiagnosticShell;
import io.github.dalbetor.xposed.diagnostics.DiagnosticTextSanitizer;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Each instance runs the lambda body chosen by its switch index.
public final class FunctionDispatcher implements Function1 {
   /**
    * Fixed at construction; bytes 0 to 28 select their own case, and any other value falls to the
    * default.
    */
   public final byte $switch_field;

   @Override
   public final Object invoke(Object arg) {
      switch(this.$switch_field) {
      case 0: {
         // The cast still runs, so a non-UnitHolder argument throws before Unit is returned; cases
         // 16, 19, 20, 21 and 28 behave the same way.
         UnitHolder holder = (UnitHolder)arg;
         return Unit.INSTANCE;
      }
      case 1:
         return DiagnosticArchive.ignoreDirectoryWarning((String)arg);
      case 2:
         return DiagnosticArchive.ignoreClearWarning((String)arg);
      case 3:
         return DiagnosticArchive.ignoreShareInfo((String)arg);
      case 4:
         return DiagnosticArchive.ignoreShareWarning((String)arg);
      case 5:
         return DiagnosticArchive.ignoreBundleInfo((String)arg);
      case 6:
         return DiagnosticArchive.ignoreBundleWarning((String)arg);
      case 7:
         return DiagnosticArchive.ignoreFileWarning((File)arg);
      case 8:
         return DiagnosticArchive.ignoreRemovalWarning((String)arg);
      case 9:
         return DiagnosticShell.discardCopyWarning((File)arg);
      case 10:
         return DiagnosticShell.discardClearWarning((String)arg);
      case 11:
         return DiagnosticShell.discardLogcatWarning((String)arg);
      case 12:
         return DiagnosticShell.discardDeleteWarning((String)arg);
      case 13:
         return DiagnosticTextSanitizer.sanitizeText((String)arg);
      case 14:
         return DiagnosticTextSanitizer.redactText((String)arg);
      case 15:
         return DiagnosticTextSanitizer.sanitizeFile((File)arg);
      case 16: {
         DelayRequest request = (DelayRequest)arg;
         return Unit.INSTANCE;
      }
      case 17:
         return DingtalkConfigFormKt.buildDingtalkDraft((SenderSettingDraft)arg);
      case 18:
         return BasicText.render(arg);
      case 19: {
         DelayRequest request = (DelayRequest)arg;
         return Unit.INSTANCE;
      }
      case 20: {
         DelayRequest request = (DelayRequest)arg;
         return Unit.INSTANCE;
      }
      case 21: {
         FilterItem item = (FilterItem)arg;
         return Boolean.TRUE;
      }
      case 22: {
         float value = (Float)arg;
         ThemeCore core = ThemeRegistry.defaultCore;
         // Halves the input, so 3.0 becomes 1.5; the boxed Float is unboxed first and throws on
         // null.
         return value * 0.5F;
      }
      // getClass throws NullPointerException on a null spec, so null fails before the constant
      // 50.0 is returned.
      case 23:
         ((ColorContrastSpec)arg).getClass();
         return 50.0;
      case 24:
         // Unboxing a null Byte throws NullPointerException before the loader is called.
         return E2eePluginLoader.loadPlugin((Byte)arg);
      case 25:
         return EmailConfigFormKt.buildEmailDraft((SenderSettingDraft)arg);
      case 26:
         return EmailConfigFormKt.validateEmailDraft((SenderSettingDraft)arg);
      case 27:
         return EmailConfigFormKt.resetEmailDraft((SenderSettingDraft)arg);
      case 28: {
         UnitHolder holder = (UnitHolder)arg;
         return Unit.INSTANCE;
      }
      default: {
         // Reached by any index not matched above, negative bytes included.
         PackedIntPair pair = (PackedIntPair)arg;
         return new PackedOffset(0L);
      }
      }
   }

   public FunctionDispatcher(byte switchField) {
      this.$switch_field = switchField;
   }
}
