/*
 * Adapts three composable content functions to Kotlin's three-argument function type, so one class
 * can act as the lambda for a list item, a list header or a form's field column. The kind byte
 * fixed at construction picks the target, and the stored settings cell is passed through with the
 * scope, composer and change flags received at call time.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.appconfig.AppNotifySenderBindingScreenKt;
import io.github.dalbetor.relay.ui.sender.forms.EmailConfigFormKt;

import kotlin.jvm.functions.Function3;

public final class BindingLambda implements Function3 {
    public final byte kind;
    public final SettingsStateCell binding;

    public BindingLambda(SettingsStateCell settingsStateCell, byte b) {
        this.kind = b;
        this.binding = settingsStateCell;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                return AppNotifySenderBindingScreenKt.bindingItemContent(this.binding, scope, composer, changed);
            }
            case 1: {
                LazyItemScope scope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                return AppNotifySenderBindingScreenKt.bindingHeaderContent(this.binding, scope, composer, changed);
            }
            // Any kind other than 0 or 1 lands here, and p1 must then be a ColumnScope rather than
            // a LazyItemScope, or the cast throws; in every branch a null or non-Integer p3 also
            // throws when unboxed.
            default: {
                ColumnScope scope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                return EmailConfigFormKt.configFieldsContent(this.binding, scope, composer, changed);
            }
        }
    }
}
