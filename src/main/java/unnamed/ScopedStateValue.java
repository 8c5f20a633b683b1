/*
 * Holds a nullable composable state bound to one ScopeKey, compared by identity. isSupported
 * accepts only that key, and resolve returns the state's current value, which starts as null.
 */
package unnamed;

public final class ScopedStateValue extends GmsTaskUtils {
    public final ScopeKey owner;
    public final MutableState state;

    public ScopedStateValue(ScopeKey owner) {
        this.owner = owner;
        this.state = MutableStateFactory.mutableStateOf(null);
    }

    @Override
    public final boolean isSupported(ScopeKey scopeKey) {
        return scopeKey == this.owner;
    }

    @Override
    public final Object resolve(ScopeKey scopeKey) {
        // Any other key goes to CheckErrors.throwCheckFailed before the state is read.
        if (scopeKey != this.owner) {
            CheckErrors.throwCheckFailed("Check failed.");
        }
        Object value = this.state.getValue();
        return value == null ? null : value;
    }
}
