/*
 * Builds click-handling modifiers and tests key events. Each builder resolves its defaulted
 * arguments from an int mask and then picks a ClickableSpec or CombinedClickSpec, an indication
 * chain or a composed wrapper, according to the indication and the interaction source. It appends
 * the result to the receiver with then(). isDirectionalKey turns a KeyEvent into a key id and
 * compares it with fixed ids through HeaderUtils.isSameValue.
 */
package unnamed;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function0;

public abstract class KeyEventModifiers {
   public static ComposeModifier combineWithSelectable(ComposeModifier $this$combineWithSelectable, ChangeHandlerHolder interactionSource, Resolver indication, boolean startInteractionSource, SemanticRole endInteractionSource, Function0 orientation, int $changed) {
      // The int parameter works as a defaults mask here: bit 4 forces startInteractionSource to
      // true and bit 16 forces endInteractionSource to null, so $changed = 20 replaces both.
      boolean resolvedStartInteractionSource = ($changed & 4) != 0 ? true : startInteractionSource;
      SemanticRole resolvedEndInteractionSource = ($changed & 16) != 0 ? null : endInteractionSource;
      ComposeModifier clickModifier;
      // A Resolver indication goes into the spec itself, and null gives a spec with no indication.
      // The remaining path wraps the indication separately: it is chained before the spec when a
      // source exists, or deferred through wrapComposed when there is none.
      if (indication instanceof Resolver) {
         Resolver resolver = (Resolver)indication;
         clickModifier = new ClickableSpec(interactionSource, resolver, false, resolvedStartInteractionSource, null, resolvedEndInteractionSource, orientation);
      } else if (indication == null) {
         clickModifier = new ClickableSpec(interactionSource, null, false, resolvedStartInteractionSource, null, resolvedEndInteractionSource, orientation);
      } else {
         ModifierCompanion companion = ModifierCompanion.EMPTY;
         clickModifier = interactionSource != null
            ? IndicationModifiers.withIndication(companion, interactionSource, indication).then(new ClickableSpec(interactionSource, null, false, resolvedStartInteractionSource, null, resolvedEndInteractionSource, orientation))
            : ComposeLayoutBox.wrapComposed(companion, new DeferredClickable(indication, resolvedStartInteractionSource, resolvedEndInteractionSource, orientation));
      }

      return $this$combineWithSelectable.then(clickModifier);
   }

   public static ComposeModifier clickableWithLabel(ComposeModifier $this$clickableWithLabel, boolean enabled, String onClickLabel, SemanticRole role, ChangeHandlerHolder interactionSource, Function0 onClick, int $default) {
      // $default bits 1, 2, 4 and 8 reset enabled, onClickLabel, role and interactionSource. For
      // example, $default = 5 gives enabled true and role null, while the label and the source
      // pass through.
      boolean resolvedEnabled = ($default & 1) != 0 ? true : enabled;
      String resolvedLabel = ($default & 2) != 0 ? null : onClickLabel;
      SemanticRole resolvedRole = ($default & 4) != 0 ? null : role;
      ChangeHandlerHolder resolvedInteractionSource = ($default & 8) != 0 ? null : interactionSource;
      // Unlike combineWithSelectable, this passes true as the third spec argument and never
      // supplies an indication.
      return $this$clickableWithLabel.then(new ClickableSpec(resolvedInteractionSource, null, true, resolvedEnabled, resolvedLabel, resolvedRole, onClick));
   }

   public static ComposeModifier longClickable(ComposeModifier $this$longClickable, ChangeHandlerHolder interactionSource, Resolver indication, boolean enabled, Function0 onLongClick, Function0 onClick, int $default) {
      // Only bits 4 and 64 are read, making enabled true and onLongClick null; onClick always
      // comes through unchanged.
      boolean resolvedEnabled = ($default & 4) != 0 ? true : enabled;
      Function0 resolvedOnLongClick = ($default & 64) != 0 ? null : onLongClick;
      ComposeModifier clickModifier;
      if (indication instanceof Resolver) {
         Resolver resolver = (Resolver)indication;
         // CombinedClickSpec takes the indication before the interaction source and enabled last,
         // an order unlike ClickableSpec's.
         clickModifier = new CombinedClickSpec(resolver, interactionSource, null, onClick, resolvedOnLongClick, resolvedEnabled);
      } else if (indication == null) {
         clickModifier = new CombinedClickSpec(null, interactionSource, null, onClick, resolvedOnLongClick, resolvedEnabled);
      } else {
         ModifierCompanion companion = ModifierCompanion.EMPTY;
         clickModifier = interactionSource != null
            ? IndicationModifiers.withIndication(companion, interactionSource, indication).then(new CombinedClickSpec(null, interactionSource, null, onClick, resolvedOnLongClick, resolvedEnabled))
            : ComposeLayoutBox.wrapComposed(companion, new DeferredCombinedClickable(indication, resolvedEnabled, onClick, null, resolvedOnLongClick));
      }

      return $this$longClickable.then(clickModifier);
   }

   public static final boolean isDirectionalKey(KeyEvent $this$isDirectionalKey) {
      // Returns true for exactly these four ids, so any other key, the arrow keys included, gives
      // false.
      long keyCode = KeyEventUtils.toKeyId($this$isDirectionalKey);
      // Key ids hold the key code in the high 32 bits: DPAD_CENTER, ENTER, NUMPAD_ENTER and SPACE.
      return HeaderUtils.isSameValue(keyCode, 98784247808L) || HeaderUtils.isSameValue(keyCode, 283467841536L) || HeaderUtils.isSameValue(keyCode, 687194767360L) || HeaderUtils.isSameValue(keyCode, 266287972352L);
   }
}
