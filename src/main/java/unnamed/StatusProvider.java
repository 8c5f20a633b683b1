package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Provides access to a {@link Status} instance.
 */
public interface StatusProvider {
    /**
     * Having a single method, implementations can be lambdas or method references.
     */
    Status getStatus();
}
