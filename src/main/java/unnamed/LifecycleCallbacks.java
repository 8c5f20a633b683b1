/*
 * Gives every lifecycle event an empty default handler, so implementers override only the events
 * they need.
 */
package unnamed;

public interface LifecycleCallbacks extends LifecycleObserver {
    default void onCreate(LifecycleOwner lifecycleOwner) {}
    default void onStart(LifecycleOwner lifecycleOwner) {}
    default void onResume(LifecycleOwner lifecycleOwner) {}
    default void onPause(LifecycleOwner lifecycleOwner) {}
    default void onStop(LifecycleOwner lifecycleOwner) {}
    default void onDestroy(LifecycleOwner lifecycleOwner) {}
}
