/*
 * Scheduled task whose mode is set by the constructor. Kind 0 runs a cleanup pass over a
 * ConnectionRegistry and returns how long to wait before the next pass; kind 1 invokes a stored
 * block once and returns -1. The cleanup pass scans every pooled connection under that
 * connection's lock and evicts at most one idle connection per run. It closes the evicted socket
 * outside the lock and cancels the cleanup queue once the pool is empty.
 */
package unnamed;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayedTaskRunner extends ScheduledTask {
    public final byte kind;
    public final Object target;

    public DelayedTaskRunner(ConnectionRegistry registry, String name) {
        super(name, true);
        this.kind = 0;
        this.target = registry;
    }

    @Override
    public final long runOnce() {
        switch (this.kind) {
            case 0:
                {
                    ConnectionRegistry registry = (ConnectionRegistry) this.target;
                    long now = System.nanoTime();
                    // The +1 makes a connection idle for exactly keepAliveNanos count as expired;
                    // for example, with now = 1000 and keepAlive = 300 the threshold is 701, so
                    // idleAt = 700 qualifies.
                    long evictIdleAt = now - registry.keepAliveNanos + 1L;
                    Iterator iterator = registry.connections.iterator();
                    PooledConnection toEvict = null;
                    long earliestIdleAt = Long.MAX_VALUE;
                    int idleCount = 0;
                    PooledConnection expired = null;
                    PooledConnection earliest = null;
                    int inUseCount = 0;
                    while (iterator.hasNext()) {
                        PooledConnection connection = (PooledConnection) iterator.next();
                        synchronized (connection) {
                            // Connections with any remaining allocations are only counted as in
                            // use and are never eviction candidates.
                            if (registry.pruneAndCountAllocations(connection, now) > 0) {
                                inUseCount++;
                            } else {
                                long idleAt = connection.idleAtNanos;
                                if (idleAt < evictIdleAt) {
                                    // Lowering the threshold to each hit leaves expired pointing
                                    // at the oldest expired connection, and evictIdleAt keeps its
                                    // idle time for the recheck below.
                                    evictIdleAt = idleAt;
                                    expired = connection;
                                }
                                idleCount++;
                                if (idleAt < earliestIdleAt) {
                                    earliestIdleAt = idleAt;
                                    earliest = connection;
                                }
                            }
                            Unit unit = Unit.INSTANCE;
                        }
                    }
                    if (expired != null) {
                        toEvict = expired;
                    } else if (idleCount > 5) {
                        // Too many idle connections: evict the one idle the longest
                        evictIdleAt = earliestIdleAt;
                        toEvict = earliest;
                    } else {
                        evictIdleAt = -1L;
                    }
                    long result;
                    if (toEvict != null) {
                        synchronized (toEvict) {
                            boolean empty = toEvict.calls.isEmpty();
                            // Zero is returned both after an eviction and when the chosen
                            // connection turned out to be busy again.
                            result = 0L;
                            // The connection was picked up again in the meantime
                            if (!empty || toEvict.idleAtNanos != evictIdleAt) {
                                return result;
                            }
                            // Marked before removal so no new exchange starts on a connection that
                            // is about to be closed.
                            toEvict.noNewExchanges = true;
                            registry.connections.remove(toEvict);
                        }
                        // The close happens after leaving the synchronized block, so no socket I/O
                        // runs while the connection's lock is held.
                        IoUtils.closeQuietly(toEvict.socket);
                        if (registry.connections.isEmpty()) {
                            registry.cleanupQueue.cancelAll();
                        }
                    } else {
                        // With nothing to evict, wait until the oldest idle connection reaches
                        // keep-alive: idle since 800, keepAlive 300 and now 1000 give 100. With
                        // only in-use connections wait a full keepAlive; with no connections
                        // return -1.
                        result = earliest != null ? earliestIdleAt + registry.keepAliveNanos - now
                                : inUseCount > 0 ? registry.keepAliveNanos : -1L;
                    }
                    return result;
                }
            default:
                {
                    ((Function0) this.target).invoke();
                    return -1L;
                }
        }
    }

    public DelayedTaskRunner(String name, Function0 block) {
        super(name, true);
        this.kind = 1;
        this.target = block;
    }
}
