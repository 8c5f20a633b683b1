/*
 * Builds one shared vp5 from g15.c and 20 when the class is first loaded.
 */
package unnamed;

public final class DefaultScopeHolder {

    public static final vp5 defaultScope;

    static {
        qw5 source = g15.c;
        defaultScope = new vp5(source, 20);
    }
}
