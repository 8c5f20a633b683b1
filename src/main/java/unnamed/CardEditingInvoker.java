/*
 * Adapts a stored HomeCardSpec into a two-argument Kotlin function: invoke unboxes the composer
 * and changed flags and forwards them, with the spec, to one of two card lambdas chosen by kind.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.overview.HomeCardSpec;
import io.github.dalbetor.relay.ui.home.overview.OverviewCardEditingKt;

import kotlin.jvm.functions.Function2;

public final class CardEditingInvoker implements Function2 {
   public final byte kind;
   public final HomeCardSpec spec;

   public CardEditingInvoker(HomeCardSpec spec, byte kind) {
      this.kind = kind;
      this.spec = spec;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      byte kind = this.kind;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      HomeCardSpec spec = this.spec;
      switch(kind) {
         case 0:
            return OverviewCardEditingKt.OverviewCard$lambda$1(spec, composer, changed);
         // Any kind other than 0 goes to the chart lambda.
         default:
            return OverviewCardEditingKt.MiniHealthChart$lambda$15$lambda$14(spec, composer, changed);
      }
   }
}
