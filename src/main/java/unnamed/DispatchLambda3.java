/*
 * Captures an int position and two objects, then performs one of seven calls chosen by kind when
 * invoked. Each case casts value and extra to the types its target needs. Case 3 writes to a
 * FrameConnection and turns an IOException into a protocol-error report instead of propagating it.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.contract.model.SenderActiveScheduleRule;
import io.github.dalbetor.relay.ui.sender.forms.SenderActiveScheduleEditorKt;
import io.github.dalbetor.smscode.xposed.hook.system.SystemInputInjectorHook;
import io.github.dalbetor.uikit.preference.AppDropdownMenuKt;
import io.github.dalbetor.uikit.surface.AppDropdownFieldKt;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

import kotlinx.serialization.internal.EnumDescriptor;

public final class DispatchLambda3 implements Function0 {
    /**
     * Values 0 to 5 pick a case. Any other value runs the default branch,
     * SystemInputInjectorHook.g.
     */
    public final byte kind;
    public final Object value;
    public final int position;
    public final Object extra;

    /**
     * Kind 2 stores the String in value and the EnumDescriptor in extra.
     */
    public DispatchLambda3(int i, String str, EnumDescriptor descriptor) {
        this.kind = (byte) 2;
        this.position = i;
        this.value = str;
        this.extra = descriptor;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        int i = this.position;
        Object obj = this.extra;
        Object obj2 = this.value;
        switch (b) {
            case 0:
                // Casts are fixed per case, so a swapped value and extra fail here with
                // ClassCastException.
                return AppDropdownFieldKt.selectMenuItem((Function1) obj2, i, (SettingsStateCell) obj);
            case 1:
                return AppDropdownMenuKt.invokeOptionSelected((Function1) obj2, i, (Function0) obj);
            case 2:
                return EnumDescriptor.d(i, (String) obj2, (EnumDescriptor) obj);
            case 3:
                FrameConnection connection = (FrameConnection) obj2;
                nx0 code = (nx0) obj;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Sends position and code through connection.O.T.
                    connection.O.T(i, code);
                } catch (IOException e) {
                    nx0 protocolError = nx0.PROTOCOL_ERROR;
                    // Both error codes passed are PROTOCOL_ERROR, along with the caught exception.
                    connection.v(protocolError, protocolError, e);
                }
                // Returns Unit whether or not the write failed.
                return Unit.INSTANCE;
            case 4:
                return Regex.a((Regex) obj2, (CharSequence) obj, i);
            case 5:
                return SenderActiveScheduleEditorKt.o((SenderActiveScheduleRule) obj, (Function1) obj2, i);
            default:
                // value must be a Context and extra a String.
                return SystemInputInjectorHook.g((Context) obj2, i, (String) obj);
        }
    }

    /**
     * General form: obj goes to value and obj2 goes to extra, and their types must match the case
     * chosen by b.
     */
    public DispatchLambda3(byte b, int i, Object obj, Object obj2) {
        this.kind = b;
        this.value = obj;
        this.position = i;
        this.extra = obj2;
    }

    /**
     * Kind 5 stores the rule in extra and the Function1 in value.
     */
    public DispatchLambda3(SenderActiveScheduleRule rule, Function1 function1, int i) {
        this.kind = (byte) 5;
        this.extra = rule;
        this.value = function1;
        this.position = i;
    }

    /**
     * Stores obj in value and the CharSequence in extra. With kind 4, these are the Regex and the
     * input passed to Regex.a.
     */
    public DispatchLambda3(Object obj, CharSequence charSequence, int i, byte b) {
        this.kind = b;
        this.value = obj;
        this.extra = charSequence;
        this.position = i;
    }
}
