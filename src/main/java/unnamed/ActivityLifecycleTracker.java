/*
 * Tracks whether the app has moved to the background and back, and tells registered
 * BackgroundStateListener objects on each transition. register hooks the single INSTANCE into an
 * Application for activity and memory callbacks. onTrimMemory at the UI-hidden level flips
 * changedToForeground from false to true and reports true, and the next activity create or resume
 * flips it back and reports false. The compareAndSet pairs make each transition report once,
 * however often the callbacks repeat.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
   public static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();
   /**
    * True from a UI-hidden trim until the next activity create or resume; it starts false.
    */
   public final AtomicBoolean changedToForeground = new AtomicBoolean();
   public final AtomicBoolean isAppResumed = new AtomicBoolean();
   public final ArrayList listeners = new ArrayList<>();
   public boolean active = false;

   /**
    * Does nothing after the first call, even with another Application, because active is checked
    * and set under the INSTANCE lock.
    */
   public static void register(Application application) {
      ActivityLifecycleTracker tracker = INSTANCE;
      synchronized (tracker) {
         if (!tracker.active) {
            application.registerActivityLifecycleCallbacks(tracker);
            application.registerComponentCallbacks(tracker);
            tracker.active = true;
         }
      }
   }

   /**
    * Runs under the INSTANCE lock; the size is read once, so a listener added during the loop on
    * this thread is not called this round.
    */
   public final void notifyListeners(boolean inBackground) {
      synchronized (INSTANCE) {
         ArrayList listeners = this.listeners;
         int size = listeners.size();
         int index = 0;
         while (index < size) {
            Object listener = listeners.get(index);
            index++;
            ((BackgroundStateListener)listener).onBackgroundChanged(inBackground);
         }
      }
   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle bundle) {
      // Only the first create after a background trim sees true here, so listeners hear false once
      // per return.
      boolean returned = changedToForeground.compareAndSet(true, false);
      isAppResumed.set(true);
      if (returned) {
         this.notifyListeners(false);
      }
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
   }

   @Override
   public final void onActivityPaused(Activity activity) {
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      boolean returned = changedToForeground.compareAndSet(true, false);
      isAppResumed.set(true);
      if (returned) {
         this.notifyListeners(false);
      }
   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   @Override
   public final void onActivityStarted(Activity activity) {
   }

   @Override
   public final void onActivityStopped(Activity activity) {
   }

   @Override
   public final void onConfigurationChanged(Configuration configuration) {
   }

   @Override
   public final void onLowMemory() {
   }

   // Level 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN: the app went to the background.
   @Override
   public final void onTrimMemory(int level) {
      if (level == 20 && changedToForeground.compareAndSet(false, true)) {
         isAppResumed.set(true);
         this.notifyListeners(true);
      }
   }
}
