/*
 * Subclass of oz4 that hands its GeneratedMessageBase argument straight to the oz4 constructor.
 */
package unnamed;

public final class SafeWrapper extends oz4 {
    public SafeWrapper(GeneratedMessageBase nativeExt) {
        super(nativeExt);
    }
}
