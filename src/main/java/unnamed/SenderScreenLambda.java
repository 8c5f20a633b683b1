/*
 * Captures a string and a callback so that a section of a sender screen can be passed as a
 * three-argument content function. invoke casts its arguments to nd3, pd0 and int, then forwards
 * them with the captured pair to one of four section functions chosen by classId.
 */
package unnamed;

import io.github.dalbetor.relay.ui.home.appconfig.AppNotifySenderBindingScreenMaterialKt;
import io.github.dalbetor.relay.ui.home.appconfig.AppNotifySenderBindingScreenMiuixKt;
import io.github.dalbetor.relay.ui.sender.forms.SchemaSenderConfigFormMaterialKt;
import io.github.dalbetor.relay.ui.sender.forms.SchemaSenderConfigFormMiuixKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SenderScreenLambda implements Function3 {
    public final byte classId;
    public final String text;
    public final Function0 action;

    public SenderScreenLambda(String str, Function0 function0, byte b) {
        this.classId = b;
        this.text = str;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The casts run before the switch, so mismatched arguments fail for every classId alike.
        nd3 columnScope = (nd3) obj;
        pd0 composer = (pd0) obj2;
        int intValue = ((Integer) obj3).intValue();
        // 0 and 1 render the sender binding section in its two styles, 2 the schema form section,
        // and any other byte the schema form in its second style.
        switch (this.classId) {
            case 0:
                return AppNotifySenderBindingScreenMaterialKt.senderBindingSection(this.text, this.action, columnScope, composer, intValue);
            case 1:
                return AppNotifySenderBindingScreenMiuixKt.senderBindingSection(this.text, this.action, columnScope, composer, intValue);
            case 2:
                return SchemaSenderConfigFormMaterialKt.schemaFormSection(this.text, this.action, columnScope, composer, intValue);
            default:
                return SchemaSenderConfigFormMiuixKt.schemaFormSection(this.text, this.action, columnScope, composer, intValue);
        }
    }

    /**
     * Takes the callback before the string but builds the same state as the first constructor, so
     * callers may pass the pair in either order.
     */
    public SenderScreenLambda(Function0 function0, String str, byte b) {
        this.classId = b;
        this.action = function0;
        this.text = str;
    }
}
