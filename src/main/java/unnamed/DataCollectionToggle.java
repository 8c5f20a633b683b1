/*
 * Runnable that writes the requested default data collection flag into the host's environment. It
 * logs when the stored flag already had that value, or when the active status and the stored flag
 * disagree, and then always notifies the host.
 */
package unnamed;

import java.util.Objects;

public final class DataCollectionToggle implements Runnable {
    public final boolean enabled;
    public final ConsentHost host;

    public DataCollectionToggle(ConsentHost host, boolean z) {
        this.enabled = z;
        // A null host throws NullPointerException at construction rather than when the task runs.
        Objects.requireNonNull(host);
        this.host = host;
    }

    @Override
    public final void run() {
        ConsentHost consentHost = this.host;
        Environment2 environment2 = (Environment2) consentHost.context;
        boolean isDataCollectionActive2 = environment2.isDataCollectionActive();
        Boolean bool = environment2.dataCollection;
        // A null stored flag counts as false for the comparison below.
        boolean isDataCollectionActive3 = bool != null && environment2.dataCollection;
        boolean enabled = this.enabled;
        environment2.dataCollection = enabled;
        if (isDataCollectionActive3 == enabled) {
            ServiceLogger serviceLogger = environment2.logger;
            Environment2.checkLogger(serviceLogger);
            // Runs when the new value equals the old stored value, for example writing true over a
            // stored true.
            serviceLogger.defaultStatus.log(enabled, "Default data collection state already set to");
        }
        // Logs when the active status is the same as before the write, or when it differs from the
        // stored flag (null read as false); the status from before the write is included in the
        // log.
        if (environment2.isDataCollectionActive() == isDataCollectionActive2
                || environment2.isDataCollectionActive() != (environment2.dataCollection != null && environment2.dataCollection.booleanValue())) {
            ServiceLogger serviceLogger2 = environment2.logger;
            Environment2.checkLogger(serviceLogger2);
            serviceLogger2.mismatch.logMismatch(enabled, "Default data collection is different than actual status", isDataCollectionActive2);
        }
        consentHost.notifyChanged();
    }
}
