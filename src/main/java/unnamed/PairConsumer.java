/*
 * Callback taking two strings, plus a shared PairSink constant.
 */
package unnamed;

public interface PairConsumer {
    public static final PairSink SINK = new PairSink((byte) 5);

    void accept(String first, String second);
}
