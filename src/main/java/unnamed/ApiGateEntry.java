/*
 * Pairs a name with an integer code as an immutable ApiGate subtype.
 */
package unnamed;

public final class ApiGateEntry extends ApiGate {
    public final String name;
    public final int code;

    public ApiGateEntry(String name, int code) {
        super();
        this.name = name;
        this.code = code;
    }
}
