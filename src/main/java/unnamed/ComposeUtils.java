/*
 * Composable helpers that follow a restart-group pattern: each starts a group, builds a dirty mask
 * from per-parameter change bits, runs its body or skips to the group end, and registers a block
 * that re-invokes it with the same arguments. ContentLayout emits a layout node with a remembered
 * measure policy, ContentSlot hands an item to a SlotHost, and getClearIcon builds a vector icon
 * once and caches it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ComposeUtils {
    /**
     * Null until the first getClearIcon call, which stores the built vector here so later calls
     * return the same instance.
     */
    public static Holder clearIconCache;
    public static final SizeValue unitSize = new SizeValue(1.0f, 1.0f);

    public static final void ContentLayout(ComposeModifier composeModifier, Callback callback, Composer composer, int changedFlags) {
        int modifierBit;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1854833411);
        // Each parameter gets a two-bit code: changed sets the higher bit (4), unchanged the lower
        // (2).
        if (composerImpl.changed(composeModifier)) {
            modifierBit = 4;
        } else {
            modifierBit = 2;
        }
        int dirty = changedFlags | modifierBit;
        // The second argument is false only when the bits under mask 19 equal 18; for example
        // changedFlags 16 with an unchanged modifier gives 16 | 2 = 18.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            Object remembered = composerImpl.rememberedValue();
            // On first composition the slot holds the EMPTY sentinel, so the singleton policy is
            // stored once and reused on later passes.
            if (remembered == ComposerEmpty.EMPTY) {
                remembered = MaxSizeMeasurePolicy.INSTANCE;
                composerImpl.updateRememberedValue(remembered);
            }
            LayoutMeasurePolicy measurePolicy = (LayoutMeasurePolicy) remembered;
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            ComposeCompositionLocals locals = composerImpl.currentCompositionLocalMap();
            ComposeModifier modifier = ComposeLayoutBox.materializeModifier(composerImpl, composeModifier);
            ComposeLayoutNodeFactory.INSTANCE.getClass();
            composerImpl.startReusableNode();
            // While inserting, a new node is created; otherwise the existing node at this position
            // is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(ComposeNodeFactory.NODE_CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            ComposerUpdater.update(composerImpl, measurePolicy, EmptyMarker.SET_MEASURE_POLICY);
            ComposerUpdater.update(composerImpl, locals, EmptyMarker.SET_LOCALS);
            ComposerUpdater.update(composerImpl, hashCode, EmptyMarker.SET_COMPOSITE_KEY_HASH);
            // The measure policy, locals and key hash are applied before commit; the modifier is
            // applied after it.
            ComposerUpdater.commit(composerImpl);
            ComposerUpdater.update(composerImpl, modifier, EmptyMarker.SET_MODIFIER);
            BuilderAppendHelper.invokeContent(6, callback, composerImpl, true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl recomposeScope = composerImpl.endRestartGroup();
        // A null scope means there is nothing to re-run; otherwise the block captures the original
        // arguments and changedFlags, not the computed dirty mask.
        if (recomposeScope != null) {
            recomposeScope.block = new ContentLayoutUpdate(composeModifier, callback, changedFlags, (byte) 1);
        }
    }

    public static final void ContentSlot(ItemList itemList, Object host, int index, Object item, Composer composer, int changedFlags) {
        int bit;
        int hostBit;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1439843069);
        if (composerImpl.changed(itemList)) {
            bit = 4;
        } else {
            bit = 2;
        }
        if (composerImpl.changed(host)) {
            hostBit = 32;
        } else {
            hostBit = 16;
        }
        // The four parameters use bit pairs 2/4, 16/32, 128/256 and 1024/2048, meaning unchanged
        // versus changed.
        int partialDirty = changedFlags | bit | hostBit;
        if (composerImpl.changedInt(index)) {
            bit = 256;
        } else {
            bit = 128;
        }
        int indexDirty = partialDirty | bit;
        if (composerImpl.changed(item)) {
            bit = 2048;
        } else {
            bit = 1024;
        }
        int dirty = indexDirty | bit;
        // Mask 1171 covers bit 1 and the four unchanged bits; with changedFlags 0 and nothing
        // changed, dirty is 2 + 16 + 128 + 1024 = 1170, so the second argument is false.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            ((SlotHost) host).content(item, ComposableLambdas.rememberLambda(980966366, new SlotContentLambda(index, itemList, item), composerImpl), composerImpl, 48);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new SlotUpdate(itemList, host, index, item, changedFlags);
        }
    }

    public static final Holder getClearIcon() {
        Holder imageVector = ComposeUtils.clearIconCache;
        if (imageVector != null) {
            return imageVector;
        }
        // Builds on a 24 by 24 viewport; the path below traces the twelve corners of an X centred
        // at (12, 12).
        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.Clear", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        List emptyPath = EmptyLists.EMPTY_LIST;
        SolidColor solidColor = new SolidColor(ColorMath.shiftHigh(4278190080L));
        PathBuilder pathBuilder = new PathBuilder((byte) 12);
        pathBuilder.moveTo(19.0f, 6.41f);
        pathBuilder.lineTo(17.59f, 5.0f);
        pathBuilder.lineTo(12.0f, 10.59f);
        pathBuilder.lineTo(6.41f, 5.0f);
        pathBuilder.lineTo(5.0f, 6.41f);
        pathBuilder.lineTo(10.59f, 12.0f);
        pathBuilder.lineTo(5.0f, 17.59f);
        pathBuilder.lineTo(6.41f, 19.0f);
        pathBuilder.lineTo(12.0f, 13.41f);
        pathBuilder.lineTo(17.59f, 19.0f);
        pathBuilder.lineTo(19.0f, 17.59f);
        pathBuilder.lineTo(13.41f, 12.0f);
        pathBuilder.close();
        ImageVectorBuilder.addPath(imageVectorBuilder, (ArrayList) pathBuilder.nodes, 0, solidColor, 1.0f, null, 1.0f, 1.0f, 0, 2, 1.0f, 14336);
        return ComposeUtils.clearIconCache = imageVectorBuilder.build();
    }
}
