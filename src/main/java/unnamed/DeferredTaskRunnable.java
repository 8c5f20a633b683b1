/*
 * Runs one of two analytics jobs for an AnalyticsComponent, chosen by kind. Kind 0 stores
 * timeoutValue as the session timeout and logs it. Any other kind clears stored identity and
 * session data, restarts session tracking, and asks the service client for fresh settings,
 * recording timeoutValue as the reset time. Both paths work through the component's Environment2,
 * checking its preferences, logger and local service with the matching Environment2 check method
 * before use.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredTaskRunnable implements Runnable {

    public final long timeoutValue;

    public final AnalyticsComponent owner;

    public final byte kind;

    public DeferredTaskRunnable(AnalyticsComponent component, long timeout, byte b) {
        this.kind = b;
        // Only kinds other than 1 reject a null component here. Kind 1 stores it unchecked, and
        // run sends kind 1 down the reset branch.
        switch (this.kind) {
            case 1:
                this.timeoutValue = timeout;
                this.owner = component;
                break;
            default:
                this.timeoutValue = timeout;
                Objects.requireNonNull(component);
                this.owner = component;
                break;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AnalyticsComponent component = this.owner;
                Environment2 env = (Environment2) component.environment;
                Environment2.checkPrefs(env.preferences);
                long timeout = this.timeoutValue;
                env.preferences.sessionTimeout.set(timeout);
                Environment2.checkLogger(env.logger);
                env.logger.debugLog.log(timeout, "Session timeout duration set");
                return;
            default:
                AnalyticsComponent it = this.owner;
                it.startSession();
                it.resetIdentity();
                Environment2 env2 = (Environment2) it.environment;
                Environment2.checkLogger(env2.logger);
                env2.logger.debugLog.log("Resetting analytics data (FE)");
                LocalService localService = env2.localService;
                Environment2.checkService(localService);
                localService.startSession();
                SessionTracker tracker = localService.tracker;
                tracker.runner.cancel();
                ((Environment2) tracker.environment).counter.getClass();
                // Both marks take the same elapsedRealtime reading, so the tracker's start and
                // pause times are equal after the reset.
                tracker.pausedAt = tracker.startedAt = SystemClock.elapsedRealtime();
                env2.runner().reset();
                // enabled holds the negation of isEnabled(). It later decides resetSession's
                // argument and the component's firstSession.
                boolean enabled = !env2.isEnabled();
                Environment2.checkPrefs(env2.preferences);
                env2.preferences.resetTime.set(this.timeoutValue);
                PreferencesStore prefs = env2.preferences;
                Environment2 env3 = (Environment2) prefs.environment;
                Environment2.checkPrefs(env3.preferences);
                // The identity is cleared only when the preferences reached through the store's
                // own environment hold a non-empty value.
                if (!TextUtils.isEmpty(env3.preferences.identityId.get())) {
                    prefs.identityId.set(null);
                }
                prefs.installId.set(0L);
                prefs.sessionId.set(0L);
                // The session reset is skipped when the settings flag is set.
                if (!env3.settings.isFlagSet()) {
                    prefs.resetSession(enabled);
                }
                prefs.lastId.set(null);
                prefs.lastTime.set(0L);
                prefs.lastSession.set(null);
                ServiceClient serviceClient = env2.getServiceClient();
                // Opens and immediately closes a batch, then fetches settings with false. It
                // prepares the client, clears the environment's network object, and submits a
                // ServiceTask carrying the fetched payload.
                serviceClient.startBatch();
                serviceClient.endBatch();
                SettingsPayload payload = serviceClient.fetchSettings(false);
                serviceClient.prepare();
                ((Environment2) serviceClient.environment).network().clear();
                serviceClient.submitTask(new ServiceTask(serviceClient, payload, (byte) 0));
                Environment2.checkService(localService);
                localService.settingsTask.reset();
                it.firstSession = enabled;
                // This method keeps no reference to the AtomicReference it passes in.
                env2.getServiceClient().fetchInto(new AtomicReference<>());
                return;
        }
    }
}
