/*
 * Adapts a one-argument function call into one of two static InstallationActivityTracker
 * operations on a captured tracker. Kind 0 passes the argument as a String to loadBucket, and any
 * other kind passes it as a List to saveWindows.
 */
package unnamed;

import io.github.dalbetor.xposed.logging.InstallationActivityTracker;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class InstallationTrackerLambda implements Function1 {
    public final byte kind;
    public final InstallationActivityTracker tracker;

    public InstallationTrackerLambda(InstallationActivityTracker installationActivityTracker, byte b) {
        this.kind = b;
        this.tracker = installationActivityTracker;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return InstallationActivityTracker.loadBucket(this.tracker, (String) obj);
            default:
                return InstallationActivityTracker.saveWindows(this.tracker, (List) obj);
        }
    }
}
