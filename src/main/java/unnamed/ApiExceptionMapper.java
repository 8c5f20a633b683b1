/*
 * Converts an ApiException into a thrown zzom built from it.c.c, the exception's message and the
 * exception as cause, so apply never returns normally.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.measurement.zzom;

public final class ApiExceptionMapper implements co {
    public static final ApiExceptionMapper INSTANCE = new ApiExceptionMapper();

    public final wy1 apply(Object obj) {
        ApiException it = (ApiException) obj;
        throw new zzom(it.c.c, it.getMessage(), it);
    }
}
