/*
 * Emits one layout node per entry in a list of (content, start, end) triples. Each node gets the
 * text of the matching range of the modifier. The change state of the modifier and the list
 * decides whether the loop runs or the whole group is skipped. At the end, a recompose block is
 * registered that holds the original arguments, so the function can be run again with them.
 */
package unnamed;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

public abstract class ListContentRenderer {

    /**
     * A shared pair of two empty lists, for callers that need an empty result.
     */
    public static final Pair emptyPair = new Pair<>(CollectionsKt.emptyList(), CollectionsKt.emptyList());

    public static final void renderItems(Modifier3 modifier, List items, Composer composer, int $changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        // Opens a restart group keyed by a fixed integer; it has to be closed by endRestartGroup
        // below on both the execute and the skip path.
        impl.startRestartGroup(-1794596951);
        int $dirty = $changed;
        if ((6 & $changed) == 0) {
            $dirty |= impl.changed(modifier) ? 4 : 2;
        }
        if ((48 & $changed) == 0) {
            // Bit 64 selects an identity comparison (changedInstance) over equality. A changed
            // list adds 32 and an unchanged one adds 16. For example, $changed 0 compares with
            // changed(items).
            $dirty |= ((64 & $changed) == 0 ? impl.changed(items) : impl.changedInstance(items)) ? 32 : 16;
        }
        if (impl.shouldExecute($dirty & 1, ($dirty & 19) != 18)) {
            int n2 = items.size();
            int i = 0;
            // Nodes are emitted in list order; an empty list emits none but still closes the
            // group.
            while (i < n2) {
                IntIntIntTriple slice = (IntIntIntTriple) items.get(i);
                Function3 content = (Function3) slice.first;

                final int sliceStart = slice.second;
                final int sliceEnd = slice.third;
                Object remembered = impl.rememberedValue();
                // On the first composition the slot is empty, so ITEM_POLICY is stored. Later
                // passes read back the stored policy.
                if (remembered == ComposerCompanion.EMPTY) {
                    remembered = MeasurePolicies.ITEM_POLICY;
                    impl.updateRememberedValue(remembered);
                }
                MeasurePolicy measurePolicy = (MeasurePolicy) remembered;
                int localId = Long.hashCode(impl.compoundKeyHash);
                CompositionLocalMap localMap = impl.currentCompositionLocalMap();
                Modifier2 modifierFinal = ComposedModifierKt.materializeModifier(impl, EmptyModifier.INSTANCE);
                impl.startReusableNode();
                if (impl.inserting) {
                    impl.createNode(NodeConstructors.LAYOUT_NODE);
                } else {
                    impl.useNode();
                }
                Updater.set(impl, measurePolicy, UiConstants.SET_MEASURE_POLICY);
                Updater.set(impl, localMap, UiConstants.SET_RESOLVED_LOCALS);
                Updater.set(impl, localId, UiConstants.SET_COMPOSITE_KEY_HASH);
                Updater.commitPending(impl);
                Updater.set(impl, modifierFinal, UiConstants.SET_MODIFIER);
                // Each content lambda receives only the text of its own sliceStart to sliceEnd
                // range of the modifier, with flags 0.
                content.invoke(modifier.subSequence(sliceStart, sliceEnd).text, impl, 0);
                impl.endNode(true);
                i++;
            }
        } else {
            impl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            // The block keeps the caller's $changed and not $dirty, so a restart re-evaluates the
            // change bits from scratch.
            scope.block = new RecomposeBlock((byte) 0, $changed, modifier, items);
        }
    }
}
