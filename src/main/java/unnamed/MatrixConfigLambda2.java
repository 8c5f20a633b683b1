/*
 * Binds a MatrixE2eeAvailability, two SettingsStateCell values, a cd2 and a click callback into a
 * no-argument function for the Matrix form. kind picks whether calling it confirms or dismisses
 * E2EE through MatrixConfigFormKt, and the callee's result is returned as given.
 */
package unnamed;

import io.github.dalbetor.relay.sender.MatrixE2eeAvailability;
import io.github.dalbetor.relay.ui.sender.forms.MatrixConfigFormKt;

import kotlin.jvm.functions.Function0;

public final class MatrixConfigLambda2 implements Function0 {

    public final byte kind;
    public final MatrixE2eeAvailability availability;
    public final SettingsStateCell context;
    public final cd2 state;
    public final SettingsStateCell secondContext;
    public final Function0 onClick;

    /**
     * context and secondContext share a type, so passing them in swapped order compiles but hands
     * each callee the wrong cell.
     */
    public MatrixConfigLambda2(MatrixE2eeAvailability availability, SettingsStateCell context, cd2 state, SettingsStateCell secondContext, Function0 onClick, byte kind) {
        this.kind = kind;
        this.availability = availability;
        this.context = context;
        this.state = state;
        this.secondContext = secondContext;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        // kind 0 confirms; any other value dismisses, with the same five captured values.
        switch (this.kind) {
            case 0:
                return MatrixConfigFormKt.onE2eeConfirmed(this.availability, this.context, this.state, this.secondContext, this.onClick);
            default:
                return MatrixConfigFormKt.onE2eeDismissed(this.availability, this.context, this.state, this.secondContext, this.onClick);
        }
    }
}
