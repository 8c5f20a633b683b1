/*
 * Two-argument callback taking a composer and a changed-flags integer, which dispatches by kind to
 * one of three MatrixConfigFormKt functions with the stored verification state and index.
 */
package unnamed;

import io.github.dalbetor.relay.sender.MatrixE2eeVerificationState;
import io.github.dalbetor.relay.ui.sender.forms.MatrixConfigFormKt;

import kotlin.jvm.functions.Function2;

public final class MatrixVerificationAction implements Function2 {
    public final byte kind;
    public final MatrixE2eeVerificationState state;
    public final int index;

    public MatrixVerificationAction(MatrixE2eeVerificationState state, int index, byte kind) {
        this.kind = kind;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        ComposerHandle composer = (ComposerHandle) arg1;
        // arg2 must be a boxed Integer; its value is passed on as the changed flags.
        int changed = (Integer) arg2;
        switch (this.kind) {
            case 0:
                return MatrixConfigFormKt.verificationPanel(this.state, this.index, composer, changed);
            case 1:
                return MatrixConfigFormKt.verificationBadge(this.state, this.index, composer, changed);
            // Any kind other than 0 or 1 goes to verificationDetails.
            default:
                return MatrixConfigFormKt.verificationDetails(this.state, this.index, composer, changed);
        }
    }
}
