/*
 * Binds to the IClientTelemetryService interface through the u91 base class. It supplies the start
 * action, the interface name, a fixed h() value and a connection bundle built from its f34 config.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryClient extends u91 {
    public final f34 config;

    public TelemetryClient(Context context, Looper looper, zh client, f34 metrics, nt4 observers, nt4 fork) {
        super(context, looper, 270, client, observers, fork);
        this.config = metrics;
    }

    public final int h() {
        return 203400000;
    }

    public final IInterface n(IBinder binder) {
        // A null binder yields null. A same-process binder returns its local lu4, and any other
        // binder is wrapped in a new lu4 for that descriptor.
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof lu4 ? (lu4) queryLocalInterface : new lu4(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService", (byte) 0);
    }

    public final d01[] q() {
        return oo5.b;
    }

    public final Bundle r() {
        f34 settings = this.config;
        settings.getClass();
        Bundle bundle = new Bundle();
        // The "api" entry is added only when config.c is non-null; otherwise the bundle is empty.
        String str = settings.c;
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    public final String u() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    public final String v() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    public final boolean w() {
        return true;
    }
}
