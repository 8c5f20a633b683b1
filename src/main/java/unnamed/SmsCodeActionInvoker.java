/*
 * Adapts two HostSmsCodeActionWiring claim operations to a three-argument function taking a
 * Context, an SmsMessage and a Long, with the kind byte picking which operation runs.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.smscode.runtime.verification.HostSmsCodeActionWiring;
import io.github.dalbetor.smscode.verification.SmsMessage;

import kotlin.jvm.functions.Function3;

public final class SmsCodeActionInvoker implements Function3 {
    public final byte kind;
    public final HostSmsCodeActionWiring wiring;

    public SmsCodeActionInvoker(HostSmsCodeActionWiring hostSmsCodeActionWiring, byte b) {
        this.kind = b;
        this.wiring = hostSmsCodeActionWiring;
    }

    /**
     * Kind 0 returns the scheduled claim's result as it is, and any other kind boxes the boolean
     * from claimAutoInput. Arguments of the wrong type fail in the casts.
     */
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return HostSmsCodeActionWiring.claimScheduledAutoInput(this.wiring, (Context) obj, (SmsMessage) obj2, (Long) obj3);
            default:
                return Boolean.valueOf(HostSmsCodeActionWiring.claimAutoInput(this.wiring, (Context) obj, (SmsMessage) obj2, (Long) obj3));
        }
    }
}
