/*
 * A two-argument function whose variant chooses how ten stored objects and one int are used.
 * Variant 0 treats the first field as a Callback and renders with the next nine fields plus the
 * composer. Any other variant casts all ten objects and passes them, with the int, the composer
 * and the second argument, to a forward-filter UI function.
 */
package unnamed;

import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterUiKt;
import io.github.dalbetor.uikit.common.AppSnackbarHostState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ForwardFilterInvoker2 implements Function2 {
    public final Object enabled;
    public final Object filterText;
    public final Object focusRequester;
    public final Object mirror;
    public final Object searchHasFocus;
    public final Object showEnableSwitch;
    public final int type;
    public final Object typeText;
    public final Object typeVisual;
    public final Object visible;
    public final Object windowInfo;
    public final byte variant;

    public ForwardFilterInvoker2(Object enabled, Object visible, Object focusRequester, Object filterText, Object showEnableSwitch, Object windowInfo, Object searchHasFocus, Object mirror, Object typeText, Object typeVisual, int type, byte variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.visible = visible;
        this.focusRequester = focusRequester;
        this.filterText = filterText;
        this.showEnableSwitch = showEnableSwitch;
        this.windowInfo = windowInfo;
        this.searchHasFocus = searchHasFocus;
        this.mirror = mirror;
        this.typeText = typeText;
        this.typeVisual = typeVisual;
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Callback content = (Callback) this.enabled;
                // After the composer cast, the Integer argument is only null-checked by getClass;
                // its value is not passed on.
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The flag argument comes from mixBits applied to the stored int, with the lowest
                // bit then forced on.
                content.render(this.visible, this.focusRequester, this.filterText, this.showEnableSwitch, this.windowInfo, this.searchHasFocus, this.mirror, this.typeText, this.typeVisual, composer, operation.mixBits(this.type) | 1);
                return Unit.INSTANCE;
            default:
                // Each field is cast to the type this call expects, so a field of the wrong type
                // throws ClassCastException here.
                return ForwardFilterUiKt.p((String) this.enabled, (Function0) this.visible, (AppSnackbarHostState) this.focusRequester, (String) this.filterText, (Function1) this.showEnableSwitch, (List) this.windowInfo, (Function0) this.searchHasFocus, (Function2) this.mirror, (Function1) this.typeText, (Function1) this.typeVisual, this.type, (Composer) p1, (Integer) p2);
        }
    }
}
