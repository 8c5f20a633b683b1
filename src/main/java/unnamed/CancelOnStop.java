/*
 * Wraps a job so that the overridden j callback cancels it.
 */
package unnamed;

public final class CancelOnStop extends to {
    public final v53 job;

    public CancelOnStop(v53 job) {
        super();
        this.job = job;
    }

    @Override
    public final void j() {
        this.job.cancel();
    }
}
