/*
 * Drawing helpers: a point-in-rectangle test, source-over blending of packed colors, a palette
 * builder and a modifier helper that appends a jt2 node. buildPalette depends on blendColors for
 * every derived shade. Each shade gives a role color a fixed alpha and flattens it onto surface or
 * onto another derived color. Because blendColors returns opaque colors, every derived shade is
 * opaque.
 */
package unnamed;

public abstract class DrawUtils2 {
   public static Holder holder;

   /**
    * All four edges are inclusive, so a point lying exactly on left, right, top or bottom counts
    * as inside; a rect with left greater than right contains nothing.
    */
   public static final boolean containsPoint(Rect2 rect, float x, float y) {
      boolean contains;
      if(x <= rect.right && rect.left <= x && y <= rect.bottom && rect.top <= y) {
         contains = true;
      } else {
         contains = false;
      }

      return contains;
   }

   // Composites a translucent foreground color over a background and returns the opaque result.
   public static final long blendColors(long foreground, long background) {
      // An opaque foreground hides the background completely, so it is returned unchanged without
      // repacking.
      if(ColorComponents.alpha(foreground) >= 1.0F) {
         return foreground;
      } else {
         float foregroundAlpha = ColorComponents.alpha(foreground);
         float backgroundAlpha = ColorComponents.alpha(background);
         float inverseAlpha = 1.0F - foregroundAlpha;
         // Source-over alpha: a foreground at 0.5 over a background at 1.0 gives 0.5 + 0.5 * 1.0 =
         // 1.0.
         float resultAlpha = foregroundAlpha + inverseAlpha * backgroundAlpha;
         ColorSpace2 colorSpace;
         long blended;
         // Both inputs are fully transparent here, so the division below is skipped and
         // transparent zeros in sRGB are used instead.
         if(resultAlpha == 0.0F) {
            colorSpace = ColorConstants.srgb;
            blended = ColorMath3.pack16(0.0F, 0.0F, 0.0F, 0.0F, colorSpace);
         } else {
            // Each channel is the alpha-weighted mix divided by resultAlpha: red 1.0 at alpha 0.5
            // over red 0.0 at alpha 1.0 gives (1.0 * 0.0 * 0.5 + 0.5 * 1.0) / 1.0 = 0.5.
            float red = (backgroundAlpha * ColorComponents.red(background) * inverseAlpha + foregroundAlpha * ColorComponents.red(foreground)) / resultAlpha;
            float green = (backgroundAlpha * ColorComponents.green(background) * inverseAlpha + foregroundAlpha * ColorComponents.green(foreground)) / resultAlpha;
            float blue = (backgroundAlpha * ColorComponents.blue(background) * inverseAlpha + foregroundAlpha * ColorComponents.blue(foreground)) / resultAlpha;
            colorSpace = ColorConstants.srgb;
            blended = ColorMath3.pack16(red, green, blue, resultAlpha, colorSpace);
         }

         // The computed alpha is dropped and replaced by 1.0, so the result is opaque even when
         // both inputs were translucent.
         return ColorMath3.pack16(ColorComponents.red(blended), ColorComponents.green(blended), ColorComponents.blue(blended), 1.0F, colorSpace);
      }
   }

