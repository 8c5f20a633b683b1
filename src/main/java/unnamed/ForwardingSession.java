/*
 * Adapts a go5 to the s65 interface: every overridden method calls one delegate method with the
 * same arguments and returns its result unchanged. No state is kept besides the delegate, so
 * argument checks, null handling and threading are left to go5.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class ForwardingSession extends s65 {
    /**
     * Set once by the constructor and read by every method, so a null delegate fails with
     * NullPointerException on the first call, not at construction.
     */
    public final go5 delegate;

    public ForwardingSession(go5 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void sendCommand(String command, String deviceId, Bundle data) {
        delegate.a(command, deviceId, data);
    }

    @Override
    public final String getTag() {
        return delegate.b();
    }

    @Override
    public final String getPackageName() {
        return delegate.c();
    }

    @Override
    public final void setExtras(Bundle extras) {
        delegate.d(extras);
    }

    @Override
    public final void setMediaId(String mediaId) {
        delegate.e(mediaId);
    }

    @Override
    public final void setQueueTitle(String title) {
        delegate.f(title);
    }

    @Override
    public final long getFlags() {
        return delegate.g();
    }

    @Override
    public final void sendCustomAction(String action, String packName, Bundle data) {
        delegate.h(action, packName, data);
    }

    /**
     * Lists and maps are returned as the delegate gives them; nothing is copied or wrapped here.
     */
    @Override
    public final List getQueueItems(String first, String second) {
        return delegate.i(first, second);
    }

    @Override
    public final int getRatingType(String packageName) {
        return delegate.j(packageName);
    }

    @Override
    public final String getSessionToken() {
        return delegate.k();
    }

    /**
     * Despite sharing a name with setExtras, this returns the String from l, not a Bundle.
     */
    @Override
    public final String getExtras() {
        return delegate.l();
    }

    @Override
    public final Map getCallbacks(String first, String second, boolean flag) {
        return delegate.m(first, second, flag);
    }
}
