/*
 * Holds one static RequestFactory, built at class load from a DefaultValueFactory.
 */
package unnamed;

public abstract class ProtoCodecs {
    public static final RequestFactory codec;

    static {
        DefaultValueFactory provider = new DefaultValueFactory((byte) 27);
        codec = new RequestFactory(provider, (byte) 0);
    }
}
