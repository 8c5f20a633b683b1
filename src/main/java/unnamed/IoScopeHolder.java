/*
 * Builds one shared vp5 from g15.c and 6 when the class is first loaded.
 */
package unnamed;

public final class IoScopeHolder {
    public static final vp5 ioScope;

    static {
        qw5 source = g15.c;
        ioScope = new vp5(source, 6);
    }
}
