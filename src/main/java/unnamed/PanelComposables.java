/*
 * Composable surface-style containers. Each one resolves its defaulted parameters and adds its own
 * tonal elevation to the elevation inherited through a composition local. It then provides the
 * content color and the summed elevation to a content wrapper. Panel, ModalPanel and Card differ
 * in which defaults they resolve and which wrapper they build. decorate chains shadow, border and
 * background modifiers, and elevatedColor tints the surface color by elevation.
 */
package unnamed;

import kotlin.ULong;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class PanelComposables {
   /**
    * Composition local holding the accumulated elevation as a Spacing. Each container reads it and
    * provides its own sum, so nested containers stack their elevations.
    */
   public static final RequestFactory localElevationColor;

   static {
      DefaultValueFactory defaultFactory = new DefaultValueFactory((byte)23);
      localElevationColor = new RequestFactory(defaultFactory, (byte)0);
   }

   /**
    * Each set bit in defaults means the caller omitted that parameter and its default applies: 2
    * the scope, 8 the content color, 16 tonal elevation, 32 shadow elevation, 64 the border.
    */
   public static final void Panel(Modifier2 modifier, LayoutScope scope, long color, long contentColor, float tonalElevation, float shadowElevation, Callbacks border, Function2 content, Composer composer, int changed, int defaults) {
      LayoutScope resolvedScope = scope;
      if ((defaults & 2) != 0) {
         resolvedScope = LayoutScopes.standard;
      }

      long resolvedContentColor;
      if ((defaults & 8) != 0) {
         resolvedContentColor = ColorSchemeResolver.contentColorFor(color, composer);
      } else {
         resolvedContentColor = contentColor;
      }

      float resolvedTonalElevation = tonalElevation;
      if ((defaults & 16) != 0) {
         resolvedTonalElevation = 0.0F;
      }

      float resolvedShadowElevation = shadowElevation;
      if ((defaults & 32) != 0) {
         resolvedShadowElevation = 0.0F;
      }

      Callbacks resolvedBorder = border;
      if ((defaults & 64) != 0) {
         resolvedBorder = null;
      }

      ProvidedEntry[] provided = new ProvidedEntry[2];
      ComposerImpl composerImpl = (ComposerImpl)composer;
      // For example, an inherited elevation of 3 with tonalElevation 2 provides 5 to the content
      // and passes 5 to PanelContent.
      float absoluteElevation = ((Spacing)composerImpl.consume(localElevationColor)).value + resolvedTonalElevation;
      provided[0] = ColorResolver.provideColor(resolvedContentColor, ContentColorLocals.contentColor);
      provided[1] = localElevationColor.provide(new Spacing(absoluteElevation));
      SharedUtils.provideLocals(provided, ComposableLambdas.composableLambda(421772006, new PanelContent(modifier, resolvedScope, color, absoluteElevation, resolvedBorder, resolvedShadowElevation, content), composerImpl), composerImpl, 48);
   }

   /**
    * The defaults bits here are 8 for enabled (default true), 64 for content color, 256 for shadow
    * elevation and 1024 for the holder. Scope, border and color are used as passed.
    */
   public static final void ModalPanel(boolean selected, Function0 onClick, Modifier2 modifier, boolean enabled, LayoutScope scope, long color, long contentColor, float shadowElevation, Callbacks border, ChangeHandlerHolder holder, ComposableLambda3 content, Composer composer, int changed, int defaults) {
      boolean resolvedEnabled = enabled;
      if ((defaults & 8) != 0) {
         resolvedEnabled = true;
      }

      long resolvedContentColor;
      if ((defaults & 64) != 0) {
         resolvedContentColor = ColorSchemeResolver.contentColorFor(color, composer);
      } else {
         resolvedContentColor = contentColor;
      }

      float resolvedShadowElevation = shadowElevation;
      if ((defaults & 256) != 0) {
         resolvedShadowElevation = 0.0F;
      }

      ComposerImpl composerImpl;
      ChangeHandlerHolder resolvedHolder;
      if ((defaults & 1024) != 0) {
         resolvedHolder = null;
      } else {
         resolvedHolder = holder;
      }

      // Without a holder, one is created once and remembered, so later recompositions reuse it.
      // Both branches open and close a replace group with distinct keys so the composer can tell
      // which branch ran.
      if (resolvedHolder == null) {
         composerImpl = (ComposerImpl)composer;
         composerImpl.startReplaceGroup(1528105640);
         Object remembered = composerImpl.rememberedValue();
         Object created = remembered;
         if (remembered == ComposerEmpty.marker) {
            created = ColorResolver.createHolder(composerImpl);
         }

         composerImpl.end(false);
         resolvedHolder = (ChangeHandlerHolder)created;
      } else {
         composerImpl = (ComposerImpl)composer;
         composerImpl.startReplaceGroup(-227801585);
         composerImpl.end(false);
      }

      ProvidedEntry[] provided = new ProvidedEntry[2];
      composerImpl = (ComposerImpl)composer;
      // Tonal elevation is zero here, so the provided elevation equals the inherited one.
      float absoluteElevation = ((Spacing)composerImpl.consume(localElevationColor)).value + 0.0F;
      provided[0] = ColorResolver.provideColor(resolvedContentColor, ContentColorLocals.contentColor);
      provided[1] = localElevationColor.provide(new Spacing(absoluteElevation));
      SharedUtils.provideLocals(provided, ComposableLambdas.composableLambda(1508735219, new ModalPanelContent(modifier, resolvedHolder, scope, color, absoluteElevation, border, selected, resolvedEnabled, onClick, resolvedShadowElevation, content, (byte) 0), composerImpl), composerImpl, 48);
   }

   public static final void Card(Function0 onClick, Modifier2 modifier, boolean enabled, LayoutScope scope, long color, long contentColor, float shadowElevation, Callbacks border, ChangeHandlerHolder holder, ComposableLambda3 content, Composer composer, int changed, int defaults) {
      boolean resolvedEnabled = enabled;
      if ((defaults & 4) != 0) {
         resolvedEnabled = true;
      }

      long resolvedContentColor;
      if ((defaults & 32) != 0) {
         resolvedContentColor = ColorSchemeResolver.contentColorFor(color, composer);
      } else {
         resolvedContentColor = contentColor;
      }

      // Starts from a built-in tonal elevation of 6 unless bit 64 asks for 0. An inherited 2 then
      // provides 8 to the content.
      float tonalElevation = 6.0F;
      if ((defaults & 64) != 0) {
         tonalElevation = 0.0F;
      }

      Callbacks resolvedBorder = border;
      if ((defaults & 256) != 0) {
         resolvedBorder = null;
      }

      ComposerImpl composerImpl = (ComposerImpl)composer;
      ChangeHandlerHolder resolvedHolder;
      // Here a null holder, not a defaults bit, triggers the remembered holder.
      if (holder == null) {
         composerImpl.startReplaceGroup(-1701074900);
         Object remembered = composerImpl.rememberedValue();
         Object created = remembered;
         if (remembered == ComposerEmpty.marker) {
            created = ColorResolver.createHolder(composerImpl);
         }

         composerImpl.end(false);
         resolvedHolder = (ChangeHandlerHolder)created;
      } else {
         composerImpl.startReplaceGroup(2023335947);
         composerImpl.end(false);
         resolvedHolder = holder;
      }

      ProvidedEntry[] provided = new ProvidedEntry[2];
      float absoluteElevation = ((Spacing)composerImpl.consume(localElevationColor)).value + tonalElevation;
      provided[0] = ColorResolver.provideColor(resolvedContentColor, ContentColorLocals.contentColor);
      provided[1] = localElevationColor.provide(new Spacing(absoluteElevation));
      SharedUtils.provideLocals(provided, ComposableLambdas.composableLambda(849208527, new CardContent(modifier, resolvedHolder, scope, color, absoluteElevation, resolvedBorder, resolvedEnabled, onClick, shadowElevation, content), composerImpl), composerImpl, 48);
   }

   /**
    * Builds the chain in this order: an optional shadow graphics layer, an optional border, then
    * background and a final StatementBinder.withBrush wrap, both given the scope.
    */
   public static final Modifier2 decorate(Modifier2 modifier, LayoutScope scope, long background, Callbacks border, float shadowElevation) {
      Modifier2 layer = ModifierCompanion.INSTANCE;
      // A zero or negative shadow adds no graphics layer; the plain companion modifier is chained
      // instead.
      if (shadowElevation > 0.0F) {
         layer = ColorMath3.graphicsLayerModifier(ModifierCompanion.INSTANCE, 0.0F, shadowElevation, 0.0F, scope, false, 1042399);
      }

      Modifier2 decorated = modifier.then(layer);
      Modifier2 borderModifier = ModifierCompanion.INSTANCE;
      if (border != null) {
         borderModifier = new BorderElement(border.width, border.brush, scope);
      }

      decorated = decorated.then(borderModifier);
      return StatementBinder.withBrush(IconCache.background(decorated, background, scope), scope);
   }

   /**
    * Returns color unchanged unless it equals the theme surface color. A surface color is tinted
    * only when the overlay local is enabled and the elevation is nonzero.
    */
   public static final long elevatedColor(long color, float elevation, ComposerImpl composer) {
      MiuixTheme theme = (MiuixTheme)composer.consume(StyledContentHost.localTheme);
      HeaderSpec colors = theme.colors;
      boolean overlayEnabled = (Boolean)composer.consume(ColorSchemeResolver.elevationOverlayEnabled);
      long surface = colors.surfaceColor;
      long result = surface;
      if (!ULong.equals_impl0(color, surface)) {
         result = color;
      } else if (overlayEnabled) {
         if (Spacing.isEqual(elevation, 0.0F)) {
            result = surface;
         } else {
            // The tint alpha is (4.5 * ln(elevation + 1) + 2) / 100. For elevation 1 that is about
            // (3.12 + 2) / 100 ≈ 0.051; the tint at that alpha is then blended with the surface
            // through lerpColor.
            result = ColorMath3.lerpColor(ColorComponents.copyWithAlpha(colors.tintColor, (4.5F * (float)Math.log((double)(elevation + 1.0F)) + 2.0F) / 100.0F), surface);
         }
      }

      return result;
   }
}
