/*
 * Scales a memory cache's size while registered for activity lifecycle events, and resizes it when
 * an activity starts. registerAndScale registers the callbacks and sets the cache size to the
 * configured scale times maxSize. The first onActivityStarted after that unregisters and resizes
 * to maxSize. The owner is held only through a weak reference, and a scale of exactly 1.0 turns
 * both steps into no-ops.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class TimerScaleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final OwnerReference owner;
    public final double timerScale;

    public TimerScaleCallbacks(OwnerReference owner, CacheOwner timer) {
        this.owner = owner;
        ExtraKey id = ExtraKeys.DEFAULT;
        // The scale is looked up under MEMORY_SCALE in the default extras of the owner's config. A
        // present value must be a Number, or the cast below fails.
        Object scale = timer.config.defaults.extras.entries.get(ExtraKeys.MEMORY_SCALE);
        // falls back to an unscaled size when no scale is configured
        this.timerScale = ((Number) (scale == null ? Double.valueOf(1.0) : scale)).doubleValue();
    }

    public final void registerAndScale(Context context) {
        // An exact 1.0 returns before registering, and the matching unregister call returns early
        // on the same test, so the two stay paired.
        if (this.timerScale == 1.0d) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        Application application = (Application) applicationContext;
        // Registration happens before the owner check, so the callbacks stay registered even when
        // the owner has already been cleared.
        application.registerActivityLifecycleCallbacks(this);
        CacheOwner cacheOwner = (CacheOwner) ((WeakReference) this.owner.ref).get();
        if (cacheOwner == null) {
            this.owner.onOwnerCleared();
            return;
        }
        BoundedCache c = cacheOwner.memoryCache();
        if (c == null) {
            return;
        }
        long j = 0;
        synchronized (c.lock) {
            // maxSize is read under the cache's lock, and the resize happens only after the lock
            // is released.
            j = c.limits.maxSize;
        }
        // The product is truncated to a long: a scale of 0.5 with a maxSize of 100,000,001 gives
        // 50,000,000.
        c.resize((long) (this.timerScale * j));
    }

    public final void unregisterAndRestore(Context context) {
        if (this.timerScale == 1.0d) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        Application application = (Application) applicationContext;
        application.unregisterActivityLifecycleCallbacks(this);
        CacheOwner cacheOwner = (CacheOwner) ((WeakReference) this.owner.ref).get();
        if (cacheOwner == null) {
            this.owner.onOwnerCleared();
            return;
        }
        BoundedCache c = cacheOwner.memoryCache();
        if (c == null) {
            return;
        }
        long j = 0;
        synchronized (c.lock) {
            j = c.limits.maxSize;
        }
        // Resizes to whatever maxSize limits holds now, not to a value saved by registerAndScale.
        c.resize(j);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        // An Activity is a Context, so its application context reaches the same Application the
        // callbacks were registered on.
        unregisterAndRestore(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
