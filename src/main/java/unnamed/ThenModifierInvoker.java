/*
 * Builds a modifier inside a composer group by chaining an indication with either an action
 * element or a toggle element. The choice follows the kind set by whichever constructor was used.
 * The three Object fields are shared slots whose types depend on kind, and invoke casts them back,
 * so each must be read only under the kind whose constructor filled it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ThenModifierInvoker implements Function3 {

    public final byte kind;

    public final Resolver resolver;

    public final boolean enabled;

    /**
     * Under kind 0 these three hold a Function0, a String and a Function0. Under kind 1 they hold
     * a ToggleState, a ToggleAction and a ToggleLabel, in the same field order.
     */
    public final Object primary;

    public final Object detail;

    public final Object secondary;

    /**
     * Sets kind 0, the action variant.
     */
    public ThenModifierInvoker(Resolver resolver, boolean enabled, Function0 primary, String detail, Function0 secondary) {
        this.kind = (byte) 0;
        this.resolver = resolver;
        this.enabled = enabled;
        this.primary = primary;
        this.detail = detail;
        this.secondary = secondary;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
        byte kind = this.kind;
        Object secondary = this.secondary;
        Object detail = this.detail;
        Object primary = this.primary;
        Resolver resolver = this.resolver;
        ModifierCompanion modifierCompanion = ModifierCompanion.instance;
        Modifier2 modifier2 = (Modifier2) modifierArg;
        // The changed argument is only unboxed, so a null there throws, but its value has no
        // effect.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0:
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startGroup(-1525724089);
                // A value already remembered at this position is reused, and only the empty marker
                // triggers ColorResolver.create. The result is cast to ChangeHandlerHolder and
                // shared by the indication and the action element.
                Object remembered = composerImpl.rememberedValue();
                EmptyMarker emptyMarker = ComposerEmpty.marker;
                if (remembered == emptyMarker) {
                    remembered = ColorResolver.create(composerImpl);
                }
                ChangeHandlerHolder changeHandlerHolder = (ChangeHandlerHolder) remembered;
                // The action element receives the label, both callbacks and enabled, with null as
                // its first argument.
                Modifier2 actionModifier = ModifierFactory.indication(modifierCompanion, changeHandlerHolder, resolver).then(new ActionModifier(null, changeHandlerHolder, (String) detail, (Function0) primary, (Function0) secondary, this.enabled));
                // end(false) closes the group started above before the modifier is returned. Both
                // branches keep this start and end pairing.
                composerImpl.end(false);
                return actionModifier;
            default:
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                composerImpl2.startGroup(-1525724089);
                Object remembered2 = composerImpl2.rememberedValue();
                EmptyMarker emptyMarker2 = ComposerEmpty.marker;
                if (remembered2 == emptyMarker2) {
                    remembered2 = ColorResolver.create(composerImpl2);
                }
                ChangeHandlerHolder changeHandlerHolder2 = (ChangeHandlerHolder) remembered2;
                // The toggle variant casts resolver to ToggleResolver and passes state, label and
                // action to ToggleModifier, with null and false in two positions.
                Modifier2 toggleModifier = ModifierFactory.indication(modifierCompanion, changeHandlerHolder2, (ToggleResolver) resolver).then(new ToggleModifier((ToggleState) primary, changeHandlerHolder2, null, false, this.enabled, (ToggleLabel) secondary, (ToggleAction) detail));
                composerImpl2.end(false);
                return toggleModifier;
        }
    }

    /**
     * Sets kind 1, the toggle variant. The action is stored in detail and the label in secondary.
     */
    public ThenModifierInvoker(ToggleResolver toggleResolver, ToggleState toggleState, boolean enabled, ToggleLabel toggleLabel, ToggleAction toggleAction) {
        this.kind = (byte) 1;
        this.resolver = toggleResolver;
        this.primary = toggleState;
        this.enabled = enabled;
        this.secondary = toggleLabel;
        this.detail = toggleAction;
    }
}
