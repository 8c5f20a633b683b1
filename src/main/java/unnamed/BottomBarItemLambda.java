/*
 * Implements two composable lambdas in one Function2, chosen by kind. Kind 0, built from a
 * Modifier, renders IconFrames either inside a freshly emitted box node constrained by packedValue
 * or directly with the modifier. Kind 1, built from an AppNavigationItemSpec, forwards to
 * LiquidGlassBottomBarKt.composeItemIcon. invoke expects a Composer and an Integer change mask
 * from its caller.
 */
package unnamed;

import io.github.dalbetor.uikit.glass.LiquidGlassBottomBarKt;
import io.github.dalbetor.uikit.surface.AppNavigationItemSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomBarItemLambda implements Function2 {
    public final byte kind;
    public final long packedValue;
    public final Object payload;

    public BottomBarItemLambda(long packedValue, Modifier payload) {
        kind = 0;
        this.packedValue = packedValue;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        byte kind = this.kind;
        long packedValue = this.packedValue;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                {
                    Modifier modifier = (Modifier) payload;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    // changed is false only when the low two bits of the mask equal 2;
                    // shouldExecute uses it together with the lowest bit to decide between
                    // composing and skipping.
                    boolean changed = (intValue & 3) != 2;
                    int lowBit = intValue & 1;
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.shouldExecute(lowBit, changed)) {
                        // Any packedValue other than this sentinel carries a width and height, so
                        // the icon is laid out inside a sized box; the sentinel renders the icon
                        // directly with the modifier.
                        if (packedValue != 9205357640488583168L) {
                            // The two branches open replace groups under different keys, so
                            // switching between sized and unsized output does not reuse the other
                            // branch's slots.
                            impl.startReplaceGroup(-1244013944);
                            Modifier sized = SizeModifiers.sizeIn(modifier, PackedSizes.width(packedValue),
                                    PackedSizes.height(packedValue), 0.0F, 0.0F, 12);
                            MeasurePolicy policy = BoxPolicies.measurePolicy(UiConstants.topStart, false);
                            int hashCode = Long.hashCode(impl.compoundKeyHash);
                            LocalMap localMap = impl.currentLocalMap();
                            Modifier materialized = ModifierMaterializer.materialize(impl, sized);
                            UiNode.COMPANION.getClass();
                            impl.startReusableNode();
                            // While inserting, a new LayoutNode is created; on recomposition the
                            // existing node is reused. This must come after startReusableNode.
                            if (impl.inserting) {
                                impl.createNode(LayoutNode.FACTORY);
                            } else {
                                impl.useNode();
                            }
                            // Measure policy, locals and key hash are set before flush, and the
                            // materialized modifier is set after it.
                            NodeUpdater.set(impl, policy, UiConstants.setMeasurePolicy);
                            NodeUpdater.set(impl, localMap, UiConstants.setLocalMap);
                            NodeUpdater.set(impl, hashCode, UiConstants.setKeyHash);
                            NodeUpdater.flush(impl);
                            NodeUpdater.set(impl, materialized, UiConstants.setModifier);
                            IconFrames.render(null, impl, 0, 1);
                            // end(true) closes the node opened by startReusableNode, and
                            // end(false) closes the replace group, in that order.
                            impl.end(true);
                            impl.end(false);
                        } else {
                            impl.startReplaceGroup(-1243644858);
                            IconFrames.render(modifier, impl, 0, 0);
                            impl.end(false);
                        }
                    } else {
                        // Skipping leaves the previously composed content of this group unchanged.
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                return LiquidGlassBottomBarKt.composeItemIcon((AppNavigationItemSpec) payload, packedValue,
                        (Composer) o, (Integer) o1);
        }
    }

    /**
     * The argument order is the reverse of the Modifier constructor's order, which is how the two
     * overloads are told apart.
     */
    public BottomBarItemLambda(AppNavigationItemSpec payload, long packedValue) {
        kind = 1;
        this.payload = payload;
        this.packedValue = packedValue;
    }
}
