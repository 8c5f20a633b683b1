/*
 * Attaches a composition hosted in a ComposeHostView to a ViewLifecycle. onStateChanged sets the
 * stored content as the composition on ON_CREATE and tears everything down on ON_DESTROY.
 * setComposition does not compose at once: it gives the host view a ready callback built from this
 * observer and the content. dispose runs its teardown only once, guarded by the disposed flag.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposeViewLifecycleObserver implements CompositionHandle, LifecycleEventListener {
    public boolean disposed;
    public ViewLifecycle lifecycle;
    public final ComposeHostView composeView;
    public final BackingComposition parent;
    public ComposableLambda3 content;

    public ComposeViewLifecycleObserver(ComposeHostView composeView, BackingComposition parent) {
        this.composeView = composeView;
        this.parent = parent;
        content = DefaultComposables.empty;
    }

    public final void dispose() {
        if (!disposed) {
            disposed = true;
            ComposeHostView composeView = this.composeView;
            // Clear the view tag that holds this composition
            composeView.getView().setTag(2131296483, null);
            ViewLifecycle lifecycle = this.lifecycle;
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
            this.lifecycle = null;
            PendingDisposal pendingDisposal = composeView.pendingDisposal;
            if (pendingDisposal != null) {
                pendingDisposal.onDispose.invoke();
            }
            composeView.pendingDisposal = null;
        }
        // This runs on every call, even a repeated one whose guarded teardown was skipped, so the
        // parent gets dispose again each time.
        parent.dispose();
    }

    public final void setComposition(Function2 function) {
        CompositionReadyLambda onReady = new CompositionReadyLambda(this, (ComposableLambda3) function, (byte) 5);
        composeView.setOnReadyForComposition(onReady);
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            dispose();
            return;
        }
        // An ON_CREATE that arrives after dispose is ignored, so a torn-down observer never
        // reinstalls its content.
        if (event == LifecycleEvent.ON_CREATE && !disposed) {
            setComposition(content);
        }
    }
}
