/*
 * Runs one measurement-service query, chosen by the kind byte, against the owner's service and
 * reports the result through the callback. perform reads the service from the owner at call time
 * and passes it to the verify check before calling it, while fail delivers null to the callback
 * for every kind. Kinds 0 to 3 ask for the app id, the cached instance id, an event id and the
 * screen name; any other kind asks for the screen class.
 */
package unnamed;

import java.util.Objects;

public final class ServiceCallTask extends RemoteServiceTask {
    public final byte kind;
    public final ServiceResultCallback callback;
    public final ServiceConnectionOwner owner;

    public ServiceCallTask(ServiceConnectionOwner owner, ServiceResultCallback callback, byte kind) {
        // Both constructors pass true to the base task.
        super(owner, true);
        this.kind = kind;
        switch (kind) {
            case 1:
                this.callback = callback;
                // Every branch does the same work: store the callback and reject a null owner with
                // a NullPointerException, though the super call has already received the owner
                // before this check.
                Objects.requireNonNull(owner);
                this.owner = owner;
                break;
            case 2:
                this.callback = callback;
                Objects.requireNonNull(owner);
                this.owner = owner;
                break;
            default:
                this.callback = callback;
                Objects.requireNonNull(owner);
                this.owner = owner;
                break;
        }
    }

    /**
     * Skips the null check on the owner, and the extra boolean is never read.
     */
    public ServiceCallTask(ServiceConnectionOwner owner, ServiceResultCallback callback, byte kind, boolean skipCheck) {
        super(owner, true);
        this.kind = kind;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void perform() {
        switch (kind) {
            case 0: {
                MeasurementService service = owner.service;
                Checks.verify(service);
                service.getGmpAppId(callback);
                return;
            }
            case 1: {
                MeasurementService service = owner.service;
                Checks.verify(service);
                service.getCachedAppInstanceId(callback);
                return;
            }
            case 2: {
                MeasurementService service = owner.service;
                Checks.verify(service);
                service.generateEventId(callback);
                return;
            }
            case 3: {
                MeasurementService service = owner.service;
                Checks.verify(service);
                service.getCurrentScreenName(callback);
                return;
            }
            default: {
                MeasurementService service = owner.service;
                Checks.verify(service);
                service.getCurrentScreenClass(callback);
                return;
            }
        }
    }

    @Override
    public final void fail() {
        // Every kind delivers null, so the caller sees the same failure result whichever query was
        // requested.
        byte kind = this.kind;
        ServiceResultCallback callback = this.callback;
        switch (kind) {
            case 0:
                callback.deliver(null);
                return;
            case 1:
                callback.deliver(null);
                return;
            case 2:
                callback.deliver(null);
                return;
            case 3:
                callback.deliver(null);
                return;
            default:
                callback.deliver(null);
                return;
        }
    }
}
