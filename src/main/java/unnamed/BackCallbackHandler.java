/*
 * Keeps a platform back-invoked callback registered with a dispatcher while enabled and
 * unregistered otherwise. Both setEnabled and disable go through updateRegistration. The
 * registered flag makes repeated calls harmless: enabling twice registers once, and disabling
 * while unregistered does nothing.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCallbackHandler extends OnBackHandler {
    public final OnBackInvokedCallback callback;
    public final OnBackInvokedDispatcher dispatcher;
    public boolean registered;
    public final int priority;

    public BackCallbackHandler(OnBackInvokedDispatcher dispatcher, int i) {
        this.dispatcher = dispatcher;
        this.priority = i;
        // On API 33 exactly, the callback is a method reference to handleBack; on every other
        // version this handler is wrapped in a BackCallbackLambda.
        this.callback = Build.VERSION.SDK_INT == 33 ? this::handleBack : new BackCallbackLambda(this);
    }

    @Override
    public final void setEnabled(boolean z) {
        updateRegistration(z);
    }

    @Override
    public final void disable() {
        updateRegistration(false);
    }

    public final void updateRegistration(boolean z) {
        boolean z2 = this.registered;
        if (z) {
            if (!z2) {
                // The priority given at construction is used for each registration.
                this.dispatcher.registerOnBackInvokedCallback(this.priority, this.callback);
                this.registered = true;
            }
        } else if (z2) {
            this.dispatcher.unregisterOnBackInvokedCallback(this.callback);
            this.registered = false;
        }
    }
}
