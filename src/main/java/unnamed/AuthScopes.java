/*
 * Exposes a shared UtilityFactory; the static block only constructs profile and email Scope
 * objects and keeps no reference to them.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {
    public static final UtilityFactory DEFAULT_SCOPE = new UtilityFactory((byte) 0);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
