/*
 * Runs one E2EE verification step on the stored verification and scope, chosen by kind: 0 starts,
 * 1 accepts, 2 confirms and 3 rejects. It returns whatever the matching MatrixConfigFormKt helper
 * returns. Instances differ only in kind, so five of them can cover every step for the same
 * verification.
 */
package unnamed;

import io.github.dalbetor.relay.sender.MatrixE2eeVerification;
import io.github.dalbetor.relay.ui.sender.forms.MatrixConfigFormKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class MatrixConfigInvoker implements Function0 {
    public final byte kind;
    public final MatrixE2eeVerification verification;
    public final CoroutineScope scope;

    public MatrixConfigInvoker(MatrixE2eeVerification verification, CoroutineScope scope, byte kind) {
        this.kind = kind;
        this.verification = verification;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MatrixConfigFormKt.startVerification(this.verification, this.scope);
            case 1:
                return MatrixConfigFormKt.acceptVerification(this.verification, this.scope);
            case 2:
                return MatrixConfigFormKt.confirmVerification(this.verification, this.scope);
            case 3:
                return MatrixConfigFormKt.rejectVerification(this.verification, this.scope);
            // Any kind other than 0-3, including negative bytes, falls through to
            // cancelVerification.
            default:
                return MatrixConfigFormKt.cancelVerification(this.verification, this.scope);
        }
    }
}
