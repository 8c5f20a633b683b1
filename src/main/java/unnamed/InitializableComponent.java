/*
 * Base class for one-time setup: initialize runs the onInitialize hook once and sets the flag, and
 * checkInitialized throws until that has happened.
 */
package unnamed;

public abstract class InitializableComponent extends wr5 {
    public boolean initialized;

    public InitializableComponent(zs5 context) {
        super(context);
        e.K++;
    }

    public final void checkInitialized() {
        if (!initialized) {
            CoreServiceHub.throwIllegalState("Not initialized");
        }
    }

    public final void initialize() {
        if (!initialized) {
            onInitialize();
            e.L++;
            // The flag is set only after the hook returns, so a hook that throws leaves the
            // component uninitialized and the counter unchanged.
            this.initialized = true;
            return;
        }
        CoreServiceHub.throwIllegalState("Can't initialize twice");
    }

    public void onInitialize() {}
}