   /**
    * The palette is built positionally, so the argument order in the ColorPalette call is the
    * contract, and some role colors fill several slots. strongScrim changes only the scrim alpha,
    * 0.6 instead of 0.3.
    */
   public static final ColorPalette buildPalette(MonetRoles monet, boolean strongScrim) {
      long surface = monet.surface;
      long surfaceContainerHigh = monet.surfaceContainerHigh;
      long onSurface = monet.onSurface;
      // onSurface at 0.8 alpha flattened onto surface and, on the next line, onto
      // surfaceContainerHigh.
      long onSurfaceOverSurface = blendColors(ColorComponents.withAlpha(onSurface, 0.8F), surface);
      long onSurfaceOverContainer = blendColors(ColorComponents.withAlpha(onSurface, 0.8F), surfaceContainerHigh);
      long primary = monet.primary;
      long primaryTint = blendColors(ColorComponents.withAlpha(primary, 0.2F), surface);
      long disabledPrimary = blendColors(ColorComponents.withAlpha(primary, 0.38F), surface);
      long onPrimary = monet.onPrimary;
      // Flattened onto disabledPrimary rather than surface, so it must be computed after
      // disabledPrimary exists.
      long disabledOnPrimary = blendColors(ColorComponents.withAlpha(onPrimary, 0.38F), disabledPrimary);
      long disabledPrimaryVariant = blendColors(ColorComponents.withAlpha(primary, 0.38F), surface);
      // Same pattern with a stronger 0.6 foreground over the variant disabled shade.
      long disabledOnPrimaryVariant = blendColors(ColorComponents.withAlpha(onPrimary, 0.6F), disabledPrimaryVariant);
      long disabledAccent = blendColors(ColorComponents.withAlpha(primary, 0.38F), surface);
      long disabledOutline = blendColors(ColorComponents.withAlpha(monet.outlineVariant, 0.5F), surface);
      // Layers onSurface at 0.38 over the already blended disabledOutline, giving two levels of
      // blending.
      long disabledOnOutline = blendColors(ColorComponents.withAlpha(onSurface, 0.38F), disabledOutline);
      long disabledContainer = blendColors(ColorComponents.withAlpha(surfaceContainerHigh, 0.6F), surface);
      long disabledOnContainer = blendColors(ColorComponents.withAlpha(onSurface, 0.38F), disabledContainer);
      long outlineVariant = monet.outlineVariant;
      long outline = monet.outline;
      long surfaceContainerHighest = monet.surfaceContainerHighest;
      long onSurfaceVariant = monet.onSurfaceVariant;
      long onTertiaryContainer = monet.onTertiaryContainer;
      return new ColorPalette(primary, monet.onPrimary, monet.primaryFixed, monet.onPrimaryFixed, monet.error, monet.onError,
            monet.errorContainer, monet.onErrorContainer, disabledPrimary, disabledOnPrimary, disabledPrimaryVariant,
            disabledOnPrimaryVariant, disabledAccent, monet.secondaryContainer, monet.onSecondaryContainer, outlineVariant,
            outline, surfaceContainerHigh, onSurface, disabledOutline, disabledOnOutline, disabledContainer,
            disabledOnContainer, monet.tertiary, monet.onTertiary, surfaceContainerHighest, onSurfaceVariant,
            monet.tertiaryContainer, onTertiaryContainer, onTertiaryContainer, monet.background, monet.onBackground,
            primary, surface, onSurface, monet.surfaceVariant, onSurfaceOverSurface, onSurfaceVariant, onSurfaceVariant,
            onSurface, monet.surfaceContainer, onSurface, onSurfaceVariant, surfaceContainerHigh, onSurfaceOverContainer,
            surfaceContainerHighest, onSurface, outline, outlineVariant,
            ColorComponents.withAlpha(ColorMath3.shiftHigh(4278190080L), strongScrim ? 0.6F : 0.3F),
            monet.primary, monet.surfaceContainerHigh, primaryTint);
   }

   // Bit 4 of the mask selects the default alignment, bit 16 the default alpha.
   public static Modifier2 withBackground$default(Modifier2 modifier, it2 painter, Alignment2 alignment, FeatureFlagProvider provider, float alpha, zv colorFilter, int mask) {
      if((mask & 4) != 0) {
         alignment = EmptyMarker.defaultAlignment;
      }

      if((mask & 16) != 0) {
         alpha = 1.0F;
      }

      // When a mask bit is clear, the caller's alignment or alpha is kept; painter, provider and
      // colorFilter are always passed through as given.
      return modifier.then(new jt2(painter, alignment, provider, alpha, colorFilter));
   }
}
