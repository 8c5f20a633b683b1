/*
 * Acts as a function whose behaviour is set by kind. Kind 0 evaluates the input with
 * ForwardFilterEngine under the stored string key, and kind 1 hands the stored arg and the input
 * to JDK8PlatformImplementations.a. Any other kind treats arg as a js4 and the input as a String
 * and calls u83.a.
 */
package unnamed;

import android.os.RemoteException;

import io.github.libxposed.service.XposedService;
import io.github.dalbetor.relay.engine.filter.ForwardFilterEngine;

import java.util.function.Function;

import kotlin.internal.jdk8.JDK8PlatformImplementations;

public final class DispatchFunction5 implements Function {
    public final byte kind;
    public final Object arg;

    public DispatchFunction5(Object arg, byte kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ForwardFilterEngine.evaluateWithKey(obj, (String) this.arg);
            case 1:
                return JDK8PlatformImplementations.a(this.arg, obj);
            default:
                js4 serviceHolder = (js4) this.arg;
                String str = (String) obj;
                try {
                    return u83.a(serviceHolder, str);
                } catch (RemoteException e) {

                    // apply cannot declare the checked RemoteException, so it is rethrown wrapped
                    // in XposedService.ServiceException.
                    throw new XposedService.ServiceException(e);
                }
        }
    }
}
