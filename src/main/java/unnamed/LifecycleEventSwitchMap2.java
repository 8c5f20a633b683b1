package unnamed;

public abstract class LifecycleEventSwitchMap2 {

    public static final int[] $SwitchMap$unnamed$LifecycleEvent;

    static {
        int[] is = new int[LifecycleEvent.values().length];
        try {
            is[LifecycleEvent.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Constant absent at runtime; leave unmapped.
        }
        try {
            is[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // Constant absent at runtime; leave unmapped.
        }
        try {
            is[LifecycleEvent.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // Constant absent at runtime; leave unmapped.
        }
        $SwitchMap$unnamed$LifecycleEvent = is;
    }
}
