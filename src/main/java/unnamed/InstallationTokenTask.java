/*
 * A Runnable for InstallationsClient that does one of two steps, chosen by the type byte. Type 0
 * reads the stored entry under InstallationsClient.LOCK and, if its status is 1 or 2, gives it a
 * newly generated FID and status 3 before writing it back. It then saves the entry on the client
 * and queues a type 1 task on the client's executor. Any other type reads the entry again, then
 * registers it or refreshes its token, persists the result, and reports failure or saves it
 * according to the new status.
 */
package unnamed;

import android.text.TextUtils;

import com.google.firebase.installations.FirebaseInstallationsException;

import java.io.IOException;
import java.util.Iterator;

public final class InstallationTokenTask implements Runnable {
    public final byte type;
    public final InstallationsClient owner;

    public InstallationTokenTask(InstallationsClient installationsClient, byte b) {
        this.type = b;
        this.owner = installationsClient;
    }

    @Override
    public final void run() {
        InstallationsClient installationsClient = this.owner;
        switch (this.type) {
            case 0: {
                // Generates a FID when none is stored yet, then schedules the token check.
                PersistedInstallationEntry entry;
                // Every persistence read or write here happens inside LOCK, after
                // installation.prepare() and while a ConnectionMetrics is held. The finally
                // releases it even if the read or write throws; acquire can return null, hence the
                // check.
                synchronized (InstallationsClient.LOCK) {
                    ManagedInstance installation = installationsClient.installation;
                    installation.prepare();
                    ConnectionMetrics connectionMetrics = ConnectionMetrics.acquire(installation.context);
                    try {
                        entry = installationsClient.persistence.readPersisted();
                        // Entries with any other status stay as read and are not written back.
                        if (entry.status == 2 || entry.status == 1) {
                            String fid = installationsClient.generateFid(entry);
                            PersistenceHelper persistenceHelper = installationsClient.persistence;
                            InstallationEntryBuilder builder = entry.toBuilder();
                            builder.fid = fid;
                            builder.status = 3;
                            entry = builder.build();
                            persistenceHelper.writePersisted(entry);
                        }
                    }
                    finally {
                        if (connectionMetrics != null) {
                            connectionMetrics.release();
                        }
                    }
                }
                // Runs outside the lock, with whatever entry resulted, whether it changed or not.
                installationsClient.saveEntry(entry);
                // The token step runs as a separate task, so it reads the entry that was persisted
                // above.
                installationsClient.executor.execute(new InstallationTokenTask(installationsClient, (byte)1));
                return;
            }
            default: {
                PersistedInstallationEntry previous;
                synchronized (InstallationsClient.LOCK) {
                    ManagedInstance installation = installationsClient.installation;
                    installation.prepare();
                    ConnectionMetrics connectionMetrics = ConnectionMetrics.acquire(installation.context);
                    try {
                        // Reads the persisted entry again rather than taking one from the type 0
                        // task.
                        previous = installationsClient.persistence.readPersisted();
                    }
                    finally {
                        if (connectionMetrics != null) {
                            connectionMetrics.release();
                        }
                    }
                }
                PersistedInstallationEntry updated;
                try {
                    int status = previous.status;
                    // Status 3 or 5 goes to registerInstallation. Any other status refreshes the
                    // token, unless a non-empty refresh token still has enough time left; then the
                    // task ends without writing or telling anyone.
                    if (status != 5 && status != 3) {
                        ShareIdValidator validator = installationsClient.validator;
                        if (!TextUtils.isEmpty(previous.refreshToken)) {
                            // createdAt + expiresIn is compared in seconds with now + 3600. For
                            // example, 1000 + 3600 = 4600 passes while now ≤ 1000 s, and at now =
                            // 1001 s it is below 4601, so a refresh follows.
                            long expiresAt = previous.createdAt + previous.expiresIn;
                            validator.store.getClass();
                            // The token stays valid for at least another hour.
                            if (expiresAt >= System.currentTimeMillis() / 1000L + 3600L) {
                                return;
                            }
                        }
                        updated = installationsClient.refreshAuthToken(previous);
                    } else {
                        updated = installationsClient.registerInstallation(previous);
                    }
                } catch (FirebaseInstallationsException exception) {
                    // On failure nothing is persisted, and the client's fid and saved entry stay
                    // as they were.
                    installationsClient.onFailure();
                    return;
                }
                synchronized (InstallationsClient.LOCK) {
                    ManagedInstance installation = installationsClient.installation;
                    installation.prepare();
                    ConnectionMetrics connectionMetrics = ConnectionMetrics.acquire(installation.context);
                    try {
                        // The new entry is written before the fid and status handling below, so
                        // the stored entry is already updated when those run.
                        installationsClient.persistence.writePersisted(updated);
                    }
                    finally {
                        if (connectionMetrics != null) {
                            connectionMetrics.release();
                        }
                    }
                }
                synchronized (installationsClient) {
                    boolean fidChanged = false;
                    String fid = updated.fid;
                    // Set only when the new status is 4 with a non-empty fid, and either the fid
                    // differs from the previous one or the previous status was not 4.
                    if (updated.status == 4 && !TextUtils.isEmpty(fid)) {
                        fidChanged = !TextUtils.equals(previous.fid, fid) || previous.status != 4;
                    }
                    if (fidChanged) {
                        Iterator iterator = installationsClient.listeners.iterator();
                        if (iterator.hasNext()) {
                            if (iterator.next() == null) {
                                throw new NullPointerException();
                            }
                            throw new ClassCastException();
                        }
                    }
                }
                if (updated.status == 4) {
                    String fid = updated.fid;
                    synchronized (installationsClient) {
                        // The client's fid is replaced under the client's own monitor, and only
                        // for status 4.
                        installationsClient.fid = fid;
                    }
                }
                // Status 5 reports failure, and so do statuses 1 and 2. Every other status saves
                // the entry on the client.
                int status = updated.status;
                if (status == 5) {
                    installationsClient.onFailure();
                } else if (status != 2 && status != 1) {
                    installationsClient.saveEntry(updated);
                } else {
                    new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.");
                    installationsClient.onFailure();
                }
                return;
            }
        }
    }
}
