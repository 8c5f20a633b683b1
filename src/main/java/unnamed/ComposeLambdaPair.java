/*
 * Holds one Compose content lambda that takes three arguments (modifier, composer, change flags)
 * and picks its body by a kind byte. Kind 0 draws a label with a fixed 26 height. Any other kind
 * opens a centered box layout node and renders a text field inside it. Both paths first fold the
 * modifier's change state into the flags, then either emit content or skip the group.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaPair implements Function3 {

    /**
     * Chooses the branch in invoke: 0 is the label, any other value is the boxed text field.
     */
    public final byte kind;
    /**
     * Passed to ColorFilter for the label, and as the first argument of TextFieldComposable.render
     * for the text field.
     */
    public final long width;
    /**
     * Read as a Holder when kind is 0 and as a TextStyle otherwise; label is likewise a String or
     * a ComposableLambda3.
     */
    public final Object config;
    public final Object label;

    public ComposeLambdaPair(long width, Object config, Object label, byte kind) {
        this.kind = kind;
        this.width = width;
        this.config = config;
        this.label = label;
    }

    @Override
    public final Object invoke(Object b, Object c, Object d) {
        byte kind = this.kind;
        Object label = this.label;
        Object config = this.config;
        switch (kind) {
            case 0: {
                Holder holder = (Holder) config;
                String text = (String) label;
                Modifier2 modifier = (Modifier2) b;
                Composer composer = (Composer) c;
                int changed = (Integer) d;
                // When bits 1 and 2 are both clear, the caller gave no change state for the
                // modifier, so the composer compares it: 4 marks it changed, 2 marks it the same.
                if ((changed & 6) == 0) {
                    changed |= ((ComposerImpl) composer).changed(modifier) ? 4 : 2;
                }

                // Only the pattern 18 lets the body be skipped: bit 1 (modifier same) and bit 4
                // set, bit 0 clear. For example, 18 gives false, while 20 (4 | 16) masks to 16 and
                // gives true.
                boolean shouldRun = (changed & 19) != 18;
                int skipBit = changed & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldExecute(skipBit, shouldRun)) {
                    float spacing = SpacingTokens.baseUnit;
                    // Fixes the label height at 26 via SizeModifiers and builds the ColorFilter
                    // from width with the constant 5.
                    LabelRenderer.render(holder, text, SizeModifiers.withHeight(modifier, 26.0F), new ColorFilter(width, 5), impl, 0);
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            default: {
                TextStyle style = (TextStyle) config;
                ComposableLambda3 content = (ComposableLambda3) label;
                Modifier2 modifier = (Modifier2) b;
                Composer composer = (Composer) c;
                int changed = (Integer) d;
                if ((changed & 6) == 0) {
                    changed |= ((ComposerImpl) composer).changed(modifier) ? 4 : 2;
                }

                boolean shouldRun = (changed & 19) != 18;
                int skipBit = changed & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldExecute(skipBit, shouldRun)) {
                    MeasurePolicy measurePolicy = AlignmentFactory.box(UiConstants.CENTER, false);
                    int keyHash = Long.hashCode(impl.compoundKeyHash);
                    CompositionLocalMap localMap = impl.currentCompositionLocalMap();
                    Modifier2 materialized = ComposedModifierKt.materializeModifier(impl, modifier);
                    // The layout node has to be started before create or reuse, and every
                    // Updater.set below targets this node until endNode closes it.
                    impl.startReusableNode();

                    // On first composition the node is created. On recomposition the existing node
                    // at this slot is reused.
                    if (impl.inserting) {
                        impl.createNode(NodeConstructors.LAYOUT_NODE);
                    } else {
                        impl.useNode();
                    }

                    Updater.set(impl, measurePolicy, UiConstants.SET_MEASURE_POLICY);
                    Updater.set(impl, localMap, UiConstants.SET_RESOLVED_LOCALS);
                    Updater.set(impl, keyHash, UiConstants.SET_COMPOSITE_KEY_HASH);
                    // The pending updates for policy, locals and key hash are committed before the
                    // modifier is set.
                    Updater.commitPending(impl);
                    Updater.set(impl, materialized, UiConstants.SET_MODIFIER);
                    // The text field content is emitted inside the open box node, so it becomes
                    // that node's child.
                    TextFieldComposable.render(width, style, content, impl, 0);
                    impl.endNode(true);
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
