/*
 * Emits a horizontal row when called with a composer: a start box and an end box, each holding an
 * animated-visibility slot for startValue or endValue, with a weighted middle row between them for
 * middleContent. Every child follows the same pattern: read the key hash and current locals,
 * materialize the modifier, start a node (creating it when inserting, reusing it otherwise), then
 * set measure policy, locals, key hash and modifier. The four ComposeModifierMarker fields serve
 * both slots as the arguments of the enter and exit transitions.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class DualWeightRowContent implements Function2 {

    /**
     * Supplies the padding passed to applyInsetsPadding for the outer row's modifier.
     */
    public final PaddingValues theme;

    /**
     * Horizontal arrangement handed to the outer row's measure policy.
     */
    public final SpacedByArrangement colorScheme;

    /**
     * Passed to expandHorizontally for the enter transition of both slots.
     */
    public final ComposeModifierMarker leadingContent;

    /**
     * Passed to fadeIn for the enter transition of both slots.
     */
    public final ComposeModifierMarker trailingContent;

    /**
     * Passed to shrinkHorizontally for the exit transition of both slots.
     */
    public final ComposeModifierMarker startPadding;

    /**
     * Passed to fadeOut for the exit transition of both slots.
     */
    public final ComposeModifierMarker endPadding;

    /**
     * Wrapped in the start slot's ContentSlot.
     */
    public final long startValue;

    public final ComposableLambda3 middleContent;

    /**
     * Wrapped in the end slot's ContentSlot.
     */
    public final long endValue;

    public DualWeightRowContent(PaddingValues paddingValues, SpacedByArrangement spacedByArrangement, ComposeModifierMarker leadingContent, ComposeModifierMarker trailingContent, ComposeModifierMarker startPadding, ComposeModifierMarker endPadding, long startValue, ComposableLambda3 middleContent, long endValue) {
        this.theme = paddingValues;
        this.colorScheme = spacedByArrangement;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.startValue = startValue;
        this.middleContent = middleContent;
        this.endValue = endValue;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The low two bits of changed decide the arguments: changed = 2 passes shouldRun false
        // with force 0, while changed = 3 passes true with force 1. When shouldExecute returns
        // false, the whole group is skipped.
        boolean shouldRun = (changed & 3) != 2;
        int force = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(force, shouldRun)) {
            ModifierCompanion modifierCompanion = ModifierCompanion.instance;
            // The outer row is limited to a width of 0 to 1000 and a height of 0 to 32, and the
            // padding from theme is chained after those limits.
            Modifier2 paddedModifier = AppUtils.applyInsetsPadding(SizeModifiers.heightIn(SizeModifiers.widthIn(modifierCompanion, 0.0f, 1000.0f, 1), 0.0f, 32.0f, 1), this.theme);
            Arrangement verticalAlignment = EmptyMarker.centerVertically;
            MeasurePolicy rowPolicy = RowMeasure.measurePolicy(this.colorScheme, verticalAlignment, composerImpl, 48);
            // Key hash and locals are read before startNode so they reflect the position where the
            // node is about to be emitted. Each child below repeats this order.
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            ComposeCompositionLocals locals = composerImpl.currentLocals();
            Modifier2 rowModifier = ComposeLayoutBox.materialize(composerImpl, paddedModifier);
            ComposeNodeFactory.shared.getClass();
            // Every startNode must be balanced by an end(true) in nesting order, and createNode
            // versus useNode must follow the inserting flag; otherwise the emitted nodes stop
            // lining up with the composition's groups.
            composerImpl.startNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor nodeConstructor = NodeConstructors.layoutNode;
            if (inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            NodeUpdater setMeasurePolicy = EmptyMarker.setMeasurePolicy;
            ComposerUpdater.set(composerImpl, rowPolicy, setMeasurePolicy);
            NodeUpdater setLocals = EmptyMarker.setLocals;
            ComposerUpdater.set(composerImpl, locals, setLocals);
            Integer keyHashValue = keyHash;
            NodeUpdater setKeyHash = EmptyMarker.setKeyHash;
            ComposerUpdater.set(composerImpl, keyHashValue, setKeyHash);
            // The outer row calls commit between its key hash and its modifier, while the three
            // child nodes set their key hash through applyKeyHash.
            ComposerUpdater.commit(composerImpl);
            NodeUpdater setModifier = EmptyMarker.setModifier;
            ComposerUpdater.set(composerImpl, rowModifier, setModifier);
            Alignment topStart = EmptyMarker.topStart;
            // The start and end boxes both use top-start alignment with false as the second
            // argument, on an unmodified companion modifier.
            MeasurePolicy3 startBoxPolicy = AlignmentFactory.boxMeasurePolicy(topStart, false);
            int startBoxKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            ComposeCompositionLocals startBoxLocals = composerImpl.currentLocals();
            Modifier2 startBoxModifier = ComposeLayoutBox.materialize(composerImpl, modifierCompanion);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposerUpdater.set(composerImpl, startBoxPolicy, setMeasurePolicy);
            ComposerUpdater.set(composerImpl, startBoxLocals, setLocals);
            BuilderAppendHelper.applyKeyHash(startBoxKeyHash, composerImpl, setKeyHash, composerImpl);
            ComposerUpdater.set(composerImpl, startBoxModifier, setModifier);
            HorizontalAlignment alignStart = EmptyMarker.alignStart;
            ComposeModifierMarker leadingContent = this.leadingContent;
            // The start slot grows from and shrinks toward the start edge, and plus joins each of
            // those with a fade.
            ColumnWeight expandStart = Dispatchers2.expandHorizontally(leadingContent, alignStart, 12);
            ComposeModifierMarker trailingContent = this.trailingContent;
            ColumnWeight enterStart = expandStart.plus(Dispatchers2.fadeIn(trailingContent, 0.0f, 2));
            ComposeModifierMarker startPadding = this.startPadding;
            RowWeight shrinkStart = Dispatchers2.shrinkHorizontally(startPadding, alignStart, 12);
            ComposeModifierMarker endPadding = this.endPadding;
            // The content lambda wraps startValue in a ContentSlot. The end box repeats this
            // structure with endValue and alignEnd.
            WeightedLayout.animatedVisibility(false, null, enterStart, shrinkStart.plus(Dispatchers2.fadeOut(endPadding, 0.0f, 2)), null, ComposableLambdas.composableLambda(-181659180, new ContentSlot(this.startValue, (byte) 9), composerImpl), composerImpl, 1572870);
            // A zero-width spacer in its own group follows the slot. end(false) closes that group,
            // and end(true) closes the start box's node.
            composerImpl.startGroup(-37113233);
            SpacerHelper.spacer(composerImpl, SizeModifiers.width(modifierCompanion, 0.0f));
            composerImpl.end(false);
            composerImpl.end(true);
            if (!(1.0f > 0.0d)) {
                Checks.illegalArgument("invalid weight; must be greater than zero");
            }
            // The middle row gets a weight of 1. That passes the positive-weight check, and
            // coerceAtMost leaves it at 1 because it is below Float.MAX_VALUE.
            WeightModifierElement weightModifierElement = new WeightModifierElement(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), false);
            // Unlike the outer row, the middle row uses the start arrangement instead of
            // colorScheme, with the same vertical centering.
            MeasurePolicy middlePolicy = RowMeasure.measurePolicy(RowScope.start, verticalAlignment, composerImpl, 54);
            int middleKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            ComposeCompositionLocals middleLocals = composerImpl.currentLocals();
            Modifier2 middleModifier = ComposeLayoutBox.materialize(composerImpl, weightModifierElement);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposerUpdater.set(composerImpl, middlePolicy, setMeasurePolicy);
            ComposerUpdater.set(composerImpl, middleLocals, setLocals);
            BuilderAppendHelper.applyKeyHash(middleKeyHash, composerImpl, setKeyHash, composerImpl);
            ComposerUpdater.set(composerImpl, middleModifier, setModifier);
            // middleContent is invoked with the composer to supply the middle row's children.
            BuilderAppendHelper.invokeContent(0, this.middleContent, composerImpl, true);
            MeasurePolicy3 endBoxPolicy = AlignmentFactory.boxMeasurePolicy(topStart, false);
            int endBoxKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            ComposeCompositionLocals endBoxLocals = composerImpl.currentLocals();
            Modifier2 endBoxModifier = ComposeLayoutBox.materialize(composerImpl, modifierCompanion);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            ComposerUpdater.set(composerImpl, endBoxPolicy, setMeasurePolicy);
            ComposerUpdater.set(composerImpl, endBoxLocals, setLocals);
            BuilderAppendHelper.applyKeyHash(endBoxKeyHash, composerImpl, setKeyHash, composerImpl);
            ComposerUpdater.set(composerImpl, endBoxModifier, setModifier);
            HorizontalAlignment alignEnd = EmptyMarker.alignEnd;
            // The end slot mirrors the start slot but anchors its expand and shrink to the end
            // edge.
            WeightedLayout.animatedVisibility(false, null, Dispatchers2.expandHorizontally(leadingContent, alignEnd, 12).plus(Dispatchers2.fadeIn(trailingContent, 0.0f, 2)), Dispatchers2.shrinkHorizontally(startPadding, alignEnd, 12).plus(Dispatchers2.fadeOut(endPadding, 0.0f, 2)), null, ComposableLambdas.composableLambda(-1090690805, new ContentSlot(this.endValue, (byte) 10), composerImpl), composerImpl, 1572870);
            composerImpl.startGroup(-1514776840);
            SpacerHelper.spacer(composerImpl, SizeModifiers.width(modifierCompanion, 0.0f));
            // end(false) closes the spacer group, and the two end(true) calls close the nodes
            // still open, ending with the outer row.
            composerImpl.end(false);
            composerImpl.end(true);
            composerImpl.end(true);
        } else {
            // When skipping, the row emitted earlier stays as it was.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
