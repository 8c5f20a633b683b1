// Stand-in for the libxposed service class io.github.libxposed.service.XposedService, which no
// registry serves. Only the members the app code calls: the framework's remote preferences of a
// group (the ones the hooked process reads) and the unchecked ServiceException. The host builds it
// over its framework and hands it to the app through XposedServiceHelper.
package io.github.libxposed.service;

import android.content.SharedPreferences;
import android.os.RemoteException;

import io.github.libxposed.api.XposedInterface;

public final class XposedService {
    private final XposedInterface framework;

    public XposedService(XposedInterface framework) {
        this.framework = framework;
    }

    /** The group's remote preferences: what the app writes here, the hooked process reads. */
    public SharedPreferences getRemotePreferences(String group) {
        // The call goes straight to the framework object in this process, with no binder call that
        // could fail, so nothing here throws ServiceException.
        return framework.getRemotePreferences(group);
    }

    /** A failed call to the framework's service, thrown unchecked. */
    public static class ServiceException extends RuntimeException {
        public ServiceException(RemoteException cause) {
            super(cause);
        }
    }
}
