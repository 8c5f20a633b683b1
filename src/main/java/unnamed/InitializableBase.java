/*
 * Base for components that must be initialized exactly once and can assert that state before doing
 * work. It tracks counts in the shared Environment2.
 */
package unnamed;

public abstract class InitializableBase extends ComponentBase {
    public boolean initialized;

    public boolean isInitializable() {
        return false;
    }

    public InitializableBase(Environment2 env) {
        super(env);
        ((Environment2) this.environment).activeCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            CoreServiceHub.throwIllegalState("Not initialized");
        }
    }

    public final void initialize() {
        if (this.initialized) {
            CoreServiceHub.throwIllegalState("Can't initialize twice");
            return;
        }
        // With the default isInitializable returning false, initialize bumps initCounter and sets
        // initialized. A subclass returning true leaves initialized false, so checkInitialized
        // keeps failing.
        if (!isInitializable()) {
            Environment2 environment = (Environment2) this.environment;
            environment.initCounter.incrementAndGet();
            this.initialized = true;
        }
    }

    public InitializableBase(Environment2 env, int i) {
        super(env);
    }
}
