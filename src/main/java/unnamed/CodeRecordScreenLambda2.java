/*
 * Composable callback that holds every argument of a code record screen and, when invoked, renders
 * it in one of two styles, chosen by a byte tag. The constructor stores the fifteen values. invoke
 * casts the composer and the change flags, then hands all values in the same fixed order to the
 * Material or the Miuix function.
 */
package unnamed;

import io.github.dalbetor.relay.ui.record.CodeRecordScreenMaterialKt;
import io.github.dalbetor.relay.ui.record.CodeRecordScreenMiuixKt;
import io.github.dalbetor.uikit.scroll.ScrollChromeState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class CodeRecordScreenLambda2 implements Function2 {
   public final String $contentDescription;
   public final byte variant;
   public final Function0 $onClick;
   public final boolean $remoteView;
   public final Function0 action;
   public final Function2 background;
   public final Function0 content;
   public final Function0 extraAction;
   public final Function0 trailingAction;
   public final float dp;
   public final lu1 options;
   public final ScrollChromeState scroll;
   public final int startOffset;
   public final int flags;
   public final Function4 transitionSpec;

   /**
    * The parameter order here differs from the field declaration order. Both render functions take
    * the arguments in the constructor's order, so a new argument must be threaded through here and
    * through both call sites.
    */
   public CodeRecordScreenLambda2(String contentDescription, boolean remoteView, Function0 onClick, Function0 action, Function0 content, Function0 extraAction, Function0 trailingAction, Function2 background, ScrollChromeState scroll, lu1 options, float dp, Function4 transitionSpec, int startOffset, int flags, byte variant) {
      this.variant = variant;
      this.$contentDescription = contentDescription;
      this.$remoteView = remoteView;
      this.$onClick = onClick;
      this.action = action;
      this.content = content;
      this.extraAction = extraAction;
      this.trailingAction = trailingAction;
      this.background = background;
      this.scroll = scroll;
      this.options = options;
      this.dp = dp;
      this.transitionSpec = transitionSpec;
      this.startOffset = startOffset;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Tag 0 means Material. Every other value, for example 1, means Miuix, so adding a third
      // style needs a new case before default.
      switch (this.variant) {
         case 0:
            return CodeRecordScreenMaterialKt.codeRecordScreenMaterial(this.$contentDescription, this.$remoteView, this.$onClick, this.action, this.content, this.extraAction, this.trailingAction, this.background, this.scroll, this.options, this.dp, this.transitionSpec, this.startOffset, this.flags, (pd0) composer, (Integer) changed);
         default:
            return CodeRecordScreenMiuixKt.codeRecordScreenMiuix(this.$contentDescription, this.$remoteView, this.$onClick, this.action, this.content, this.extraAction, this.trailingAction, this.background, this.scroll, this.options, this.dp, this.transitionSpec, this.startOffset, this.flags, (pd0) composer, (Integer) changed);
      }
   }
}
