/*
 * Abstract base that combines RunnableBase with the runnable, disposable and view-attach listener
 * roles.
 */
package unnamed;

import android.view.View;

public abstract class AttachStateRunnable extends RunnableBase implements Runnable, Disposable, View.OnAttachStateChangeListener {
    protected AttachStateRunnable() {
        super(0);
    }
}
