/*
 * Bundles four one-argument actions on a yy2 target into one Function1; kind chooses which action
 * runs and how value is cast, and each returns Unit.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ByteDispatchFunction implements Function1 {
    public final byte kind;
    public final yy2 target;

    public ByteDispatchFunction(yy2 target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        yy2 target = this.target;
        switch (kind) {
            case 0: {
                target.setPopupContentSize_fhxjrPA((vk1) value);
                target.r();
                return Unit.INSTANCE;
            }
            case 1: {
                final bp1 parentCoordinates = ((bp1) value).e0();
                // getClass() here only forces a NullPointerException if e0() returned null, before
                // q is called.
                parentCoordinates.getClass();
                target.q(parentCoordinates);
                return Unit.INSTANCE;
            }
            case 2: {
                target.T = (lm2)value;
                return Unit.INSTANCE;
            }
            // Any kind other than 0, 1 or 2 lands here and expects value to be a Function0.
            default:
                final Function0 function0 = (Function0)value;
                final Handler handler = target.getHandler();
                Looper looper = null;
                if (handler != null) {
                    looper = handler.getLooper();
                }
                // Runs inline when already on the handler's looper thread, otherwise posts it.
                // With no handler the looper is null, so the task runs inline only on a thread
                // without a looper and is dropped on any other thread.
                if (looper == Looper.myLooper()) {
                    function0.invoke();
                }
                else {
                    final Handler handler2 = target.getHandler();
                    if (handler2 != null) {
                        handler2.post(new n7(function0, (byte)2));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
