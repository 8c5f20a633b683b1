package unnamed;

public final class SaveableUtilsSingleton extends SaveableUtils {
    /**
     * Shared instance; this class adds no state or behaviour of its own.
     */
    public static final SaveableUtilsSingleton INSTANCE = new SaveableUtilsSingleton();
}
