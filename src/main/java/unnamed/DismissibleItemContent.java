/*
 * Composes one dismissible item as a bordered, padded outer box holding a row with the title, an
 * optional action button when the subtitle is non-empty, and an optional close icon when hasIcon
 * is set. Each remembered value reads the composer's next slot with N() and, when that slot holds
 * the empty sentinel or a key changed, builds a new value and stores it with i0. Slots are
 * positional, so the calls must run in the same order on every composition. The two action paths
 * both wrap the shared onDismiss handler and launch through the captured CoroutineScope. The
 * cached close icon in IconCache is built on first use and shared by every item.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KFunction;

import kotlinx.coroutines.CoroutineScope;

public final class DismissibleItemContent implements Function2 {
    public final ea2 modifier;
    public final float strokeWidth;
    public final ItemColors colors;
    public final as2 shape;
    public final DismissibleItem item;
    public final DismissHandler onDismiss;
    public final CoroutineScope scope;

    public DismissibleItemContent(ea2 modifier, float strokeWidth, ItemColors colors, as2 shape, DismissibleItem item, DismissHandler onDismiss, CoroutineScope scope) {
        this.modifier = modifier;
        this.strokeWidth = strokeWidth;
        this.colors = colors;
        this.shape = shape;
        this.item = item;
        this.onDismiss = onDismiss;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composer, Object changed1) {
        pd0 composerArg = (pd0) composer;
        int changed = (Integer) changed1;
        // A value of 2 in the low two bits of changed lets the composer skip; Q weighs that
        // together with bit 0, and if it returns false only T() runs and nothing is emitted.
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        u81 composerImpl = (u81) composerArg;
        if (composerImpl.Q(forceFlag, shouldCompose)) {
            Object remembered = composerImpl.N();
            r5 empty = od0.a;
            // The first pass finds the sentinel and stores a new OffsetPlacement; later passes
            // reuse the same instance, so the click handler keeps its identity.
            if (remembered == empty) {
                remembered = new OffsetPlacement((byte) 16);
                composerImpl.i0(remembered);
            }
            Function1 clickHandler = (Function1) remembered;
            ea2 paddedModifier = wk5.j(sm3.c(this.modifier, false, clickHandler), DismissDefaults.DEFAULT_INSETS);
            // The same strokeWidth f feeds both wc3.a for the border shape and the background call
            // at 112.
            float f = this.strokeWidth;
            uc3 cornerShape = wc3.a(f);
            bp3 border = new bp3(qi5.c(4278190080L), 0.1F);
            ea2 clipped = paddedModifier.then(new kq3(cornerShape, border));
            ItemColors colors = this.colors;
            ea2 dismissedModifier = TileRenderer.background(clipped, colors.background, f, composerImpl, 0);
            Unit iconPainter = Unit.INSTANCE;
            Object pointerInput = composerImpl.N();
            // The pointer handler is stored once in its own slot and then keyed by Unit, so it
            // never restarts.
            if (pointerInput == empty) {
                pointerInput = PointerHandlers.NOOP;
                composerImpl.i0(pointerInput);
            }
            ea2 finalModifier = t04.b(dismissedModifier, iconPainter, (PointerInputEventHandler) pointerInput);
            l62 measurePolicy = iz.c(r5.p, false);
            // The steps from here to 142 emit the outer layout node: c0 opens it, T says whether
            // the node is new (create via the factory) or reused (l0), then wo5.c writes measure
            // policy, locals, key hash and modifier in that fixed order.
            int compositeKeyHash = Long.hashCode(composerImpl.U);
            zv2 currentCompositionLocalMap = composerImpl.m();
            ea2 resolvedModifier = ij5.e(composerImpl, finalModifier);
            id0.h.getClass();
            composerImpl.c0();
            boolean inserting = composerImpl.T;
            l91 nodeFactory = up1.h0;
            if (inserting) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.l0();
            }
            ic0 setMeasurePolicy = r5.N;
            wo5.c(composerImpl, measurePolicy, setMeasurePolicy);
            ic0 setLocals = r5.M;
            wo5.c(composerImpl, currentCompositionLocalMap, setLocals);
            Integer keyHash = compositeKeyHash;
            ic0 setKeyHash = r5.O;
            wo5.c(composerImpl, keyHash, setKeyHash);
            wo5.b(composerImpl);
            ic0 setModifier = r5.L;
            wo5.c(composerImpl, resolvedModifier, setModifier);

            // Inner row: minimum height of 48 with the content padding applied.
            xu alignmentContent = r5.E;
            ba2 boxModifier = ba2.c;
            ea2 contentModifier = wk5.j(cr3.b(boxModifier, 0.0F, 48.0F, 1), this.shape);
            md3 innerPolicy = ld3.a(ln.a, alignmentContent, composerImpl, 48);
            // The inner row repeats the same node sequence, with the key-hash write going through
            // BuilderAppendHelper.
            int innerHash = Long.hashCode(composerImpl.U);
            zv2 innerLocals = composerImpl.m();
            ea2 materializedInner = ij5.e(composerImpl, contentModifier);
            composerImpl.c0();
            if (composerImpl.T) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.l0();
            }
            wo5.c(composerImpl, innerPolicy, setMeasurePolicy);
            wo5.c(composerImpl, innerLocals, setLocals);
            BuilderAppendHelper.applyCompositeKeyHash(innerHash, composerImpl, setKeyHash, composerImpl);
            wo5.c(composerImpl, materializedInner, setModifier);

            DismissibleItem item = this.item;
            String text = item.title;
            long titleColor = colors.titleColor;
            ja4 textStyle = ((la4) composerImpl.k(na4.a)).c();
            // coerceAtMost(1.0F, Float.MAX_VALUE) always yields 1.0F, so the title gets a fixed
            // value of 1.
            vm5.d(text, new kq1(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), titleColor, 0L, null, 0L, null, 0L, 2,
                    false, 2, 0, textStyle, composerImpl, 0, 24960, 110584);

            // Optional action button, shown when the item has a subtitle.
            String subtitle = item.subtitle;
            DismissHandler onDismiss = this.onDismiss;
            CoroutineScope scope = this.scope;
            // Null and empty subtitles take the else branch. Each branch opens a group with its
            // own key and closes it with q(false), so the slots of the two layouts never mix.
            if (subtitle != null && subtitle.length() != 0) {
                composerImpl.Z(1446769483);
                // The wrapper is rebuilt only when onDismiss differs from the last composition or
                // the slot is new.
                boolean keyChanged = composerImpl.i(onDismiss);
                Object dismissWrapper = composerImpl.N();
                if (keyChanged || dismissWrapper == empty) {
                    dismissWrapper = new MultiActionFunction(onDismiss, (byte) 20);
                    composerImpl.i0(dismissWrapper);
                }
                be2 actionState = vi5.i((KFunction) dismissWrapper, composerImpl);
                String actionText = item.subtitle;
                // The non-short-circuit | makes both comparisons run every time; each consumes
                // composer state in order, and skipping one would shift later slot reads.
                boolean stateChanged = composerImpl.i(scope) | composerImpl.g(actionState);
                Object onClickLambda = composerImpl.N();
                if (stateChanged || onClickLambda == empty) {
                    // Keyed on both the scope and actionState, so a new scope or a new wrapper
                    // state yields a fresh click lambda.
                    onClickLambda = new DismissAction(scope, actionState, (byte) 1);
                    composerImpl.i0(onClickLambda);
                }
                Function0 dismissAction = (Function0) onClickLambda;
                ea2 subtitleModifier = wk5.o(boxModifier, 12.0F, 0.0F, 0.0F, 0.0F, 14);
                float textSize = DismissDefaults.TEXT_SIZE;
                as2 defaultPadding = v00.a;
                d45.b(actionText, dismissAction, subtitleModifier, false, textSize, 26.0F, 26.0F,
                        v00.c(colors.disabledColor, colors.subtitleColor, composerImpl, 10),
                        DismissDefaults.CONTENT_SPACING,
                        new ja4(0L, kn5.c(15), null, 0L, 0, 0, 0L, 16777213), null, null, composerImpl,
                        907764096, 3080);
                composerImpl.q(false);
            } else {
                composerImpl.Z(1447607475);
                composerImpl.q(false);
            }

            // Optional close button.
            if (item.hasIcon) {
                composerImpl.Z(1447678775);
                boolean keyChanged = composerImpl.i(onDismiss);
                Object iconDismissWrapper = composerImpl.N();
                if (keyChanged || iconDismissWrapper == empty) {
                    iconDismissWrapper = new MultiActionFunction(onDismiss, (byte) 21);
                    composerImpl.i0(iconDismissWrapper);
                }
                be2 iconActionState = vi5.i((KFunction) iconDismissWrapper, composerImpl);
                ng1 closeIcon = IconCache.closeIcon;
                // The static cache is filled on the first composition that shows an icon; later
                // items reuse the built vector.
                if (closeIcon == null) {
                    // 24x24 "Close" icon: two stroked lines, built once and cached.
                    mg1 backdrop = new mg1("Close", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 224);
                    iw3 fill = new iw3(qi5.c(4278190080L));
                    List emptyNodes = xj4.a;
                    ArrayList nodes = new ArrayList<>(32);
                    // The nodes pair (6,6) with (18,18) and (18,6) with (6,18), giving two
                    // diagonals that cross at the centre of the 24 by 24 viewport.
                    nodes.add(new yu2(6.0F, 6.0F));
                    nodes.add(new xu2(18.0F, 18.0F));
                    nodes.add(new yu2(18.0F, 6.0F));
                    nodes.add(new xu2(6.0F, 18.0F));
                    mg1.b(backdrop, nodes, 0, null, 1.0F, fill, 1.0F, 2.2F, 1, 0, 4.0F, 14336);
                    closeIcon = backdrop.c();
                    IconCache.closeIcon = closeIcon;
                }
                long iconTint = colors.iconColor;
                ea2 iconSized = cr3.j(wk5.o(boxModifier, 8.0F, 0.0F, 0.0F, 0.0F, 14), 20.0F);
                boolean iconStateChange = composerImpl.i(scope) | composerImpl.g(iconActionState);
                Object onClickLambda = composerImpl.N();
                if (iconStateChange || onClickLambda == empty) {
                    onClickLambda = new DismissAction(scope, iconActionState, (byte) 2);
                    composerImpl.i0(onClickLambda);
                }
                // "Dismiss" is the icon's content description; the click lambda remembered above
                // is attached through l50.a.
                nf1.a(closeIcon, "Dismiss", l50.a(iconSized, null, null, false, null, (Function0) onClickLambda, 28),
                        iconTint, composerImpl, 48, 0);
                composerImpl.q(false);
            } else {
                composerImpl.Z(1448382227);
                composerImpl.q(false);
            }
            // The first q(true) closes the inner row node opened at 152, the second the outer node
            // opened at 125, in reverse order of opening.
            composerImpl.q(true);
            composerImpl.q(true);
        } else {
            composerImpl.T();
        }
        return Unit.INSTANCE;
    }
}
