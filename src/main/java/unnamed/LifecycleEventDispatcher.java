/*
 * One LifecycleObserver implementation with four behaviours, chosen by kind and set in a
 * constructor. Kind 0 forwards each event to the matching LifecycleCallbacks method and then to an
 * optional delegate observer. Kind 1 fires a StartCallback once on ON_START and unregisters
 * itself. Kind 2 toggles a StartAction with start/stop and clears it on destroy. Kind 3 runs the
 * handler lists that ClassLifecycleInfo holds per event. The meaning of source and delegate
 * depends entirely on kind.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public final class LifecycleEventDispatcher
implements LifecycleObserver {
    public final byte kind;
    public final Object source;
    public final Object delegate;

    /**
     * Generic constructor used for kinds 0 and 1, where the caller supplies the kind byte
     * directly.
     */
    public LifecycleEventDispatcher(Object source, Object delegate, byte by) {
        this.kind=by;
        this.source=source;
        this.delegate=delegate;
    }

    @Override
    public final void onStateChanged(LifecycleHolder holder, LifecycleEvent event) {
        switch (this.kind) {
            case (byte)0: {
                LifecycleCallbacks lifecycleCallbacks = (LifecycleCallbacks)this.source;
                // ON_ANY and unmatched events return before the delegate is reached, so the
                // delegate only sees the six concrete events.
                switch (event) {
                    case ON_CREATE: {
                        lifecycleCallbacks.onCreate(holder);
                        break;
                    }
                    case ON_START: {
                        lifecycleCallbacks.onStart(holder);
                        break;
                    }
                    case ON_RESUME: {
                        lifecycleCallbacks.onResume(holder);
                        break;
                    }
                    case ON_PAUSE: {
                        lifecycleCallbacks.onPause(holder);
                        break;
                    }
                    case ON_STOP: {
                        lifecycleCallbacks.onStop(holder);
                        break;
                    }
                    case ON_DESTROY: {
                        lifecycleCallbacks.onDestroy(holder);
                        break;
                    }
                    case ON_ANY: {
                        CoreServiceHub.throwIllegalArgument("ON_ANY must not been send by anybody");
                        return;
                    }
                    default: {
                        CoreServiceHub.throwNoWhenBranch();
                        return;
                    }
                }
                LifecycleObserver lifecycleObserver = (LifecycleObserver)this.delegate;
                // The delegate observer is optional for kind 0 and is skipped when null.
                if (lifecycleObserver == null) return;
                lifecycleObserver.onStateChanged(holder, event);
                return;
            }
            case (byte)1: {
                // Every event other than ON_START is ignored, so the callback runs at most once
                // per registration.
                if (event != LifecycleEvent.ON_START) return;
                LifecycleOwner lifecycleOwner = (LifecycleOwner)this.source;
                // This one-shot observer leaves the owner before the callback runs.
                lifecycleOwner.unregister((LifecycleObserver)this);
                StartCallback startCallback = (StartCallback)this.delegate;
                startCallback.execute();
                return;
            }
            case (byte)2: {
                StartAction startAction = (StartAction)this.source;
                switch (event) {
                    case ON_START: {
                        startAction.setActive(true);
                        break;
                    }
                    case ON_STOP: {
                        startAction.setActive(false);
                        break;
                    }
                    // The action is cleared first, then this observer leaves the owner.
                    case ON_DESTROY: {
                        startAction.clear();
                        LifecycleOwner lifecycleOwner = (LifecycleOwner)this.delegate;
                        lifecycleOwner.unregister((LifecycleObserver)this);
                        break;
                    }
                    // ON_CREATE, ON_RESUME and ON_PAUSE leave the action unchanged.
                    default: {
                        break;
                    }
                }
                return;
            }
        }
        // Kind 3 and any unlisted kind land here. Handlers registered for the specific event run
        // first, then those registered for ON_ANY, each receiving the actual event.
        ClassLifecycleInfo classLifecycleInfo = (ClassLifecycleInfo)this.delegate;
        LifecycleSource lifecycleSource = (LifecycleSource)this.source;
        HashMap map = classLifecycleInfo.handlersByEvent;
        List list = (List) map.get(event);
        ClassLifecycleInfo.invokeCallbacks(list, holder, event, lifecycleSource);
        List list2 = (List) map.get(LifecycleEvent.ON_ANY);
        ClassLifecycleInfo.invokeCallbacks(list2, holder, event, lifecycleSource);
    }

    /**
     * Kind 2: the StartAction is the source and the owner is kept as delegate so the observer can
     * unregister on destroy.
     */
    public LifecycleEventDispatcher(StartAction startAction, ProgressTracker progressTracker, LifecycleOwner lifecycleOwner) {
        this.kind = (byte)2;
        this.source = startAction;
        this.delegate = lifecycleOwner;
    }

    public LifecycleEventDispatcher(LifecycleSource source) {
        this.kind = (byte)3;
        this.source = source;
        ReflectiveObserverRegistry registry = ReflectiveObserverRegistry.INSTANCE;
        Class<?> cls = source.getClass();
        // Reads the registry's cache first and calls createInfo only when this class has no entry.
        ClassLifecycleInfo info = (ClassLifecycleInfo)registry.infoCache.get(cls);
        this.delegate = info != null ? info : registry.createInfo(cls, null);
    }
}
