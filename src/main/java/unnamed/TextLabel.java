/*
 * Holds a text and a flag. With kind 0, toString puts the text in braces followed by the flag.
 */
package unnamed;

public final class TextLabel {
    public final byte kind;
    public final String text;
    public final boolean enabled;

    public TextLabel(String text, boolean enabled, byte kind) {
        this.kind = kind;
        this.text = text;
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default:
                return super.toString();
            case 0:
                // Produces text "Save" with enabled true as {Save}true. Other kinds fall back to
                // Object's default.
                return "{" + this.text + "}" + this.enabled;
        }
    }
}
