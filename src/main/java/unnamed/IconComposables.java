/*
 * Composable helpers for a toggle container and two cached vector icons. ToggleContent emits a box
 * layout node whose modifier carries a ToggleElement built from the checked flag, callback,
 * enabled flag, state and threshold, then composes the indicator and the content inside it.
 * rememberToggleCallback supplies a saveable ComposeFlow of the kind ToggleContent takes as its
 * state. Each icon builder constructs its icon once and reuses the cached result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public abstract class IconComposables {
   public static Holder cachedIcon;

   public static final void ToggleContent(boolean checked, Function0 onToggle, Modifier2 modifier, ComposeFlow state, Alignment2 contentAlignment, Function3 content, boolean enabled, float threshold, ComposableLambda3 indicator, Composer composer, int changed) {
      ComposerImpl impl = (ComposerImpl)composer;
      impl.startRestartGroup(492221845);
      int dirty;
      // Each parameter owns a bit slot in changed; when the caller left that slot zero, the
      // current value is compared with the remembered one and a changed or unchanged marker is
      // ORed into dirty.
      if ((changed & 6) == 0) {
         dirty = (impl.changedFlag(checked) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= impl.changedInstance(onToggle) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= impl.changed(modifier) ? 256 : 128;
      }

      int withState = ((changed & 0xc00) == 0 ? dirty | (impl.changed(state) ? 2048 : 1024) : dirty) | 0x6000;
      int flags = ((0x30000 & changed) == 0 ? withState | (impl.changedInstance(content) ? 131072 : 65536) : withState) | 0xd80000;
      if ((0x6000000 & changed) == 0) {
         flags |= impl.changedInstance(indicator) ? 67108864 : 33554432;
      }

      Alignment2 resolvedAlignment;
      // The body is skipped when the dirty bits show no relevant change and the composer allows
      // skipping.
      if (impl.shouldExecute(flags & 1, (0x2492493 & flags) != 38347922)) {
         impl.startDefaults();
         // With bit 0 of changed set and defaults still valid, the passed alignment is kept;
         // otherwise alignment, threshold and enabled take default values, replacing the passed
         // enabled and threshold.
         if ((changed & 1) != 0 && !impl.getDefaultsInvalid()) {
            impl.skipToGroupEnd();
            resolvedAlignment = contentAlignment;
         } else {
            resolvedAlignment = EmptyMarker.topStart;
            threshold = ToggleDefaults.defaultThreshold;
            enabled = true;
         }

         impl.endDefaults();
         Modifier2 toggleModifier = modifier.then(new ToggleElement(checked, onToggle, enabled, state, threshold));
         MeasurePolicy policy = BoxMeasure.measurePolicy(resolvedAlignment, false);
         int keyHash = Long.hashCode(impl.compoundKeyHash);
         LocalValueMap locals = impl.currentLocalMap();
         Modifier2 materialized = ComposeLayoutBox.materialize(impl, toggleModifier);
         impl.startReusableNode();
         // A node is created on first insertion; during recomposition the existing node is reused
         // and only its properties are updated.
         if (impl.inserting) {
            impl.createNode(ComposeNodeFactory.constructor);
         } else {
            impl.useNode();
         }

         // The node receives its measure policy, locals, key hash and modifier in this order, and
         // the key hash is initialised before the modifier is set.
         ComposerUpdater.set(impl, policy, EmptyMarker.setMeasurePolicy);
         ComposerUpdater.set(impl, locals, EmptyMarker.setLocalMap);
         ComposerUpdater.set(impl, keyHash, EmptyMarker.setKeyHash);
         ComposerUpdater.initKeyHash(impl);
         ComposerUpdater.set(impl, materialized, EmptyMarker.setModifier);
         Integer indicatorFlags = flags >> 21 & 0x70 | 6;
         BoxScopeHolder scope = BoxScopeHolder.INSTANCE;
         // The indicator is composed before the content, both in the same box scope, each with
         // flags derived from the dirty bits.
         indicator.invoke(scope, impl, indicatorFlags);
         content.invoke(scope, impl, 6 | flags >> 12 & 0x70);
         impl.end(true);
      } else {
         impl.skipToGroupEnd();
         resolvedAlignment = contentAlignment;
      }

      RecomposeScopeImpl restartScope = impl.endRestartGroup();
      if (restartScope != null) {
         // The restart lambda reruns ToggleContent with the resolved alignment, the possibly
         // defaulted enabled and threshold, and the original changed flags.
         restartScope.block = new ToggleContentRestart(checked, onToggle, modifier, state, resolvedAlignment, content, enabled, threshold, indicator, changed);
      }
   }

   public static final CompositionRef requireComposition(CompositionRef composition) {
      // Only a null argument fails this test, so null ends in the illegal-state error.
      if (!(composition instanceof CompositionRef)) {
         composition = null;
      }

      if (composition == null) {
         throw Errors.illegalState("Inconsistent composition");
      }

      return composition;
   }

   /**
    * The first call builds the icon and stores it in cachedIcon; later calls return that stored
    * value.
    */
   public static final Holder buildAndroidIcon() {
      Holder cached = cachedIcon;
      if (cached != null) {
         return cached;
      }

      ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Android", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
      List emptyList = EmptyLists.INSTANCE;
      SolidColor fill = new SolidColor(ColorMath3.shiftHigh(4278190080L));
      PathBuilder path = new PathBuilder((byte)12);
      path.moveTo(17.6F, 9.48F);
      path.lineToRelative(1.84F, -3.18F);
      path.curveToRelative(0.16F, -0.31F, 0.04F, -0.69F, -0.26F, -0.85F);
      path.curveToRelative(-0.29F, -0.15F, -0.65F, -0.06F, -0.83F, 0.22F);
      path.lineToRelative(-1.88F, 3.24F);
      path.curveToRelative(-2.86F, -1.21F, -6.08F, -1.21F, -8.94F, 0.0F);
      path.lineTo(5.65F, 5.67F);
      path.curveToRelative(-0.19F, -0.29F, -0.58F, -0.38F, -0.87F, -0.2F);
      path.curveTo(4.5F, 5.65F, 4.41F, 6.01F, 4.56F, 6.3F);
      path.lineTo(6.4F, 9.48F);
      path.curveTo(3.3F, 11.25F, 1.28F, 14.44F, 1.0F, 18.0F);
      path.horizontalLineToRelative(22.0F);
      path.curveTo(22.72F, 14.44F, 20.7F, 11.25F, 17.6F, 9.48F);
      path.close();
      path.moveTo(7.0F, 15.25F);
      path.curveToRelative(-0.69F, 0.0F, -1.25F, -0.56F, -1.25F, -1.25F);
      path.curveToRelative(0.0F, -0.69F, 0.56F, -1.25F, 1.25F, -1.25F);
      path.reflectiveCurveTo(8.25F, 13.31F, 8.25F, 14.0F);
      path.curveTo(8.25F, 14.69F, 7.69F, 15.25F, 7.0F, 15.25F);
      path.close();
      path.moveTo(17.0F, 15.25F);
      path.curveToRelative(-0.69F, 0.0F, -1.25F, -0.56F, -1.25F, -1.25F);
      path.curveToRelative(0.0F, -0.69F, 0.56F, -1.25F, 1.25F, -1.25F);
      path.reflectiveCurveToRelative(1.25F, 0.56F, 1.25F, 1.25F);
      path.curveTo(18.25F, 14.69F, 17.69F, 15.25F, 17.0F, 15.25F);
      path.close();
      ImageVectorBuilder.addPath(builder, (ArrayList)path.nodes, 0, fill, 1.0F, null, 1.0F, 1.0F, 0, 2, 1.0F, 14336);
      return cachedIcon = builder.build();
   }

   public static final ComposeFlow rememberToggleCallback(Composer composer) {
      Object[] inputs = new Object[0];
      ComposerImpl impl = (ComposerImpl)composer;
      // The initializer object is remembered across recompositions and is created only while the
      // slot still holds the empty marker.
      Object factory = impl.rememberedValue();
      if (factory == ComposerEmpty.EMPTY) {
         factory = new ProviderFunction((byte)3);
         impl.updateRememberedValue(factory);
      }

      Function0 initializer = (Function0)factory;
      // The empty inputs array never re-keys the value, and ComposeFlow.SAVER handles saving and
      // restoring it.
      return (ComposeFlow)RememberSaveable.rememberSaveable(inputs, ComposeFlow.SAVER, initializer, impl, 384);
   }

   public abstract void updateEnabled(boolean value);

   public abstract void updateVisible(boolean value);
}
