/*
 * Caches one value per factory. b creates it under a lock with a volatile double check, so
 * concurrent first calls build it only once, and later calls to a or b return the stored value.
 * Until b has stored a value, each call to a builds a new one through fk1 without caching it.
 */
package unnamed;

import kotlin.Unit;

import org.koin.core.error.InstanceCreationException;

public final class SingleInstanceFactory extends fk1 {
    public SingleInstanceFactory(qu definition) {
        super(definition);
    }

    @Override // unnamed.fk1
    public final Object a(fb0 params) throws InstanceCreationException {
        if (this.instance == null) {
            return super.a(params);
        }
        Object obj = this.instance;
        if (obj != null) {
            return obj;
        }
        CoreServiceHub.throwIllegalState("Single instance created couldn't return value");
        return null;
    }

    @Override // unnamed.fk1
    public final Object b(fb0 params) throws InstanceCreationException {
        if (this.instance == null) {
            synchronized (this) {
                if (this.instance == null) {
                    this.instance = a(params);
                }
                Unit unit = Unit.INSTANCE;
            }
        }
        Object obj = this.instance;
        // If the parent's creation returns null, instance stays null and the call ends with an
        // illegal-state error.
        if (obj != null) {
            return obj;
        }
        CoreServiceHub.throwIllegalState("Single instance created couldn't return value");
        return null;
    }

    public volatile Object instance;
}
