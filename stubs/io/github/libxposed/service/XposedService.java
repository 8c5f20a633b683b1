// Stand-in for the libxposed service class io.github.libxposed.service.XposedService, which no
// registry serves. Only the member the app code calls: its unchecked ServiceException.
package io.github.libxposed.service;

import android.os.RemoteException;

public final class XposedService {
    private XposedService() {
    }

    /** A failed call to the framework's service, thrown unchecked. */
    public static class ServiceException extends RuntimeException {
        public ServiceException(RemoteException cause) {
            super(cause);
        }
    }
}
