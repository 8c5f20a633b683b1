/*
 * Six shared ThemeLocal instances, each built once in the static initializer from a factory tagged
 * with a byte, plus a helper that fails when a local has no value. Locals from LocalFactory get a
 * second byte of 0 and those from ProvidedLocalFactory get 1, so the factory type and that byte
 * stay paired.
 */
package unnamed;

public abstract class CompositionLocals {
    public static final ThemeLocal firstLocal;
    public static final ThemeLocal secondLocal;
    public static final ThemeLocal thirdLocal;
    public static final ThemeLocal fourthLocal;
    public static final ThemeLocal fifthLocal;
    public static final ThemeLocal sixthLocal;

    /**
     * Never returns normally: every call throws an IllegalStateException whose message names the
     * missing local.
     */
    public static final void throwMissingLocal(String string) {
        throw new IllegalStateException(("CompositionLocal " + string + " not present").toString());
    }

    static {
        // The ThemeLocal fields are final, so each must be assigned exactly once here; the factory
        // byte values differ for every local and are passed through unchanged.
        LocalFactory localFactory = new LocalFactory((byte)14);
        firstLocal = new ThemeLocal(localFactory, (byte)0);
        ProvidedLocalFactory providedLocalFactory = new ProvidedLocalFactory((byte)8);
        secondLocal = new ThemeLocal(providedLocalFactory, (byte)1);
        LocalFactory localFactory2 = new LocalFactory((byte)15);
        thirdLocal = new ThemeLocal(localFactory2, (byte)0);
        ProvidedLocalFactory providedLocalFactory2 = new ProvidedLocalFactory((byte)9);
        fourthLocal = new ThemeLocal(providedLocalFactory2, (byte)1);
        ProvidedLocalFactory providedLocalFactory3 = new ProvidedLocalFactory((byte)10);
        fifthLocal = new ThemeLocal(providedLocalFactory3, (byte)1);
        ProvidedLocalFactory providedLocalFactory4 = new ProvidedLocalFactory((byte)11);
        sixthLocal = new ThemeLocal(providedLocalFactory4, (byte)1);
        ProvidedLocalFactory providedLocalFactory5 = new ProvidedLocalFactory((byte)12);
        new ThemeLocal(providedLocalFactory5, (byte)1);
    }
}
