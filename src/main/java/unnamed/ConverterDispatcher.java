/*
 * Packs many unrelated one-argument functions into one class, with a kind byte fixed at
 * construction choosing which branch invoke runs. Most kinds cast the input and forward it to a
 * static helper for date-time formats, log files, navigation transitions, Matrix form fields or
 * markup replacements. Kinds 9 and 10 update or apply a graphics layer on a node. Kind 28 and the
 * default build lists of horizontal and vertical position results for an anchor inside a window.
 */
package unnamed;

import io.github.dalbetor.relay.sender.MatrixUtils;
import io.github.dalbetor.relay.sender.SenderSettingDraft;
import io.github.dalbetor.relay.ui.home.MainActivity;
import io.github.dalbetor.relay.ui.home.MainScreenKt;
import io.github.dalbetor.relay.ui.sender.forms.MatrixConfigFormKt;
import io.github.dalbetor.smscode.runtime.common.diagnostics.LogBundleExporter;
import io.github.dalbetor.smscode.runtime.contract.update.VersionLog;
import io.github.dalbetor.uikit.surface.MainTabScaffoldKt;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

import kotlinx.datetime.LocalIsoWeekDate;
import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.LocalTimeFormatKt;
import kotlinx.datetime.serializers.LocalTimeComponentSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

public final class ConverterDispatcher implements Function1 {
   /**
    * Values 0 to 28 have their own cases; any other value runs the vertical positioning branch.
    */
   public final byte kind;

   public ConverterDispatcher(byte kind) {
      this.kind = kind;
   }

