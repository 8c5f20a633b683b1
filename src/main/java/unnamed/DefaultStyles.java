/*
 * Builds two shared RequestFactory instances at class load. Each wraps a ProviderFactory made from
 * a different byte, and both pass 0 as the second argument.
 */
package unnamed;

public abstract class DefaultStyles {
    public static final RequestFactory primaryStyle;
    public static final RequestFactory secondaryStyle;

    static {
        ProviderFactory primaryProvider = new ProviderFactory((byte) 24);
        primaryStyle = new RequestFactory(primaryProvider, (byte) 0);
        ProviderFactory secondaryProvider = new ProviderFactory((byte) 25);
        secondaryStyle = new RequestFactory(secondaryProvider, (byte) 0);
    }
}
