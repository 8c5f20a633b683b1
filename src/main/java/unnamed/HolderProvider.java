package unnamed;

/**
 * Having a single abstract method, it can be implemented with a lambda.
 */
public interface HolderProvider {

    /**
     * Provides an instance of {@link h83}.
     *
     * @return instance of {@link h83}.
     */
    h83 provide();
}
