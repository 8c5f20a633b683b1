/*
 * Captures six arguments for a screen or form call, plus a byte that selects which of four static
 * functions invoke forwards them to. A selector of 0 calls recomposeMaterialScreen, 1 calls
 * updateMiuixScreen, 2 calls updateMaterialForm, and any other value calls updateMiuixForm. invoke
 * casts its first argument to pd0 and unboxes the second as an int. It then passes the stored
 * values in constructor order, followed by those two.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.appconfig.AppNotifySenderBindingScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.appconfig.AppNotifySenderBindingScreenMiuixKt;
import io.github.dalbetor.relay.ui.sender.forms.SchemaSenderConfigFormMaterialKt;
import io.github.dalbetor.relay.ui.sender.forms.SchemaSenderConfigFormMiuixKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda14 implements Function2 {
   /**
    * Fixed at construction, so a given instance always calls the same target.
    */
   public final byte $switch_field;
   public final String tunnelCount;
   public final Function0 budgetMin;
   public final Function0 apiVersion;
   public final String isMaskedAutoCorrection;
   public final Function3 set;
   public final int api;

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.$switch_field) {
      case 0: {
         pd0 composer = (pd0)composerArg;
         // Unboxing throws NullPointerException for null and ClassCastException for a non-Integer
         // argument.
         int changed = (Integer)changedArg;
         return AppNotifySenderBindingScreenMaterialKt.recomposeMaterialScreen(this.tunnelCount, this.budgetMin, this.apiVersion, this.isMaskedAutoCorrection, this.set, this.api, composer, changed);
      }
      case 1: {
         pd0 composer = (pd0)composerArg;
         int changed = (Integer)changedArg;
         return AppNotifySenderBindingScreenMiuixKt.updateMiuixScreen(this.tunnelCount, this.budgetMin, this.apiVersion, this.isMaskedAutoCorrection, this.set, this.api, composer, changed);
      }
      case 2: {
         pd0 composer = (pd0)composerArg;
         int changed = (Integer)changedArg;
         return SchemaSenderConfigFormMaterialKt.updateMaterialForm(this.tunnelCount, this.budgetMin, this.apiVersion, this.isMaskedAutoCorrection, this.set, this.api, composer, changed);
      }
      default: {
         pd0 composer = (pd0)composerArg;
         int changed = (Integer)changedArg;
         return SchemaSenderConfigFormMiuixKt.updateMiuixForm(this.tunnelCount, this.budgetMin, this.apiVersion, this.isMaskedAutoCorrection, this.set, this.api, composer, changed);
      }
      }
   }

   /**
    * The selector comes last; the other arguments are stored as given, without null checks.
    */
   public ScreenContentLambda14(String tunnelCount, Function0 budgetMin, Function0 apiVersion, String isMaskedAutoCorrection, Function3 set, int api, byte switchField) {
      this.$switch_field = switchField;
      this.tunnelCount = tunnelCount;
      this.budgetMin = budgetMin;
      this.apiVersion = apiVersion;
      this.isMaskedAutoCorrection = isMaskedAutoCorrection;
      this.set = set;
      this.api = api;
   }
}
