/*
 * Holds a content lambda and ten style and slot values fixed at construction. When invoked as a
 * two-argument function, it forwards all eleven with the composer to ContentContainer.render. Its
 * flags come from WorkDatabaseUtils.mixBits(1) on every call rather than from the second argument,
 * and the result is always Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda4 implements Function2 {
   public final ComposableLambda3 content;
   public final ja4 textStyle;
   public final long contentColor;
   public final long placeholderColor;
   public final long containerColor;
   public final SpacedByArrangement handleShape;
   public final as2 handlePadding;
   public final ComposeModifierMarker leadingContent;
   public final ComposeModifierMarker trailingContent;
   public final ComposeModifierMarker supportingContent;
   public final ComposeModifierMarker overlineContent;

   public ContentLambda4(ComposableLambda3 content, ja4 textStyle, long contentColor, long placeholderColor, long containerColor, SpacedByArrangement handleShape, as2 handlePadding, ComposeModifierMarker leadingContent, ComposeModifierMarker trailingContent, ComposeModifierMarker supportingContent, ComposeModifierMarker overlineContent, int changed) {
      this.content = content;
      this.textStyle = textStyle;
      this.contentColor = contentColor;
      this.placeholderColor = placeholderColor;
      this.containerColor = containerColor;
      this.handleShape = handleShape;
      this.handlePadding = handlePadding;
      this.leadingContent = leadingContent;
      this.trailingContent = trailingContent;
      this.supportingContent = supportingContent;
      this.overlineContent = overlineContent;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The first argument must be a pd0, or the cast throws ClassCastException.
      pd0 composer = (pd0)composerArg;
      int changedFlags = WorkDatabaseUtils.mixBits(1);
      ContentContainer.render(
         this.content,
         this.textStyle,
         this.contentColor,
         this.placeholderColor,
         this.containerColor,
         this.handleShape,
         this.handlePadding,
         this.leadingContent,
         this.trailingContent,
         this.supportingContent,
         this.overlineContent,
         composer,
         changedFlags
      );
      // Function2 must return an object, so Unit.INSTANCE stands for no result.
      return Unit.INSTANCE;
   }
}
