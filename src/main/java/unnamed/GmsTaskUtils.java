/*
 * Static helpers and two instance methods. One static helper completes a module-install task from
 * a Play services Status; another chains a function wrapper onto a Compose modifier; a third packs
 * eight floats into an array holder. Of the instance methods, isSupported always answers false and
 * resolve always throws IllegalStateException.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import kotlin.jvm.functions.Function1;

public abstract class GmsTaskUtils {
    /** Set task result or failure correctly based on status */
    public static void setResultOrException(Status status, Object obj, ModuleInstallCallback callback) {
        if (status.isSuccess()) {
            callback.task.setResult(obj);
            return;
        }
        Exception resolvableApiException;
        // When the status field p is non-null, the failure is wrapped as a ResolvableApiException,
        // a subclass of ApiException; otherwise it is wrapped as a plain ApiException.
        if (status.p != null) {
            resolvableApiException = new ResolvableApiException(status);
        } else {
            resolvableApiException = new ApiException(status);
        }
        callback.setException(resolvableApiException);
    }

    public boolean isSupported(ApiRequest request) {
        return false;
    }

    public Object resolve(ApiRequest request) {
        throw new IllegalStateException("");
    }

    public static final ComposeModifier composeWith(ComposeModifier modifier, Function1 function1) {
        return modifier.then(new ModifierFunctionWrapper(function1));
    }

    public static final fi0 floatsOf(float f, float f1, float f2, float f3, float f4, float f5, float f6, float f7) {
        return new fi0(new float[]{f, f1, f2, f3, f4, f5, f6, f7});
    }
}
