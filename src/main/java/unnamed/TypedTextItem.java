/*
 * Immutable record of a source helper, a text string and a byte kind tag, fixed at construction.
 */
package unnamed;

public final class TypedTextItem {
    public final byte kind;
    public final ViewModelProviderHelper source;
    public final String text;

    public TypedTextItem(ViewModelProviderHelper source, String text, byte kind) {
        this.kind = kind;
        this.source = source;
        this.text = text;
    }
}