   /**
    * Inputs are cast without checks, so an input of the wrong type for the kind throws
    * ClassCastException.
    */
   public final Object invoke(Object input) {
      int kind = this.kind;
      int index = 0;
      switch (kind) {
      case 0:
         return LocalIsoWeekDate.b((LocalIsoWeekDate)input);
      case 1:
         return LocalIsoWeekDate.a((LocalIsoWeekDate)input);
      case 2:
         return LocalTimeComponentSerializer.a((ClassSerialDescriptorBuilder)input);
      case 3:
         return LocalTimeFormatKt.c((DateTimeFormatBuilder.WithTime)input);
      case 4:
         return LocalTimeFormatKt.d((DateTimeFormatBuilder.WithTime)input);
      case 5:
         return LocalTimeFormatKt.a((DateTimeFormatBuilder.WithTime)input);
      case 6:
         return LocalTimeFormatKt.b((DateTimeFormatBuilder.WithTime)input);
      case 7:
         return LogBundleExporter.isLogFile((File)input);
      case 8:
         return LogBundleExporter.logFileName((File)input);
      case 9:
         LayerNode node = (LayerNode)input;
         // A detached node or a released coordinator is left alone; Unit is returned either way.
         if (node.isAttached()) {
            LayerCoordinator coordinator = node.coordinator;
            if (!coordinator.released) {
               Function1 layerBlock = node.spec.getLayerBlock();
               // There are three cases. An explicit layer only triggers updateLayer. A missing
               // layer block clears the stored state, owner and block, then calls updateLayer.
               // Otherwise state and owner are cleared and placeLayer runs, and only then is the
               // new block stored.
               if (node.spec.getExplicitLayer() != null) {
                  coordinator.updateLayer();
               } else if (layerBlock == null) {
                  coordinator.layerState = null;
                  coordinator.layerOwner = null;
                  coordinator.layerBlock = null;
                  coordinator.updateLayer();
               } else {
                  coordinator.layerState = null;
                  coordinator.layerOwner = null;
                  // both packed 32-bit halves hold Int.MAX_VALUE
                  coordinator.placeLayer(node, 9223372034707292159L, 0L);
                  coordinator.layerBlock = layerBlock;
               }
            }
         }

         return Unit.INSTANCE;
      case 10:
         LayerNode attachedNode = (LayerNode)input;
         if (attachedNode.isAttached()) {
            GraphicsLayerHandle layer = attachedNode.layer;
            // Applies the node's layer only when one is set; a null layer leaves the coordinator
            // untouched.
            if (layer != null) {
               attachedNode.coordinator.applyLayer(layer);
            }
         }

         return Unit.INSTANCE;
      case 11:
         ((Long)input).getClass();
         return Unit.INSTANCE;
      case 12:
         return MainActivity.versionLogSummary((VersionLog)input);
      case 13:
         return MainScreenKt.enterTransition((TransitionScope)input);
      case 14:
         return MainScreenKt.exitTransition((TransitionScope)input);
      case 15:
         return MainScreenKt.popEnterTransition((TransitionScope)input);
      case 16:
         return MainScreenKt.popExitTransition((TransitionScope)input);
      case 17:
         return MainScreenKt.spacingContent((Spacing)input);
      case 18:
         return MainScreenKt.consumeValue((ValueConsumer)input);
      case 19:
         return MainTabScaffoldKt.discardPadding((Spacing)input);
      case 20:
         return MatrixConfigFormKt.homeserverOf((SenderSettingDraft)input);
      case 21:
         return MatrixConfigFormKt.accessTokenOf((SenderSettingDraft)input);
      case 22:
         return MatrixConfigFormKt.roomIdOf((SenderSettingDraft)input);
      case 23:
         return MatrixConfigFormKt.userIdOf((SenderSettingDraft)input);
      case 24:
         return MatrixConfigFormKt.deviceIdOf((SenderSettingDraft)input);
      case 25:
         return MatrixUtils.boldReplacement((MatchResult)input);
      case 26:
         return MatrixUtils.italicReplacement((MatchResult)input);
      case 27:
         return MatrixUtils.codeReplacement((MatchResult)input);
      case 28:
         PositionRequest request = (PositionRequest)input;
         long windowSize = request.windowSize;
         IntBounds anchorBounds = request.anchorBounds;
         BrushMeasurer edgeMeasurer;
         // The high 32 bits serve as the horizontal coordinate. With a window width of 1080 and an
         // anchor center of 400, 400 < 540 picks primaryBrush; a center of 700 picks
         // secondaryBrush.
         if ((int)(anchorBounds.center() >> 32) < (int)(windowSize >> 32) / 2) {
            edgeMeasurer = Palettes.primaryBrush;
         } else {
            edgeMeasurer = Palettes.secondaryBrush;
         }

         // Candidate order is fixed: the two pairs come first, then the edge measurer chosen
         // above. The result therefore has three entries in that order.
         List measurers = CollectionsKt.listOf(new TextMeasurer[]{Palettes.primaryPair, Palettes.secondaryPair, edgeMeasurer});
         int offsetX = (int)(request.offset >> 32);
         CoroutineScope2 scope = request.scope;
         // Sized up front to the candidate count. Each measure result is added in list order,
         // using the anchor, window size, horizontal offset and scope.
         Dimension result = new Dimension(measurers.size());
         int count = measurers.size();

         while(index < count) {
            result.add(((TextMeasurer)measurers.get(index)).measure(anchorBounds, windowSize, offsetX, scope));
            ++index;
         }

         return result;
      default:
         PositionRequest verticalRequest = (PositionRequest)input;
         long verticalWindowSize = verticalRequest.windowSize;
         IntBounds verticalBounds = verticalRequest.anchorBounds;
         ShapeMeasurer shapeMeasurer;
         // Vertical counterpart that uses the low 32 bits. With a window height of 2000 and an
         // anchor center of 1200, 1200 >= 1000 chooses secondaryShape.
         if ((int)(verticalBounds.center() & 4294967295L) < (int)(verticalWindowSize & 4294967295L) / 2) {
            shapeMeasurer = Palettes.primaryShape;
         } else {
            shapeMeasurer = Palettes.secondaryShape;
         }

         // This branch has four candidates, with the chosen shape measurer last; measure takes no
         // scope here.
         List verticalMeasurers = CollectionsKt.listOf(new TextPairMeasurer[]{Palettes.primaryTextPair, Palettes.mixedTextPair, Palettes.accentTextPair, shapeMeasurer});
         // Only the low half of the offset is passed to each measurer.
         int offsetY = (int)(verticalRequest.offset & 4294967295L);
         Dimension verticalResult = new Dimension(verticalMeasurers.size());
         int verticalCount = verticalMeasurers.size();

         while(index < verticalCount) {
            verticalResult.add(((TextPairMeasurer)verticalMeasurers.get(index)).measure(verticalBounds, verticalWindowSize, offsetY));
            ++index;
         }

         return verticalResult;
      }
   }
}
