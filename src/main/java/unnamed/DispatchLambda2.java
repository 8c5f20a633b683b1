/*
 * Packs nine different single-argument callbacks into one class. A kind byte chooses the branch,
 * and two object slots plus a boolean carry the captured values. invoke casts first, second and
 * the argument to the types that the chosen branch expects, so a constructor caller must pass
 * matching objects for the kind, or invocation fails with a ClassCastException. The branches
 * filter app entries, map progress to a target, set scale or translation, register back-stack
 * observers, add a popup painter, bind paging actions, draw with an offset, set visibility and
 * bind an overlay toggle.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.appconfig.AppConfigListPolicyKt;
import io.github.dalbetor.smscode.db.entity.AppInfo;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

public final class DispatchLambda2 implements Function1 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    /**
     * Fixes kind at 4, the popup-painter branch, with the position in first and the function in
     * second.
     */
    public DispatchLambda2(PopupLayoutPosition popupLayoutPosition, Function0 function, boolean flag) {
        this.kind = 4;
        this.first = popupLayoutPosition;
        this.second = function;
        this.flag = flag;
    }

    /**
     * The two general constructors differ only in parameter order, and both take the kind
     * explicitly.
     */
    public DispatchLambda2(Object first, boolean flag, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    public DispatchLambda2(boolean flag, Object first, Object second, byte kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                return AppConfigListPolicyKt.b(
                        this.flag, (Set) this.first, (String) this.second, (AppInfo) p0);
            }
            case 1: {
                IntStateValue intStateValue = (IntStateValue) this.first;
                LoadCallback loadCallback = (LoadCallback) this.second;
                float progress = (Float) p0;
                boolean enabled = this.flag;
                IntStateValueImpl state = (IntStateValueImpl) intStateValue;
                // A duration that is not positive falls back to 500, so the division below never
                // uses zero.
                float limit = state.getDuration() > 0
                        ? state.getDuration()
                        : 500.0f;
                // Maps progress linearly from 1 down to 0 across the limit and clamps it. For
                // example, progress 250 with limit 500 gives 1 - 0.5 = 0.5, and 800 gives 0.
                // Negative progress or a false flag leaves the target at 1.
                float target = progress >= 0.0f && enabled
                        ? 1.0f - RangesKt.coerceIn(progress / limit, 0.0f, 1.0f)
                        : 1.0f;
                ((LoadCallbackImpl) loadCallback).setTarget(target);
                return Unit.INSTANCE;
            }
            case 2: {
                FloatProvider floatProvider = (FloatProvider) this.first;
                boolean scaled = this.flag;
                ConnectionState connectionState = (ConnectionState) this.second;
                ApplyScope applyScope = (ApplyScope) p0;
                float fraction = ((Number) floatProvider.getValue()).floatValue();
                if (scaled) {
                    // Scale runs from 0.8 at fraction 0 to 1.0 at fraction 1, so 0.5 gives 0.9,
                    // and alpha follows the fraction directly.
                    float scale = 0.8f + 0.2f * fraction;
                    applyScope.setScaleX(scale);
                    applyScope.setScaleY(scale);
                    applyScope.setAlpha(fraction);
                } else {
                    // Without scaling, the offset is size times the origin factor times (1 -
                    // fraction). It shrinks to zero as the fraction reaches 1, and the content
                    // stays fully opaque.
                    float factor =
                            ConnectionScales.compute(((ConnectionStateImpl) connectionState).getOrigin());
                    applyScope.setTranslation(applyScope.getSize() * factor * (1.0f - fraction));
                    applyScope.setAlpha(1.0f);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                BackStackEntry backStackEntry = (BackStackEntry) this.first;
                // The handler is added to the entry's observers before the Subscription is built
                // from the same entry and handler.
                ActionHandler handler = new ActionHandler(
                        this.flag, (NavCallback) this.second, backStackEntry);
                backStackEntry.observers.add(handler);
                return new Subscription(backStackEntry, handler, (byte) 1);
            }
            case 4: {
                PopupLayoutPosition popupLayoutPosition = (PopupLayoutPosition) this.first;
                Function0 function = (Function0) this.second;
                o10 modifier = (o10) p0;
                // Chains a PopupPainter onto the incoming modifier, using the position's showBelow
                // and showAbove values and a buffer from PathBuffers.
                return modifier.f(
                        new PopupPainter(
                                function,
                                popupLayoutPosition.showBelow,
                                popupLayoutPosition.showAbove,
                                PathBuffers.obtain(),
                                this.flag));
            }
            case 5: {
                at2 pager = (at2) this.first;
                CoroutineScope coroutineScope = (CoroutineScope) this.second;
                ValueConsumer valueConsumer = (ValueConsumer) p0;
                // The flag picks vertical paging with page up and down over horizontal paging with
                // left and right. The ScrollAction kinds 0 to 3 follow that order.
                if (this.flag) {
                    valueConsumer.accept(Tokens.pageUp, new LabeledAction(
                            null, new ScrollAction(pager, coroutineScope, (byte) 0)));
                    valueConsumer.accept(Tokens.pageDown, new LabeledAction(
                            null, new ScrollAction(pager, coroutineScope, (byte) 1)));
                } else {
                    valueConsumer.accept(Tokens.pageLeft, new LabeledAction(
                            null, new ScrollAction(pager, coroutineScope, (byte) 2)));
                    valueConsumer.accept(Tokens.pageRight, new LabeledAction(
                            null, new ScrollAction(pager, coroutineScope, (byte) 3)));
                }
                return Unit.INSTANCE;
            }
            case 6: {
                IntStateValue intStateValue = (IntStateValue) this.first;
                IconPainter iconPainter = (IconPainter) this.second;
                DrawScope2 drawScope = (DrawScope2) p0;
                float base = ((Number) intStateValue.getValue()).floatValue();
                // The flag adds 5 to the state value, so 10 becomes 15 as the last draw argument.
                float extra = this.flag ? 5.0f : 0.0f;
                drawScope.draw(iconPainter,
                        0,
                        0,
                        base + extra);
                return Unit.INSTANCE;
            }
            case 7: {
                // The target is visible only when the flag is set, the params' enabled state is
                // true and the holder's status is not 1.
                ModifierParams modifierParams = (ModifierParams) this.first;
                ModifierState modifierState = (ModifierState) this.second;
                ((AlphaTarget) p0).setVisible(
                        this.flag && ((Boolean)
                                modifierParams.enabledState.getValue()).booleanValue()
                                && ((StateValue) ((ModifierStateHolder) modifierState).state.getValue()).status != 1);
                return Unit.INSTANCE;
            }
        }
        // Any kind outside 0 to 7 lands here. It binds a toggle callback around the function and
        // the flag, then emits the overlay state's current Boolean.
        Function1 function = (Function1) this.first;
        OverlayState overlayState = (OverlayState) this.second;
        ValueConsumer valueConsumer = (ValueConsumer) p0;
        ValueConsumers.bind(valueConsumer,
                null, new ToggleCallback((byte) 5, function, this.flag));
        ValueConsumers.emit(valueConsumer, (Boolean)
                overlayState.getValue());
        return Unit.INSTANCE;
    }
}
