/*
 * Composable body that builds a box holding a column. The box's modifier is chained from the
 * captured value, shape and modifier, and the column shows a progress indicator followed by the
 * captured content. The chained modifier is cached in the composer slot and rebuilt only when one
 * of its inputs changes. Each node runs the same sequence: c0, then l with the constructor when T
 * is true or l0 otherwise, then the property sets. The two q(true) calls at the end pair with the
 * two c0 calls.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContentLambda3 implements Function2 {
    public final Modifier2 $value;
    public final yi2 $shape;
    public final Modifier2 $modifier;
    public final PullRefreshController $topBarScope;
    public final float $weight;
    public final long $contentColor;
    public final List $rules;
    public final ja4 $scope;
    public final wr2 $contentPadding;
    public final ComposableLambda3 $content;

    public ScaffoldContentLambda3(Modifier2 value, yi2 shape, Modifier2 modifier, PullRefreshController topBarScope, float weight, long contentColor, List rules, ja4 scope, wr2 contentPadding, ComposableLambda3 content) {
        this.$value = value;
        this.$shape = shape;
        this.$modifier = modifier;
        this.$topBarScope = topBarScope;
        this.$weight = weight;
        this.$contentColor = contentColor;
        this.$rules = rules;
        this.$scope = scope;
        this.$contentPadding = contentPadding;
        this.$content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Uses the low two bits of changed: the body runs unless they equal 2, so 2 gives false
        // while 0 or 3 give true. Both values go to Q, and when Q returns false only T() is
        // called.
        boolean shouldRun = (changed & 3) != 2;
        int forceFlag = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.Q(forceFlag, shouldRun)) {
            Modifier2 value = this.$value;
            boolean valueChanged = composerImpl.g(value);
            yi2 shape = this.$shape;
            boolean shapeChanged = valueChanged | composerImpl.g(shape);
            Modifier2 modifier = this.$modifier;
            boolean inputsChanged = shapeChanged | composerImpl.g(modifier);
            Object remembered = composerImpl.N();
            // The chain is rebuilt when any of the three g results is true or N returns the EMPTY
            // sentinel. Otherwise the stored instance is reused, so the same modifier object is
            // passed on.
            if (inputsChanged || remembered == ComposerSentinels.EMPTY) {
                remembered = ModifierChains.attach(value, shape).then(modifier);
                composerImpl.i0(remembered);
            }
            Modifier2 chained = (Modifier2) remembered;
            MeasurePolicy3 boxPolicy = AlignmentFactory.boxMeasurePolicy(SentinelType.BOX_ALIGNMENT, false);
            int keyHash = Long.hashCode(composerImpl.U);
            ComposeCompositionLocals locals = composerImpl.m();
            Modifier2 materialized = ComposeLayoutBox.materialize(composerImpl, chained);
            ComposeLayoutNodeFactory.COMPANION.getClass();
            composerImpl.c0();
            boolean inserting = composerImpl.T;
            LayoutNodeConstructor constructor = ComposeNodeFactory.CONSTRUCTOR;
            if (inserting) {
                composerImpl.l(constructor);
            } else {
                composerImpl.l0();
            }
            ByteSpecFactoryA setMeasurePolicy = SentinelType.SET_MEASURE_POLICY;
            ComposerUpdater.set(composerImpl, boxPolicy, setMeasurePolicy);
            ByteSpecFactoryA setLocals = SentinelType.SET_LOCALS;
            ComposerUpdater.set(composerImpl, locals, setLocals);
            Integer keyHashValue = keyHash;
            ByteSpecFactoryA setKeyHash = SentinelType.SET_KEY_HASH;
            ComposerUpdater.set(composerImpl, keyHashValue, setKeyHash);
            // For the box, reconcile sits between the key-hash set and the modifier set. The
            // column uses setCompositeKeyHash and has no separate reconcile call.
            ComposerUpdater.reconcile(composerImpl);
            ByteSpecFactoryA setModifier = SentinelType.SET_MODIFIER;
            ComposerUpdater.set(composerImpl, materialized, setModifier);
            // The column is opened after the box's properties are set and before either closing
            // q(true), so it sits inside the box. It uses the bare companion modifier.
            MeasurePolicy2 columnPolicy = MeasurePolicyFactory.columnMeasurePolicy(MeasureDefaults.VERTICAL_ARRANGEMENT, SentinelType.COLUMN_ALIGNMENT, composerImpl, 0);
            int columnKeyHash = Long.hashCode(composerImpl.U);
            ComposeCompositionLocals columnLocals = composerImpl.m();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            Modifier2 columnModifier = ComposeLayoutBox.materialize(composerImpl, modifierCompanion);
            composerImpl.c0();
            if (composerImpl.T) {
                composerImpl.l(constructor);
            } else {
                composerImpl.l0();
            }
            ComposerUpdater.set(composerImpl, columnPolicy, setMeasurePolicy);
            ComposerUpdater.set(composerImpl, columnLocals, setLocals);
            LayoutNodeUpdates.setCompositeKeyHash(columnKeyHash, composerImpl, setKeyHash, composerImpl);
            ComposerUpdater.set(composerImpl, columnModifier, setModifier);
            // Only the value from contentPadding.d() is applied, with 0 for the other padding
            // argument. This padded modifier goes to the progress indicator, not to the content.
            Modifier2 paddedModifier = SpacingModifiers.padding(modifierCompanion, 0.0f, this.$contentPadding.d());
            ProgressIndicators.render(this.$topBarScope, this.$weight, this.$contentColor, this.$rules, this.$scope, paddedModifier, composerImpl, 0);
            Integer zero = 0;
            // The content is invoked with changed flags 0 and only after the indicator, so it
            // comes below it in the column.
            this.$content.invoke(composerImpl, zero);
            // One call for each c0 above: the column closes first, then the box.
            composerImpl.q(true);
            composerImpl.q(true);
        } else {
            composerImpl.T();
        }
        return Unit.INSTANCE;
    }
}
