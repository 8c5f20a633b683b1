package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogCallback implements Function0 {
    public final byte kind;
    public final DialogHandle dialog;

    public DialogCallback(DialogHandle dialogHandle, byte kind) {
        this.kind = kind;
        this.dialog = dialogHandle;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return Unit.INSTANCE;
            default:
                this.dialog.performAction();
                return Unit.INSTANCE;
        }
    }
}
