/*
 * Forwards each result to the handler read from the launcher holder at call time, so a handler set
 * after construction is used; with no handler set, it reports an illegal state.
 */
package unnamed;

public final class LauncherResultCallback extends CallbackBase {
    public final LauncherHolder launcherHolder;

    public LauncherResultCallback(LauncherHolder launcherHolder) {
        this.launcherHolder = launcherHolder;
    }

    @Override // unnamed.CallbackBase
    public final void onResult(Object result) {
        ResultHandler resultHandler = this.launcherHolder.handler;
        if (resultHandler != null) {
            resultHandler.onResult(result);
        } else {
            CoreServiceHub.throwIllegalState("Launcher has not been initialized");
        }
    }
}
